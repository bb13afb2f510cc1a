/*
 * String identifiers of QR subtypes, compared with equals against qrCodeType and picker results in
 * CodeFormFragment.
 */
package com.zennetec.scanner.generatecode;

public class QrCodeTypes {
    public static String textType = "TEXT";
    public static String emailType = "EMAIL";
    public static String phoneType = "PHONE";
    public static String smsType = "SMS";
    public static String contactType = "CONTACT";
    public static String locationType = "LOCATION";
    public static String urlType = "URL";
}
