/*
 * Speaks a number aloud. A bundled raw recording named num_<n> is played when one exists.
 * Otherwise the number is written out by a NumberWriter and spoken by the platform text-to-speech
 * engine in the en-GB locale. The engine is created in the constructor and reports back through
 * onInit, while at most one MediaPlayer is held for recordings.
 */
package com.evdarex.numbers;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.util.Log;

import java.util.Locale;

public class NumberSpeaker implements TextToSpeech.OnInitListener {

	/*\
	 * Provides number to speech functionality.  
	\*/

	private TextToSpeech textToSpeech;

	// the class that actually does the media playing
	private MediaPlayer mediaPlayer;

	// the context in which we are operating
	private Context context;
	
	// set up the locale here at the top
	private Locale loc = new Locale("en", "GB");

	// default constructor requires a context
	public NumberSpeaker(Context c) {
		context = c;
		textToSpeech = new TextToSpeech(c, this);
		Log.d("NumberSpeaker", "textToSpeech set up with locale " + loc.getDisplayLanguage());
	}
	
	// play an individual number
	public Boolean playNumber(int n) {

		Boolean playedRecording = false;
		
		String file = "num_" + String.valueOf(n);
		// getIdentifier returns 0 when no raw resource has that name, for example num_37 with no
		// matching file.
		int id = context.getResources().getIdentifier(file, "raw", context.getPackageName());
		Log.e("NumberSpeaker", "the sound id is " + id);
		
		// if there's no sound id, use text to speech
		if (id != 0) {
			
			playedRecording = true;

			// Only one recording plays at a time, because the previous player is stopped and
			// released before being replaced.
			if (mediaPlayer != null) {
				// shut down a currently running media player
				mediaPlayer.stop();
				mediaPlayer.release();
			}

			// start up the new media player object to play the sound
			mediaPlayer = MediaPlayer.create(context, id);
			mediaPlayer.start();

		}else{
			
			// get the spoken string for the number
			NumberWriter nw = new NumberWriter();
			// A fresh writer keeps its defaults, so the text is in script with vowel marks and is
			// not transliterated.
			String s = nw.writeNumber(n);
			
			Log.d("NumberSpeaker", "build: "+Build.VERSION.SDK_INT);
			Log.d("NumberSpeaker", "Lollipop: "+Build.VERSION_CODES.LOLLIPOP);
			Log.d("NumberSpeaker", "string to speak: "+s);
			
			// Below API 21 nothing is spoken in this branch, since this Voice constructor and the
			// four-argument speak call need Lollipop.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				
				Log.d("NumberSpeaker", "build version is greater or equal to Lollipop");
				
				String tag = loc.toLanguageTag();
				Voice v = new Voice(tag, loc, Voice.QUALITY_HIGH, Voice.LATENCY_HIGH, false, null);
				textToSpeech.setVoice(v);
				textToSpeech.speak(s, TextToSpeech.QUEUE_FLUSH, null, null);
				
			}
			
		}

		// return whether a recorded sound was played
		return playedRecording;
		
	}

	// shut down the speech engine and the last media player when the screen is done with them
	public void release() {
		textToSpeech.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}

	@Override
	public void onInit(int status) {
		// The engine initialises asynchronously, and the language is only set when it reports
		// success.
		if (status == TextToSpeech.SUCCESS){
			
			textToSpeech.setLanguage(loc);
			
			Log.d("NumberSpeaker", "textToSpeech set up with locale " + loc.getDisplayLanguage());
	    
		}
	}
	
}
