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
    public static final int ALL_FORMATS = 0;

    /**
     * Unlike the library's Barcode, this class has no format, valueFormat or cornerPoints field,
     * so the kind of value shows only in which typed field below is non-null. It has no sms,
     * geoPoint, calendarEvent or driverLicense field either, so such codes set only rawValue,
     * displayValue and the box.
     */
    public String rawValue;
    public String displayValue;
    public Email email;
    public Phone phone;
    public WiFi wifi;
    public UrlBookmark url;
    public ContactInfo contactInfo;
    private int[] box = new int[4];

    Barcode(Result result) {
        rawValue = result.getText();
        ParsedResult parsed = ResultParser.parseResult(result);
        displayValue = parsed.getDisplayResult();
        if (parsed instanceof AddressBookParsedResult) {
            AddressBookParsedResult contact = (AddressBookParsedResult) parsed;
            contactInfo = new ContactInfo();
            // The library's PersonName also has first, middle, last, prefix, suffix and
            // pronunciation parts; here all names are only joined into formattedName.
            contactInfo.name.formattedName = String.join(" ", orEmpty(contact.getNames()));
            contactInfo.organization = orEmpty(contact.getOrg());
            contactInfo.title = orEmpty(contact.getTitle());
            String[] numbers = orEmpty(contact.getPhoneNumbers());
            contactInfo.phones = new Phone[numbers.length];
            for (int i = 0; i < numbers.length; i++) {
                contactInfo.phones[i] = new Phone(numbers[i]);
            }
            String[] emails = orEmpty(contact.getEmails());
            contactInfo.emails = new Email[emails.length];
            for (int i = 0; i < emails.length; i++) {
                // The library's Email, Phone and Address also carry a type field, which these
                // classes lack.
                contactInfo.emails[i] = new Email(emails[i], "", "");
            }
            contactInfo.urls = orEmpty(contact.getURLs());
            String[] addresses = orEmpty(contact.getAddresses());
            contactInfo.addresses = new Address[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                contactInfo.addresses[i] = new Address(addresses[i].split("\n"));
            }
        } else if (parsed instanceof EmailAddressParsedResult) {
            EmailAddressParsedResult message = (EmailAddressParsedResult) parsed;
            String[] tos = orEmpty(message.getTos());
            email = new Email(tos.length > 0 ? tos[0] : "", orEmpty(message.getSubject()), orEmpty(message.getBody()));
        } else if (parsed instanceof TelParsedResult) {
            phone = new Phone(((TelParsedResult) parsed).getNumber());
        } else if (parsed instanceof WifiParsedResult) {
            WifiParsedResult network = (WifiParsedResult) parsed;
            String encryption = orEmpty(network.getNetworkEncryption()).toUpperCase();
            wifi = new WiFi(network.getSsid(), orEmpty(network.getPassword()),
                    encryption.startsWith("WEP") ? WiFi.WEP : encryption.startsWith("WPA") ? WiFi.WPA : WiFi.OPEN);
        } else if (parsed instanceof URIParsedResult) {
            displayValue = ((URIParsedResult) parsed).getURI();
            url = new UrlBookmark(displayValue);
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
        rawValue = in.readString();
        displayValue = in.readString();
        email = (Email) in.readSerializable();
        phone = (Phone) in.readSerializable();
        wifi = (WiFi) in.readSerializable();
        url = (UrlBookmark) in.readSerializable();
        contactInfo = (ContactInfo) in.readSerializable();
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
        out.writeString(rawValue);
        out.writeString(displayValue);
        out.writeSerializable(email);
        out.writeSerializable(phone);
        out.writeSerializable(wifi);
        out.writeSerializable(url);
        out.writeSerializable(contactInfo);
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
        public String address, subject, body;

        Email(String address, String subject, String body) {
            this.address = address;
            this.subject = subject;
            this.body = body;
        }
    }

    public static class Phone implements Serializable {
        public String number;

        Phone(String number) {
            this.number = number;
        }
    }

    public static class WiFi implements Serializable {
        public static final int OPEN = 1, WPA = 2, WEP = 3;
        public String ssid, password;
        /** OPEN, WPA or WEP. */
        public int encryptionType;

        WiFi(String ssid, String password, int encryptionType) {
            this.ssid = ssid;
            this.password = password;
            this.encryptionType = encryptionType;
        }
    }

    public static class UrlBookmark implements Serializable {
        public String url;

        UrlBookmark(String url) {
            this.url = url;
        }
    }

    public static class PersonName implements Serializable {
        public String formattedName = "";
    }

    public static class Address implements Serializable {
        public String[] addressLines;

        Address(String[] addressLines) {
            this.addressLines = addressLines;
        }
    }

    public static class ContactInfo implements Serializable {
        public PersonName name = new PersonName();
        public String organization, title;
        public Phone[] phones;
        public Email[] emails;
        public String[] urls;
        public Address[] addresses;
    }
}
