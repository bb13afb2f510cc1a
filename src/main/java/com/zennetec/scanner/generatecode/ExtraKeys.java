/*
 * Constant names used as intent extra keys; they are static but not final.
 */
package com.zennetec.scanner.generatecode;

public class ExtraKeys {
    public static String noteKey = "NOTE_KEY";
    public static String urlKey = "URL_KEY";
    public static String emailKeys = "EMAIL_KEYS";
}
