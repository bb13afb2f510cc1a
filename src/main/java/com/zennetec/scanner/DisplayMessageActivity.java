/*
 * Shows the result of one barcode, either just scanned or loaded from history, and offers actions
 * on it. onCreate reads the extras. initViews then fills a set of shared string fields through
 * showScanResult or showHistoryResult and shows only the buttons that suit the result type; for
 * scans it may also copy the value and save a history row. onClick, openUrl and connectToWifi
 * later read those same fields. Wi-Fi and Email results reuse the fields for other data: SSID,
 * password and encryption for Wi-Fi, and subject and body for Email.
 */
package com.zennetec.scanner;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.client.result.WifiParsedResult;
import com.zennetec.scanner.utility.BarcodeDatabase;
import com.zennetec.scanner.utility.ClipboardHelper;
import com.zennetec.scanner.utility.PermissionRequester;
import com.zennetec.scanner.utility.SessionPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DisplayMessageActivity extends  Activity implements View.OnClickListener {
    public Barcode barcode;
    private TextView titleView, messageView,typeView;
    private ImageButton backButton;
    private ClipboardHelper clipboardHelper;
    private Button addContactButton, mapButton, wifiButton, phoneButton,webButton,emailButton,shareButton;
    public Toolbar toolbar;
    /**
     * Category label, one of Text, Url, Phone, Wi-Fi, Email or Contact Info. It decides which
     * buttons are visible, whether email extras are added and the type stored in history.
     */
    public  String type = "Text";
    /**
     * A contact's address lines joined with leading spaces; for Wi-Fi results it holds the
     * password.
     */
    String address = "";
    /**
     * First phone number; for Wi-Fi it holds the encryption type as a digit string, which
     * connectToWifi maps to a name.
     */
    String phoneNo = "";
    String singleEmail = "";
    /**
     * Holds the newline-joined contact urls, the display value for Url and Text results, or the
     * email body for Email results.
     */
    String urls = "";
    String zeroValueA = "0";
    String zeroValueB = "0";
    String resultText = "";
    /**
     * Every address is followed by a newline; the email action splits them back into a recipient
     * array.
     */
    String emails = "";
    /**
     * Set from the Display extra. It picks history or scan display in initViews and what
     * onBackPressed does.
     */
    private boolean fromHistory;
    String barcodeId = "";
    private BarcodeDatabase database;
    private SessionPreferences preferences;
    private PermissionRequester permissionHelper;

    /**
     * Installs the toolbar as the action bar with its own title and home hidden, and shows Result
     * in the custom txtTitle view instead.
     */
    private void setupToolbar() {
        toolbar = (Toolbar)findViewById(R.id.tool_bar);
        setActionBar(toolbar);

        getActionBar().setDisplayShowTitleEnabled(false);
        getActionBar().setDisplayHomeAsUpEnabled(false);
        getActionBar().setDisplayShowHomeEnabled(false);



        toolbar.setTitle("");
        backButton = (ImageButton)toolbar.findViewById(R.id.ibBack);
        backButton.setImageResource(R.drawable.back);


        titleView = (TextView)toolbar.findViewById(R.id.txtTitle);

        titleView.setText("Result");



        backButton.setOnClickListener(new BackClickListener(this));


    }
    /**
     * Contact name; for Wi-Fi it holds the SSID and for Email the subject.
     */
    String contactName = "";

    /**
     * phoneNo "1", "2" and "3" map to OPEN, WPA and WEP. Any other value leaves the encryption
     * empty. The arguments go to WifiParsedResult in the order encryption, SSID, password.
     */
    final void connectToWifi() {
        String encryption = "";
        if (phoneNo.equals("1")) encryption = "OPEN";
        else if (phoneNo.equals("2")) encryption = "WPA";
        else if (phoneNo.equals("3")) encryption = "WEP";
        WifiParsedResult config = new WifiParsedResult(
                encryption, contactName, address);
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);

        // Without a WifiManager no task starts; the static activity field is assigned before
        // showMessage is called.
        if (wifiManager == null) {
            WifiConnectTask.activity = this;
            WifiConnectTask.showMessage( "No WifiManager available from device");
            return;
        }
        // Runs on the thread-pool executor instead of AsyncTask's default serial one, with the
        // parsed config as its single argument.
        new WifiConnectTask(wifiManager, this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new WifiParsedResult[]{config});
    }
    /**
     * prepareDatabase runs here, before either result method opens the database, and every action
     * button is wired to onClick before the result decides which of them to show.
     */
    private void initViews() {
        database = new BarcodeDatabase(this);
        database.prepareDatabase();
        preferences = new SessionPreferences(this);
        addContactButton = (Button) findViewById(R.id.btnAddContact);
        mapButton = (Button) findViewById(R.id.btnMap);
        phoneButton=(Button)findViewById(R.id.btnPhone);
        webButton=(Button)findViewById(R.id.btnWeb);
        emailButton=(Button)findViewById(R.id.btnEmail);
        shareButton=(Button)findViewById(R.id.btnShare);
        messageView = (TextView) findViewById(R.id.tvMessge);
        typeView= (TextView) findViewById(R.id.tvType);
        wifiButton= (Button) findViewById(R.id.btnWiFi);
        addContactButton.setOnClickListener(this);
        mapButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);
        webButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        wifiButton.setOnClickListener(this);

        if (fromHistory) {

            showHistoryResult();
        } else {
           showScanResult();
        }



    }

    private void showHistoryResult() {
        database.openDatabase();
        Cursor cursor = database.getBarcodeDetail(barcodeId);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        if (cursor.getCount() != 0)
            if (cursor.moveToFirst()) {

                // Each row overwrites the shared fields, so if there are several rows the last one
                // wins.
                do {

                    type = cursor.getString(cursor.getColumnIndex("type"));
                    final String date = cursor.getString(cursor.getColumnIndex("date"));
                    contactName = cursor.getString(cursor.getColumnIndex("name"));

                    address = cursor.getString(cursor.getColumnIndex("address"));
                    phoneNo = cursor.getString(cursor.getColumnIndex("phoneNo"));
                    emails = cursor.getString(cursor.getColumnIndex("emails"));
                    urls = cursor.getString(cursor.getColumnIndex("urls"));
                    singleEmail = cursor.getString(cursor.getColumnIndex("emailsSingle"));
                    resultText = cursor.getString(cursor.getColumnIndex("result"));
                }
                while (cursor.moveToNext());
            }
        cursor.close();
        database.close();
        // Button choice follows showScanResult, but for contacts the phone button depends on
        // phoneNo because the full phone list is not stored.
        if(type.equals("Contact Info")){
            if(!address.equals(""))
                mapButton.setVisibility(View.VISIBLE);
            if(!phoneNo.equals(""))
                addContactButton.setVisibility(View.VISIBLE);
            if(!emails.equals(""))
                emailButton.setVisibility(View.VISIBLE);
            if(!phoneNo.equals(""))
                phoneButton.setVisibility(View.VISIBLE);
            if(!urls.equals(""))
                webButton.setVisibility(View.VISIBLE);

        }
        else if(type.equals("Url")){
            webButton.setVisibility(View.VISIBLE);
            if(preferences.isUrlEnabled()){
                openUrl();
            }
        }
        else if(type.equals("Phone")){
            phoneButton.setVisibility(View.VISIBLE);
            addContactButton.setVisibility(View.VISIBLE);
        }
        else if(type.equals("Wi-Fi")){
            webButton.setVisibility(View.GONE);
            wifiButton.setVisibility(View.VISIBLE);

        }
        else if(type.equals("Email")){
            emailButton.setVisibility(View.VISIBLE);
        }
        else{
            webButton.setText("Web Search");
            webButton.setVisibility(View.VISIBLE);
            if(preferences.isUrlEnabled() ){
                openUrl();
            }
        }
        typeView.setText("Type: "+type);
        messageView.setText(resultText.trim());
    }

    /**
     * The branches test contactInfo, url, phone, wifi and email in that order, so a barcode with
     * more than one of these takes the first match; anything else is treated as Text.
     */
    private void showScanResult() {
        if (barcode.contactInfo != null) {
            type = "Contact Info";
            Barcode.Address[] adds = barcode.contactInfo.addresses;
            for (int i = 0; i < adds.length; i++) {
                String[] add = adds[i].addressLines;
                for (int j = 0; j < add.length; j++) {
                    // Each line gets a leading space, so lines A and B give " A B"; the stored
                    // value keeps the space and only the display is trimmed.
                    address = address + " " + add[j];
                }
            }
            Barcode.Phone[] phones = barcode.contactInfo.phones;
            String phone = "";
            for (int i = 0; i < phones.length; i++) {
                if (i == 0) {
                    // phoneNo keeps only the first number for dialing and contact creation, while
                    // phone collects all of them: numbers 111 and 222 give phoneNo 111 and phone
                    // "111\n222\n".
                    phoneNo = phones[i].number;
                }
                phone = phone + phones[i].number + "\n";
            }
            Barcode.Email[] Emails = barcode.contactInfo.emails;

            for (int i = 0; i < Emails.length; i++) {
                if (i == 0) {
                    // singleEmail keeps the first address for the contact form, while emails
                    // collects every address.
                    singleEmail = Emails[i].address;
                }
                emails = emails + Emails[i].address + "\n";
            }
            String[] Urls = barcode.contactInfo.urls;
            for (int i = 0; i < Urls.length; i++) {
                urls = urls + Urls[i] + "\n";
            }
            if(!address.equals(""))
                mapButton.setVisibility(View.VISIBLE);
            if(!phoneNo.equals(""))
                addContactButton.setVisibility(View.VISIBLE);
            if(!emails.equals(""))
                emailButton.setVisibility(View.VISIBLE);
            // Tested on the full list, which is non-empty whenever there is at least one number.
            if(!phone.equals(""))
                phoneButton.setVisibility(View.VISIBLE);
            if(!urls.equals(""))
                webButton.setVisibility(View.VISIBLE);

            contactName = barcode.contactInfo.name.formattedName;

            // Name, title, organization and the lists are joined with single spaces, and the
            // newline-ended lists keep their line breaks.
            resultText = contactName + " " + barcode.contactInfo.title + " " + barcode.contactInfo.organization + " " + address + " " + phone + " " + emails + " " + urls;
        } else if (barcode.url != null) {
            type = "Url";
            webButton.setVisibility(View.VISIBLE);
            urls = barcode.displayValue;
            resultText = barcode.displayValue;
            if (preferences.isUrlEnabled()) {
                openUrl();
            }

        }
        else if(barcode.phone != null){
            type = "Phone";
            phoneNo=barcode.phone.number;
            resultText = phoneNo;
            phoneButton.setVisibility(View.VISIBLE);
            addContactButton.setVisibility(View.VISIBLE);

        }
        else if(barcode.wifi != null){
            type = "Wi-Fi";
            wifiButton.setVisibility(View.VISIBLE);
            // The library's encryption type number becomes a string, so connectToWifi can compare
            // it with "1", "2" and "3".
            phoneNo=barcode.wifi.encryptionType+"";
            contactName=barcode.wifi.ssid;
            address=barcode.wifi.password;

            resultText = "Network Name (SSID) : "+barcode.wifi.ssid+"\nPassword : "+barcode.wifi.password;

        }
        else if(barcode.email != null){
            emailButton.setVisibility(View.VISIBLE);
            type = "Email";
            emails=barcode.email.address;
            contactName=barcode.email.subject;
            urls=barcode.email.body;
            resultText = "Email Id : "+barcode.email.address;
            // Subject and body lines are added only when non-empty.
            if(!contactName.equals(""))
                resultText =resultText+"\nSubject  : "+barcode.email.subject ;
            if(!urls.equals(""))
                resultText =resultText+"\nBody     : "+barcode.email.body;
        }
        else {
            type = "Text";
            webButton.setText("Web Search");
            webButton.setVisibility(View.VISIBLE);
            urls = barcode.displayValue;
            resultText = barcode.displayValue;
            if (preferences.isUrlEnabled()) {
                openUrl();
            }
        }
        typeView.setText("Type: "+type);
        messageView.setText(resultText.trim());
        // Minute precision with no seconds, in the default time zone.
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());

        if (preferences.isCopyEnabled()) {
            // Copies barcode.displayValue, not the formatted resultText.
            clipboardHelper.copyToClipboard(barcode.displayValue);
        }
        if(preferences.isHistoryEnabled()) {

            // Organization and title are stored as empty strings for every type, and type and
            // resultText also go to insertIfAbsent as separate arguments.
            database.openDatabase();
            ContentValues values = new ContentValues();
            values.put("type", type);
            values.put("date", timeStamp);
            values.put("name", contactName);
            values.put("organization", "");
            values.put("address", address);
            values.put("phoneNo", phoneNo);
            values.put("emails", emails);
            values.put("urls", urls);
            values.put("emailsSingle", singleEmail);
            values.put("result", resultText);
            values.put("title", "");
            database.insertIfAbsent(values, type, resultText);
            database.close();
        }
    }


    /**
     * A contact's urls are newline-joined; the first of them is opened.
     */
    public void openUrl() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        // Only the first line is checked for an http or https scheme. Otherwise the whole urls
        // value, URL-encoded, becomes the search query, so the text hello opens a search for
        // hello.
        String link = urls.split("\n")[0];
        if (link.startsWith("http://")  || link.startsWith("https://"))
            browserIntent.setData(Uri.parse(link));
        else
            browserIntent.setData(Uri.parse("https://www.google.co.in/search?ei=q3TpV9asdjaslkd&q=" + Uri.encode(urls) + "&gws_rd=cr"));
        startActivity(browserIntent);
    }
    @Override
    public void onBackPressed() {
        // From history the activity only finishes; after a scan it starts MainActivity before
        // finishing.
        if(!fromHistory)
            startActivity(new Intent(this, MainActivity.class));
        finish();
    }
    @Override
    public void onClick(View view) {

        if (view == addContactButton) {
            Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            intent.putExtra(ContactsContract.Intents.Insert.NAME, contactName);
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNo);
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, singleEmail);
            startActivity(intent);
        }
        else if(view==mapButton){
            String uri = "http://maps.google.com/maps?q=" + Uri.encode(address);
            Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
            // The class name pins the intent to the Maps activity instead of letting any handler
            // for the URI answer.
            i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(i);
        }
        else if(view==phoneButton){
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:"+phoneNo));
            startActivity(callIntent);
        }
        else if(view==emailButton){
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            email.setType("message/rfc822");

            // split drops trailing empty strings, so "a\nb\n" gives the two recipients a and b.
            email.putExtra(Intent.EXTRA_EMAIL , emails.split("\n"));

            // Only Email results hold a subject and body, in contactName and urls; for contacts
            // these fields mean something else.
            if(type.equals("Email")) {
                if (!contactName.equals(""))
                    email.putExtra(Intent.EXTRA_SUBJECT, contactName);
                if (!urls.equals(""))
                    email.putExtra(Intent.EXTRA_TEXT  , urls);
            }

            startActivity(Intent.createChooser(email, "Send mail using..."));

        }
        else if(view==webButton){
            openUrl();
        }
        else if(view==wifiButton){
            // Asks for both Wi-Fi permissions under request code 105 through the shared requester
            // and hands over a DisplayPermissionListener for the outcome.
            permissionHelper.requestPermissions(new String[]{
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE
            }, 105, new DisplayPermissionListener(this));


        }
        else if(view==shareButton){
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Shares the formatted resultText, whereas the clipboard copy uses the raw display
            // value.
            sendIntent.putExtra(Intent.EXTRA_TEXT, resultText);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent,"Share using"));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actions_dispay);
        clipboardHelper = new ClipboardHelper(this);
        // A Display key marks a history view and carries the row id; otherwise the scanned Barcode
        // is read from result, so only one of barcode and barcodeId gets set.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("Display")) {
                fromHistory = bundle.getBoolean("Display");
                barcodeId = bundle.getString("barcodeId");
            } else {
                barcode = (Barcode) bundle.get("result");
            }
        }
        permissionHelper = new PermissionRequester(this);
        // Both helpers are created before initViews, because showScanResult may copy to the
        // clipboard right away and the Wi-Fi button uses the requester.
        setupToolbar();
        initViews();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go first to the framework and then to the requester that made the request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
