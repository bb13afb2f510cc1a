package com.zennetec.scanner.generatecode;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

/**
 * Draws a QR code of the contents by QR type: TEXT and URL as given, EMAIL as mailto:, PHONE as
 * tel:, SMS as sms:, CONTACT as a MECARD from the bundle's entries, drawn as DisplayCodeActivity
 * draws its codes.
 */
public class QrCodeEncoder {

    private final String contents;
    private final BarcodeFormat format;
    private final int dimension;

    public QrCodeEncoder(String contents, Bundle bundle, String qrType, String format, int dimension) {
        this.format = BarcodeFormat.valueOf(format);
        this.dimension = dimension;
        if (QrCodeTypes.emailType.equals(qrType)) {
            this.contents = "mailto:" + contents.trim();
        } else if (QrCodeTypes.phoneType.equals(qrType)) {
            this.contents = "tel:" + contents.trim();
        } else if (QrCodeTypes.smsType.equals(qrType)) {
            this.contents = "sms:" + contents.trim();
        } else if (QrCodeTypes.contactType.equals(qrType)) {
            this.contents = "MECARD:" + field("N", bundle.getString("name")) + field("ADR", bundle.getString("postal"))
                    + field("TEL", bundle.getString("phone")) + field("EMAIL", bundle.getString("email"))
                    + field("URL", bundle.getString(ExtraKeys.urlKey)) + ";";
        } else {
            this.contents = contents;
        }
    }

    /** One MECARD field, with its special characters escaped; nothing for an empty value. */
    private static String field(String name, String value) {
        if (value == null || value.trim().isEmpty()) {
            return "";
        }
        return name + ":" + value.trim().replaceAll("([\\\\;,:])", "\\\\$1") + ";";
    }

    public Bitmap encodeAsBitmap() throws WriterException {
        return DisplayCodeActivity.encodeBarcode(contents, format, dimension, dimension);
    }
}
