/*
 * Checks the scan result screen for each kind of decoded content, the history list that results
 * feed, and the Wi-Fi join action. show() builds DisplayMessageActivity from a Barcode the real
 * detector produced via Host.scan, so parsing starts from what a camera scan delivers. Actions are
 * checked by which of six buttons are visible and by the intent each click records on the
 * activity's shadow. The history test shows results to record them, then opens the history page in
 * a new MainActivity and deletes rows through its confirmation dialogs.
 */
package com.zennetec.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennetec.scanner.gallery.HistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    /**
     * result is the same extra key the scanner puts on the intent it starts.
     */
    private static DisplayMessageActivity show(String code) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayMessageActivity.class)
                .putExtra("result", Host.scan(code));
        return Robolectric.buildActivity(DisplayMessageActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<Integer> shownButtons(Activity activity) {
        // The filter keeps this fixed order, so each assertion compares both which buttons show
        // and their order.
        Integer[] all = {R.id.btnAddContact, R.id.btnMap, R.id.btnPhone, R.id.btnEmail, R.id.btnWeb, R.id.btnWiFi};
        return Arrays.stream(all).filter(id -> activity.findViewById(id).getVisibility() == View.VISIBLE).collect(java.util.stream.Collectors.toList());
    }

    /**
     * Null when the click started nothing.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachTypeShowsItsTextAndButtons() throws Exception {
        // A MECARD with name, address, phone, email and URL shows every button except Wi-Fi.
        DisplayMessageActivity contact = show("MECARD:N:Ann Lee;ADR:1 Main St;TEL:555123;EMAIL:ann@example.org;URL:http://example.org;;");
        assertEquals("Type: Contact Info", text(contact, R.id.tvType));
        assertTrue(text(contact, R.id.tvMessge).startsWith("Ann Lee"));
        assertEquals(Arrays.asList(R.id.btnAddContact, R.id.btnMap, R.id.btnPhone, R.id.btnEmail, R.id.btnWeb), shownButtons(contact));
        Intent insert = click(contact, R.id.btnAddContact);
        assertEquals(ContactsContract.Intents.Insert.ACTION, insert.getAction());
        assertEquals("555123", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("ann@example.org", insert.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
        // The expected query keeps an encoded space before the address, pinning the app's address
        // formatting exactly.
        assertEquals("http://maps.google.com/maps?q=%201%20Main%20St", click(contact, R.id.btnMap).getDataString());

        DisplayMessageActivity url = show("https://example.org/page");
        assertEquals("Type: Url", text(url, R.id.tvType));
        assertEquals(Arrays.asList(R.id.btnWeb), shownButtons(url));
        assertEquals("https://example.org/page", click(url, R.id.btnWeb).getDataString());
        // Showing a URL also puts it on the clipboard's primary clip.
        assertEquals("https://example.org/page", ((android.content.ClipboardManager) url.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        DisplayMessageActivity phone = show("tel:555987");
        assertEquals("Type: Phone", text(phone, R.id.tvType));
        assertEquals(Arrays.asList(R.id.btnAddContact, R.id.btnPhone), shownButtons(phone));
        Intent dial = click(phone, R.id.btnPhone);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555987", dial.getDataString());

        DisplayMessageActivity wifi = show("WIFI:S:home;T:WPA;P:secret;;");
        assertEquals("Type: Wi-Fi", text(wifi, R.id.tvType));
        // Wi-Fi content is shown as labelled lines for the name and password, without the security
        // type.
        assertEquals("Network Name (SSID) : home\nPassword : secret", text(wifi, R.id.tvMessge));
        assertEquals(Arrays.asList(R.id.btnWiFi), shownButtons(wifi));

        DisplayMessageActivity email = show("MATMSG:TO:bob@example.org;SUB:Hello;BODY:See you;;");
        assertEquals("Type: Email", text(email, R.id.tvType));
        assertEquals("Email Id : bob@example.org\nSubject  : Hello\nBody     : See you", text(email, R.id.tvMessge));
        // The email button starts a chooser; the mail intent sits in its EXTRA_INTENT.
        Intent mail = click(email, R.id.btnEmail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("bob@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("See you", mail.getStringExtra(Intent.EXTRA_TEXT));

        DisplayMessageActivity plain = show("just some text");
        assertEquals("Type: Text", text(plain, R.id.tvType));
        // For plain text the web button becomes Web Search, and its URL carries the encoded text
        // as the q parameter.
        assertEquals("Web Search", text(plain, R.id.btnWeb));
        assertTrue(click(plain, R.id.btnWeb).getDataString().contains("q=just%20some%20text"));
        Intent share = click(plain, R.id.btnShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("just some text", share.getStringExtra(Intent.EXTRA_TEXT));
        plain.onBackPressed();
        // Back from the result screen starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(plain).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyKeepsOneRowPerScanAndDeletes() throws Exception {
        // Each shown result is recorded; the repeated first code keeps one row, so three results
        // leave two rows, newest first.
        show("first code");
        show("first code");
        show("second code");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup list = openHistory(main);
        assertEquals(2, list.getChildCount());
        assertEquals("second code", ((TextView) list.getChildAt(0).findViewById(R.id.tvResult)).getText().toString());

        // Row 1 is the older first code, and opening it rebuilds the result screen from what
        // history saved.
        list.getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        DisplayMessageActivity saved = Robolectric.buildActivity(DisplayMessageActivity.class, open).setup().get();
        assertEquals("Type: Text", text(saved, R.id.tvType));
        assertEquals("first code", text(saved, R.id.tvMessge));
        assertEquals("Web Search", text(saved, R.id.btnWeb));

        // Handled, so lifting the finger does not also open the row.
        assertTrue(list.getChildAt(0).performLongClick());
        // Confirming the dialog deletes the row; the list updates later, hence the wait.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> list.getChildCount() == 1);

        // Clearing all after confirmation hides the list and the clear button and shows the
        // no-data text.
        main.findViewById(R.id.ibLRight1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvNoData).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ibLRight1).getVisibility());
        // A fresh MainActivity shows no rows, so the deletion outlived the activity.
        assertEquals(0, ((ViewGroup) openHistory(Robolectric.buildActivity(MainActivity.class).setup().get())).getChildCount());
    }

    private static ViewGroup openHistory(MainActivity main) {
        // Position 4 opens the history page, committed later, hence the wait for the fragment.
        main.onItemClick(null, null, 4, 4);
        Host.waitFor(() -> main.getFragmentManager().findFragmentById(R.id.flContent) instanceof HistoryFragment);
        android.widget.GridView list = main.findViewById(R.id.recycler);
        // Waits until the grid has a child for every adapter item, so child indexes cover all
        // rows.
        Host.waitFor(() -> list.getChildCount() == list.getAdapter().getCount());
        return list;
    }

    @Test
    public void wifiButtonJoinsTheNetwork() throws Exception {
        DisplayMessageActivity wifi = show("WIFI:S:home;T:WPA;P:secret;;");
        wifi.findViewById(R.id.btnWiFi).performClick();
        // The Wi-Fi button asks for permission first, answered here as granted.
        Host.answerPermissions(wifi, true);

        WifiManager manager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WIFI_SERVICE);
        // Waits until the shadow records an enabled network.
        Host.waitFor(() -> shadowOf(manager).getLastEnabledNetwork() != null);
        WifiConfiguration added = manager.getConfiguredNetworks().get(0);
        // The platform expects text SSIDs and keys wrapped in double quotes, which the added
        // configuration holds.
        assertEquals("\"home\"", added.SSID);
        assertEquals("\"secret\"", added.preSharedKey);
        // The enabled network is the one just added, and Wi-Fi itself was switched on.
        assertEquals(added.networkId, (int) shadowOf(manager).getLastEnabledNetwork().first);
        assertTrue(manager.isWifiEnabled());
    }
}
