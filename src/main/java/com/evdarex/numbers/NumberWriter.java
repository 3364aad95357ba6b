/*
 * Spells out a number of up to nine digits as Arabic number words, either in Arabic script or in a
 * Latin transliteration. writeNumber zero-pads the number to nine digits and reads it as three
 * groups of three: millions, thousands and the rest. It chooses the group words itself and hands
 * each group's value to numberUnderAThousand, which uses numberUnderAHundred. All three read the
 * same active word tables, which setTransliterated points at either the script or the
 * transliterated arrays; writeNumber makes that call lazily when it has not happened yet. When
 * vowel marks are off, script output is filtered afterwards.
 */
package com.evdarex.numbers;

import android.util.Log;

public class NumberWriter {

	// make a list of numbers that have templates
	public static int[] templateNumbers = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 25, 30, 40, 50, 60, 70, 80, 90, 100, 101, 123, 200, 300, 400,
			500, 600, 700, 800, 900, 1000, 1234, 2000, 3000, 4000, 5000, 6000, 7000, 8000, 9000, 10000, 11000, 15000, 25000, 100000, 500000, 1000000, 2000000 };

	/**
	 * Its digit count, 9, sets both the zero padding in writeNumber and the input limit reported
	 * by getMaxDigits.
	 */
	public static int maxNumber = 999999999;

	// Arabic vernacular names (the ones we'll be using)
	private String[] ones, ones_compound, teens, tens, hundreds, thousands, thousand_ten_counters;
	/**
	 * These and the arrays above are the active tables, filled only by setTransliterated. They
	 * alias either the _targ or the _tr fields below rather than copying them.
	 */
	private String and, million, million_2, millions;

	/**
	 * Indexed by value from 0 to 10; index 10 lets numberUnderAHundred serve n == 10 directly.
	 */
	private String[] ones_targ = { "\u0635\u0641\u0631", "\u0648\u0627\u062d\u062f", "\u0627\u062b\u0646\u0627\u0646", "\u062b\u0644\u0627\u062b\u0629", "\u0623\u0631\u0628\u0639\u0629",
			"\u062e\u0645\u0633\u0629", "\u0633\u062a\u0629", "\u0633\u0628\u0639\u0629", "\u062b\u0645\u0627\u0646\u064a\u0629", "\u062a\u0633\u0639\u0629", "\u0639\u0634\u0631\u0629" };
	private String[] ones_tr = { "sifr", "waaHid", "ithnaan", "thalaatha", "'arba'a", "xamsa", "sitta", "sab'a", "thamaaniya", "tis'a", "'ashra" };

	// the odd ones out (compound forms)
	private String[] ones_compound_targ = { "", "\u0648\u064e\u0627\u0652\u062d\u0650\u062f\u064c ", "\u0627\u0650\u062b\u0652\u0646\u064e\u0627\u0652\u0646\u0650 ",
			"\u062b\u064e\u0644\u0627\u062b\u064e\u0629\u064c ", "\u0623\u064e\u0631\u0652\u0628\u064e\u0639\u064e\u0629\u064c ", "\u062e\u064e\u0645\u0652\u0633\u064e\u0629\u064c ",
			"\u0633\u0650\u062a\u064e\u0651\u0629\u064c ", "\u0633\u064e\u0628\u0652\u0639\u064e\u0629\u064c ", "\u062b\u064e\u0645\u064e\u0627\u0652\u0646\u0650\u064a\u064e\u0629\u064c ",
			"\u062a\u0650\u0633\u0652\u0639\u064e\u0629\u064c ", "" };

	/**
	 * Read only for units 1 to 9 that follow a hundreds word or precede a tens word, so index 0 is
	 * never read by those callers.
	 */
	private String[] ones_compound_tr = { "", "waaHidun", "ithnaani", "thalaathatun", "arba'atun", "xamsatun", "sittatun", "sab'atun", "thamaaniyatun", "tis'atun", "'" };

	// Arabic does an odd thing with the teens, reusing the ones with the appendix "'ashar"
	private String[] teens_targ = { "", "\u0623\u062d\u062f \u0639\u0634\u0631", "\u0627\u062b\u0646\u0627 \u0639\u0634\u0631", "\u062b\u0644\u0627\u062b\u0629 \u0639\u0634\u0631",
			"\u0623\u0631\u0628\u0639\u0629 \u0639\u0634\u0631", "\u062e\u0645\u0633\u0629 \u0639\u0634\u0631", "\u0633\u062a\u0629 \u0639\u0634\u0631", "\u0633\u0628\u0639\u0629 \u0639\u0634\u0631",
			"\u062b\u0645\u0627\u0646\u064a\u0629 \u0639\u0634\u0631", "\u062a\u0633\u0639\u0629 \u0639\u0634\u0631" };

	/**
	 * The index is n - 10 for 11 to 19, so slot 0 is never read.
	 */
	private String[] teens_tr = { "", "'aHad-a 'ashar", "ithn-aa 'ashar", "thalaathat-a 'ashara", "'arba'at-a 'ashar", "xamsat-a 'ashar", "sittat-a 'ashar", "sab'at-a 'ashar",
			"thamaaniyat-a 'ashar", "tis'at-a 'ashar" };

	private String[] tens_targ = { "", "", "\u0639\u0634\u0631\u0648\u0646", "\u062b\u0644\u0627\u062b\u0648\u0646", "\u0623\u0631\u0628\u0639\u0648\u0646", "\u062e\u0645\u0633\u0648\u0646",
			"\u0633\u062a\u0648\u0646", "\u0633\u0628\u0639\u0648\u0646", "\u062b\u0645\u0627\u0646\u0648\u0646", "\u062a\u0633\u0639\u0648\u0646" };

	/**
	 * Indexed by the tens digit 2 to 9; slots 0 and 1 stay empty because 0 to 19 come from ones
	 * and teens.
	 */
	private String[] tens_tr = { "", "", "'ishruun", "thalaathuun", "'arba'uun", "xamsuun", "sittuun", "sab'uun", "thamaanuun", "tis'uun" };

	private String[] hundreds_targ = { "", "\u0645\u0626\u0629", "\u0645\u0626\u062a\u0627\u0646", "\u062b\u0644\u0627\u062b\u0645\u0626\u0629", "\u0627\u0631\u0628\u0639\u0645\u0626\u0629",
			"\u062e\u0645\u0633\u0645\u0626\u0629", "\u0633\u062a\u0645\u0626\u0629", "\u0633\u0628\u0639\u0645\u0626\u0629", "\u062b\u0645\u0627\u0646\u0645\u0626\u0629",
			"\u062a\u0633\u0639\u0645\u0626\u0629" };

	/**
	 * Indexed by the hundreds digit 1 to 9 in numberUnderAThousand.
	 */
	private String[] hundreds_tr = { "", "mi'a", "mi'at-aani", "thalaathu mi'at-in", "'arba'-u mi'at-in", "xamsu mi'at-in", "sittu mi'at-in", "sab'u mi'at-in", "thamaanii mi'at-in",
			"tis'u mi'at-in" };

	/**
	 * Indexed by a thousands group of 3 to 10; in script mode setTransliterated uses ones_targ in
	 * this role instead.
	 */
	private String[] thousand_ten_counters_tr = { "", "", "", "thalaathat-u", "'arba'at-u", "xamsat-u", "sittat-u", "sab'at-u", "thamaaniyat-u", "tis'at-u", "'ashrat-u" };

	private String[] thousands_targ = { "", "\u0623\u0644\u0652\u0641\u064c", "\u0623\u0644\u0641\u0627\u0646", "\u0622\u0644\u0627\u0641\u064d", "\u0623\u064e\u0644\u0652\u0641\u064b\u0627",
			"\u0623\u064e\u0644\u0652\u0641\u064d" };

	/**
	 * Indexes 1 and 2 serve groups of one and two thousand, 3 serves groups of 3 to 10, 4 serves
	 * other groups, and 5 serves whole hundreds of thousands.
	 */
	private String[] thousands_tr = { "", "alf", "alf'aani", "alaafin", "alfan", "alfin" };

	private String and_targ = "\u0648";
	private String and_tr = "wa";

	private String femSuffix = "\u0629";

	private String million_targ = "\u0645\u0650\u0644\u0652\u064a\u0648\u0646\u064f";
	private String million_tr = "milyon";

	private String million_2_targ = "\u0645\u0650\u0644\u0652\u064a\u0648\u0646\u064e\u0627\u0652\u0646\u0650";
	private String million_2_tr = "milyonaan";

	private String millions_targ = "\u0645\u064e\u0644\u0627\u064a\u0650\u064a\u0652\u0646\u064e";
	private String millions_tr = "malayeen";

	// user preferences
	private Boolean showNiqqud = true;
	private Boolean transliterated = false;

	public String writeNumber(int n) {

		// if the string arrays for the ones has not been set up yet, set up the language to Arabic (this should probably always be done at construction time anyway)
		if (ones == null) {
			setTransliterated(false);
		}

		// Check if we can make the requested number on the fly
		try {

			if (n == 0) {

				// Zero is taken straight from the table, since the grouping below would leave
				// every group empty and return an empty string.
				return ones[0];

			} else {

				String numberString = "";

				// find the length of our maximum number e.g. "999999999" is length 9
				int maxLength = Integer.toString(maxNumber).length();

				// convert our number to a string
				String s_num = String.valueOf(n);

				// add zeros on the front until we reach maxLength
				while (s_num.length() < maxLength)
					s_num = "0" + s_num;

				// the first three of the 9 digits are the millions
				int start = s_num.length() - 9;
				// With nine-digit padding, start is 0, so the groups are characters 0-2, 3-5 and
				// 6-8. For example, 1234 pads to 000001234, giving groups of 0, 1 and 234.
				int end = start + 3;

				// get the millions group
				int millionsGroup = Integer.parseInt(s_num.substring(start, end));

				// if we are above 0
				if (millionsGroup > 0) {

					// special case for 1
					if (millionsGroup == 1) {
						numberString += million;
					} else if (millionsGroup == 2) {
						numberString += million_2;
					} else if (millionsGroup % 100 == 0) {

						// transliterated special case for 100(0,000)
						if (millionsGroup == 100 && transliterated) {
							numberString = "mi'at-u milyon";
						} else if (millionsGroup == 200 && transliterated) {
							numberString = "mi'at-aa milyon";
						} else {
							// Whole hundreds of millions take the singular million word; for
							// example, 300 gives the hundreds word for 3 followed by million.
							numberString += numberUnderAThousand(millionsGroup, true) + " " + million;
						}

					} else {
						// Other groups, for example 5, are written with the feminive flag set and
						// followed by the plural millions word.
						numberString += numberUnderAThousand(millionsGroup, true) + " " + millions;
					}

				}

				// work out the next group
				start += 3;
				end += 3;

				// get the thousands group
				int thousandsGroup = Integer.parseInt(s_num.substring(start, end));

				if (thousandsGroup > 0) {

					// separate the thousands from the millions already written
					if (numberString.length() > 0) {
						numberString += " ";
					}

					if (thousandsGroup == 1) {
						numberString += thousands[1];
					} else if (thousandsGroup == 2) {
						numberString += thousands[2];
					} else if (thousandsGroup <= 10) {
						// Groups of 3 to 10 pick a counter word by value and pair it with
						// thousands[3].
						numberString += thousand_ten_counters[thousandsGroup] + " " + thousands[3];
					} else if (thousandsGroup % 100 == 0) {

						// transliterated special case for 100(0,000)
						if (thousandsGroup == 100 && transliterated) {
							numberString += "mi'at-u 'alfin";
						} else if (thousandsGroup == 200 && transliterated) {
							numberString += "mi'at-aa 'alfin";
						} else {
							numberString += numberUnderAThousand(thousandsGroup, true) + " " + thousands[5];
						}

					} else {

						// For example, 25 thousand: numberUnderAThousand(25, true) builds the 25,
						// and thousands[4] follows after a space.
						numberString += numberUnderAThousand(thousandsGroup, true) + " " + thousands[4];

					}

					// A non-zero thousands group always ends in a line break, so 1234 renders over
					// two lines.
					numberString += "\n";
				}

				// work out the last group
				start += 3;

				// get the hundreds group
				int hundredsGroup = Integer.parseInt(s_num.substring(start));

				if (hundredsGroup > 0) {

					// read the hundreds
					if (numberString.length() > 0) {
						// Separates the last group from anything already written, so 234 on its
						// own gets no leading space.
						numberString += " ";
					}

					numberString += numberUnderAThousand(hundredsGroup, false);

				}

				// remove the tashkeels from the number string if required
				if (!showNiqqud && !transliterated) {

					// The loop below keeps only chars whose code is below U+064B, so spaces,
					// hyphens and the line break from the thousands group always survive. It also
					// logs every char it examines.
					String formattedNum = "";

					char c;

					// loop through all letters
					for (int i = 0; i < numberString.length(); i++) {

						// get each character one at a time
						c = numberString.charAt(i);

						// the vowel marks start at U+064B
						Log.e("NumberWriter", c + ":" + (int) c);

						// skip the char if it is a vowel mark
						if ((c >= '\u064b') && !(numberString.substring(i, i + 1).equalsIgnoreCase(" ") || numberString.substring(i, i + 1).equalsIgnoreCase("-"))) {
						} else {
							// append the char
							formattedNum += String.valueOf(c);
						}

					}

					numberString = formattedNum;

				}

				// return the string we've just built
				return numberString;

			}

		} catch (Error e) {

			Log.e("NumberWriter", "NumberWriter failed to write the number.");
			e.printStackTrace();

			// An Error thrown while building ends in this fixed message instead of number words,
			// after a log entry and a stack trace.
			return "NumberWriter failed to write the number.";

		}

	}

	/**
	 * Writes 0 to 999 after clamping anything larger to 999, so 1500 becomes 999. It emits the
	 * hundreds word, then a space and the and word, then the last two digits. For example, 105
	 * gives hundreds[1], a space, and, then ones_compound[5], with no space after and.
	 */
	private String numberUnderAThousand(int n, Boolean feminive) {

		// allow a max of 999 in here
		if (n > 999)
			n = 999;

		// initiate a string to return
		String output = "";

		// make sure that the 3 digit can be handled
		String s_n = String.valueOf(n);
		while (s_n.length() < 3) {
			s_n = "0" + s_n;
		}

		// first, handle the first digit - make the hundreds
		int firstDigit = Integer.parseInt(s_n.substring(0, 1));

		if (firstDigit > 0) {
			// NOTE: Arabic numbers up to 100 do NOT have a feminive suffix
			output += hundreds[firstDigit];
		}

		int lastTwo = Integer.parseInt(s_n.substring(1));

		if ((firstDigit > 0) && (lastTwo > 0)) {

			// join the hundreds and the rest with "and"
			output += " " + and;

		}

		if (lastTwo > 0) {

			if (lastTwo > 9) {
				output += numberUnderAHundred(lastTwo, feminive);
			} else {

				// check if the result should be one of the compound words (only applies for human numbers 1-9)
				if (firstDigit > 0) {
					// A lone unit after a hundreds word takes the compound form; without hundreds,
					// for example 7, the plain ones word is used.
					output += ones_compound[lastTwo];
				} else {
					output += ones[lastTwo];
				}

			}

		}

		return output;

	}

	/**
	 * Values up to 10 come from ones and 11 to 19 from teens; otherwise the unit comes before the
	 * tens. For example, 47 gives ones_compound[7], a space, and, then tens[4].
	 */
	private String numberUnderAHundred(int n, Boolean femenine) {

		String word = "";

		try {
			// check to see if we can use a single word
			if (n <= 10) {

				// grab a match straight out of the array
				word = ones[n];

			} else {

				// if it's teens, get it right out of the array
				if ((n > 10) && (n < 20)) {

					// the teens start at 11, so subtract 10 from the number to get the item index
					word = teens[n - 10];

				} else {

					// split up the ones and tens
					String s_n = String.valueOf(n);
					String units = s_n.substring(s_n.length() - 1);
					String tensDigit = s_n.substring(s_n.length() - 2, s_n.length() - 1);

					// convert the two string to integers
					int unitsVal = Integer.parseInt(units);
					int tensVal = Integer.parseInt(tensDigit);

					if (unitsVal == 0) {
						word += tens[tensVal];
					} else {

						// write the units
						word = ones_compound[unitsVal] + " " + and + tens[tensVal];

					}

				}

			}

		} catch (Error e) {

			// An Error leaves an empty word rather than propagating to writeNumber.
			word = "";
			e.printStackTrace();

		}

		return word;

	}

	/**
	 * Swaps every active table at once, so each writeNumber after it uses the chosen language.
	 * RandomNumberGenerator flips it between two writes of the same number.
	 */
	public void setTransliterated(Boolean transliterate) {

		// apply the transliteration
		transliterated = transliterate;

		// apply language change if required

		if (transliterated) {

			// set the main strings array to transliterated strings
			ones = ones_tr;
			ones_compound = ones_compound_tr;
			teens = teens_tr;
			tens = tens_tr;
			hundreds = hundreds_tr;
			thousands = thousands_tr;
			and = and_tr;
			million = million_tr;
			million_2 = million_2_tr;
			millions = millions_tr;
			thousand_ten_counters = thousand_ten_counters_tr;

		} else {

			ones = ones_targ;
			ones_compound = ones_compound_targ;
			teens = teens_targ;
			tens = tens_targ;
			hundreds = hundreds_targ;
			thousands = thousands_targ;
			and = and_targ;
			million = million_targ;
			million_2 = million_2_targ;
			millions = millions_targ;
			// Script mode reuses the plain ones words as thousand counters, indexed the same from
			// 3 to 10.
			thousand_ten_counters = ones_targ;

		}

	}

	/**
	 * Counts the digits of maxNumber, 9 for 999999999, which caps typed input.
	 */
	public static int getMaxDigits() {
		return Integer.toString(maxNumber).length();
	}

	/**
	 * Only affects script output, since writeNumber skips mark stripping whenever transliterated
	 * is set.
	 */
	public void setShowNiqqud(Boolean nikkud){
		
		if (nikkud){
			showNiqqud = true;
		}else{
			showNiqqud = false;
		}
		
	}
	
}
