/*
 * An empty activity: it declares no fields, methods or layout of its own.
 */
package com.evdarex.numbers;

import android.app.Activity;

public class MissingLetters extends Activity {

}
