// Stand-in for the Mobile Vision Barcode: what ZXing read, typed by ZXing's ResultParser. Only the
// field of the parsed type is set; inside it absent text is "" and absent lists are empty.
package com.google.android.gms.vision.barcode;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

import java.io.Serializable;

public class Barcode implements Parcelable {
    /** The raw value. */
    public String c;
    /** The display value. */
    public String d;
    public Email g;
    public Phone h;
    public WiFi j;
    public UrlBookmark k;
    public ContactInfo n;
    private int[] box = new int[4];

    Barcode(Result result) {
        c = result.getText();
        ParsedResult parsed = ResultParser.parseResult(result);
        d = parsed.getDisplayResult();
        if (parsed instanceof AddressBookParsedResult) {
            AddressBookParsedResult contact = (AddressBookParsedResult) parsed;
            n = new ContactInfo();
            n.b.b = String.join(" ", orEmpty(contact.getNames()));
            n.c = orEmpty(contact.getOrg());
            n.d = orEmpty(contact.getTitle());
            String[] numbers = orEmpty(contact.getPhoneNumbers());
            n.e = new Phone[numbers.length];
            for (int i = 0; i < numbers.length; i++) {
                n.e[i] = new Phone(numbers[i]);
            }
            String[] emails = orEmpty(contact.getEmails());
            n.f = new Email[emails.length];
            for (int i = 0; i < emails.length; i++) {
                n.f[i] = new Email(emails[i], "", "");
            }
            n.g = orEmpty(contact.getURLs());
            String[] addresses = orEmpty(contact.getAddresses());
            n.h_3 = new Address[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                n.h_3[i] = new Address(addresses[i].split("\n"));
            }
        } else if (parsed instanceof EmailAddressParsedResult) {
            EmailAddressParsedResult email = (EmailAddressParsedResult) parsed;
            String[] tos = orEmpty(email.getTos());
            g = new Email(tos.length > 0 ? tos[0] : "", orEmpty(email.getSubject()), orEmpty(email.getBody()));
        } else if (parsed instanceof TelParsedResult) {
            h = new Phone(((TelParsedResult) parsed).getNumber());
        } else if (parsed instanceof WifiParsedResult) {
            WifiParsedResult wifi = (WifiParsedResult) parsed;
            String encryption = orEmpty(wifi.getNetworkEncryption()).toUpperCase();
            j = new WiFi(wifi.getSsid(), orEmpty(wifi.getPassword()),
                    encryption.startsWith("WEP") ? WiFi.WEP : encryption.startsWith("WPA") ? WiFi.WPA : WiFi.OPEN);
        } else if (parsed instanceof URIParsedResult) {
            d = ((URIParsedResult) parsed).getURI();
            k = new UrlBookmark(d);
        }
        ResultPoint[] points = result.getResultPoints();
        if (points != null && points.length > 0) {
            box = new int[]{Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
            for (ResultPoint point : points) {
                box[0] = Math.min(box[0], (int) point.getX());
                box[1] = Math.min(box[1], (int) point.getY());
                box[2] = Math.max(box[2], (int) point.getX());
                box[3] = Math.max(box[3], (int) point.getY());
            }
        }
    }

    private Barcode(Parcel in) {
        c = in.readString();
        d = in.readString();
        g = (Email) in.readSerializable();
        h = (Phone) in.readSerializable();
        j = (WiFi) in.readSerializable();
        k = (UrlBookmark) in.readSerializable();
        n = (ContactInfo) in.readSerializable();
        in.readIntArray(box);
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    private static String[] orEmpty(String[] texts) {
        return texts == null ? new String[0] : texts;
    }

    /** The corners' bounds, in the frame's pixels. */
    public Rect getBoundingBox() {
        return new Rect(box[0], box[1], box[2], box[3]);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(c);
        out.writeString(d);
        out.writeSerializable(g);
        out.writeSerializable(h);
        out.writeSerializable(j);
        out.writeSerializable(k);
        out.writeSerializable(n);
        out.writeIntArray(box);
    }

    public static final Creator<Barcode> CREATOR = new Creator<Barcode>() {
        @Override
        public Barcode createFromParcel(Parcel in) {
            return new Barcode(in);
        }

        @Override
        public Barcode[] newArray(int size) {
            return new Barcode[size];
        }
    };

    public static class Email implements Serializable {
        /** Address, subject, body. */
        public String c, d, e;

        Email(String address, String subject, String body) {
            c = address;
            d = subject;
            e = body;
        }
    }

    public static class Phone implements Serializable {
        /** The number. */
        public String c;

        Phone(String number) {
            c = number;
        }
    }

    public static class WiFi implements Serializable {
        public static final int OPEN = 1, WPA = 2, WEP = 3;
        /** SSID, password. */
        public String b, c;
        /** Encryption: OPEN, WPA or WEP. */
        public int d;

        WiFi(String ssid, String password, int encryption) {
            b = ssid;
            c = password;
            d = encryption;
        }
    }

    public static class UrlBookmark implements Serializable {
        /** The URL. */
        public String c;

        UrlBookmark(String url) {
            c = url;
        }
    }

    public static class PersonName implements Serializable {
        /** The formatted name. */
        public String b = "";
    }

    public static class Address implements Serializable {
        /** The address lines. */
        public String[] c;

        Address(String[] lines) {
            c = lines;
        }
    }

    public static class ContactInfo implements Serializable {
        public PersonName b = new PersonName();
        /** Organization, title. */
        public String c, d;
        public Phone[] e;
        public Email[] f;
        /** URLs. */
        public String[] g;
        public Address[] h_3;
    }
}
