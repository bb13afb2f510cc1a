/*
 * Global mutable defaults: white background, black foreground, and 300 by 300 size, with matching
 * display labels.
 */
package com.zennetec.scanner.utility;

import android.graphics.Color;

public class ScanDefaults {

	public static int backgroundColor = Color.WHITE, foregroundColor = Color.BLACK;
	public static String backgroundColorName = "White", foregroundColorName = "Black";
	public static String sizeLabel = "300 x 300";
	public static int width = 300, height = 300;
}
