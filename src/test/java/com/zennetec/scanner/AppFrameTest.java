/*
 * Robolectric tests that drive the app's screens end to end: the splash handoff, the drawer menu,
 * the rating dialog on exit, the settings switches and images shared into the scanner. scanner()
 * builds MainActivity and grants its permissions through Host, and most steps idle the main looper
 * so that posted work runs before the checks. The rating test reads and writes the same
 * SharedPreferences file the app uses, so each of its steps depends on the flags stored by the
 * steps before it.
 */
package com.zennetec.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.zennetec.scanner.gallery.HistoryFragment;
import com.zennetec.scanner.gallery.SettingsFragment;
import com.zennetec.scanner.generatecode.CodeFormFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppFrameTest {

    /**
     * Takes MainActivity through its full setup, then answers its permission request with a grant
     * so the scanner reaches its ready state.
     */
    private static MainActivity scanner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.answerPermissions(main, true);
        return main;
    }

    /**
     * Takes the next intent started from the activity off the shadow's queue and returns its
     * target class name.
     */
    private static String started(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashGoesOnAfterTheDelayOnlineAndAtOnceOffline() {
        SpalshActivity online = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        // Idling 4.9 s and then 0.2 s more brackets the splash delay: nothing has started at 4.9
        // s, and MainActivity has started by 5.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(online).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), started(online));
        assertTrue(online.isFinishing());

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash moves on during setup itself, without any looper
        // idling.
        shadowOf(network).setActiveNetworkInfo(null);
        SpalshActivity offline = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(offline));
        assertTrue(offline.isFinishing());
    }

    /**
     * Opens the drawer with the back button, then clicks the row at the given position; the idles
     * let the list lay out its rows and let the click's work run.
     */
    private static void pickRow(MainActivity main, int position) {
        main.findViewById(R.id.ibBack).performClick();
        ListView drawer = main.findViewById(R.id.lvDrawerMenu);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        drawer.performItemClick(drawer.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks a drawer row's text and the resource id its icon was created from.
     */
    private static void assertRow(MainActivity main, int position, String text, int icon) {
        View row = ((ListView) main.findViewById(R.id.lvDrawerMenu)).getChildAt(position);
        assertEquals(text, ((TextView) row.findViewById(R.id.tvMenu)).getText().toString());
        assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.ivMenu)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void drawerRowsShowTheirPagesAndBackReturnsToTheScanner() {
        MainActivity main = scanner();
        // Each entry holds the drawer position, expected title, fragment class, selected icon and
        // the row's own text.
        Object[][] pages = {
                {2, "Generate Code", CodeFormFragment.class, R.drawable.code_sel, "Generate Code"},
                {4, "History", HistoryFragment.class, R.drawable.favorite_sel, "History"},
                {5, "App Settings", SettingsFragment.class, R.drawable.setting_sel, "Setting"}};
        for (Object[] page : pages) {
            pickRow(main, (Integer) page[0]);
            assertEquals(page[1], main.titleText.getText().toString());
            assertTrue(((Class<?>) page[2]).isInstance(main.getFragmentManager().findFragmentById(R.id.flContent)));
            assertEquals(View.VISIBLE, main.findViewById(R.id.flContent).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.lvDrawerMenu).getVisibility());
            main.findViewById(R.id.ibBack).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Back reopens the drawer, where the picked row now shows its selected icon and Scan
            // at position 1 its plain icon.
            assertRow(main, (Integer) page[0], (String) page[4], (Integer) page[3]);
            assertRow(main, 1, "Scan", R.drawable.home);
            // The first back closes the drawer, and the second leaves the page for the scanner
            // without finishing.
            main.onBackPressed();
            assertEquals(View.GONE, main.findViewById(R.id.lvDrawerMenu).getVisibility());

            main.onBackPressed();
            assertEquals(main.getString(R.string.app_name), main.titleText.getText().toString());
            assertEquals(View.VISIBLE, main.contentLayout.getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.flContent).getVisibility());
            assertFalse(main.isFinishing());
        }

        // Picking Scan at row 1 from another page returns to the scanner view.
        pickRow(main, 4);
        pickRow(main, 1);
        assertEquals(main.getString(R.string.app_name), main.titleText.getText().toString());
        assertEquals(View.VISIBLE, main.contentLayout.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.flContent).getVisibility());

        // Row 6 starts a chooser whose wrapped intent shares text ending in the app's store
        // address, and row 7 finishes the activity.
        pickRow(main, 6);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.zennetec.scanner"));
        pickRow(main, 7);
        assertTrue(main.isFinishing());
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stores the start count before MainActivity is built, then presses back on the scanner, which
     * is where the rating dialog may appear.
     */
    private static MainActivity backAtStartCount(int savedCount) {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("EMO_KEY", 0);
        preferences.edit().putInt("START_COUNT", savedCount).commit();
        MainActivity main = scanner();
        main.onBackPressed();
        return main;
    }

    @Test
    public void rateDialogComesEveryFourthStartUntilRatedOrNever() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("EMO_KEY", 0);
        // Saved counts 3, 7, 11 and 15 reach the dialog case and 4 does not; Not now finishes the
        // activity without setting IS_RATE_IGNORED.
        MainActivity notNow = backAtStartCount(3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(notNow.isFinishing());
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(notNow.isFinishing());
        assertFalse(preferences.getBoolean("IS_RATE_IGNORED", false));

        MainActivity notFourth = backAtStartCount(4);
        // The latest dialog is still the earlier one, so none was shown, and back finishes at
        // once.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(notFourth.isFinishing());

        MainActivity rate = backAtStartCount(7);
        // Rate opens the store page for the package and sets the ignore flag.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.zennetec.scanner"), shadowOf(rate).getNextStartedActivity().getData());
        assertTrue(preferences.getBoolean("IS_RATE_IGNORED", false));

        // The flag is reset so that Never can be tested at the next dialog count.
        preferences.edit().putBoolean("IS_RATE_IGNORED", false).commit();
        MainActivity never = backAtStartCount(11);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(never.isFinishing());
        assertTrue(preferences.getBoolean("IS_RATE_IGNORED", false));

        MainActivity after = backAtStartCount(15);
        // After Never, even the dialog count 15 shows no dialog, and back finishes.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(after.isFinishing());
    }

    @Test
    public void settingsKeepTheirValuesAndTheScreensObeyThem() throws Exception {
        MainActivity main = scanner();
        // Multiple scanning is on before any setting is changed.
        assertTrue(main.scanSession.isMultiple());
        pickRow(main, 5);
        // Each of these four switches is clicked once; focus is left untouched.
        for (int id : new int[]{R.id.swSound, R.id.swCopy, R.id.swHistory, R.id.swUrl}) {
            ((Switch) main.findViewById(id)).performClick();
        }
        main.onBackPressed();
        pickRow(main, 5);
        // Leaving and reopening Settings shows the toggled values were kept: sound, copy and
        // history off, URL on, and focus still on.
        assertFalse(((Switch) main.findViewById(R.id.swSound)).isChecked());
        assertFalse(((Switch) main.findViewById(R.id.swCopy)).isChecked());
        assertFalse(((Switch) main.findViewById(R.id.swHistory)).isChecked());
        assertTrue(((Switch) main.findViewById(R.id.swFocus)).isChecked());
        assertTrue(((Switch) main.findViewById(R.id.swUrl)).isChecked());

        // A newly built scanner picks up the stored settings and now reports multiple scanning
        // off.
        assertFalse(scanner().scanSession.isMultiple());
        Intent intent = new Intent(main, DisplayMessageActivity.class).putExtra("result", Host.scan("https://example.org/now"));
        DisplayMessageActivity result = Robolectric.buildActivity(DisplayMessageActivity.class, intent).setup().get();
        // With the URL switch on, the result screen opens the scanned address itself, and with
        // copying off nothing reaches the clipboard.
        assertEquals("https://example.org/now", shadowOf(result).getNextStartedActivity().getDataString());
        assertFalse(((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
        pickRow(main, 4);
        // With history saving off, the History page shows its no-data view.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvNoData).getVisibility());
    }

    /**
     * Sends an ACTION_SEND of the given type and stream to DirectScanActivity, grants its
     * permissions and waits until it finishes.
     */
    private static DirectScanActivity share(String type, Uri stream) {
        Intent send = new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, stream);
        DirectScanActivity direct = Robolectric.buildActivity(DirectScanActivity.class, send).setup().get();
        Host.answerPermissions(direct, true);
        Host.waitFor(direct::isFinishing);
        return direct;
    }

    @Test
    public void sharedQrImageOpensTheResultScreenAndOtherSharesGoBack() throws Exception {
        // A 300-pixel QR image holding "shared code" is written to a PNG file.
        java.io.File file = Host.png(Host.qrBitmap("shared code", 300), "shared.png");
        DirectScanActivity image = share("image/png", Uri.fromFile(file));
        Intent result = shadowOf(image).getNextStartedActivity();
        assertEquals(DisplayMessageActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("shared code", ((com.google.android.gms.vision.barcode.Barcode) result.getParcelableExtra("result")).rawValue);

        // A provider that knows no file for it: the path of the content address is read.
        Robolectric.setupContentProvider(Host.MediaStoreProvider.class, "shares");
        result = shadowOf(share("image/png", Uri.parse("content://shares" + file.getPath()))).getNextStartedActivity();
        assertEquals("shared code", ((com.google.android.gms.vision.barcode.Barcode) result.getParcelableExtra("result")).rawValue);

        // A text/plain share is not scanned even with a valid QR file; the scanner starts again,
        // and a File Not Found toast appears.
        DirectScanActivity text = share("text/plain", Uri.fromFile(Host.png(Host.qrBitmap("shared code", 300), "text.png")));
        assertEquals(MainActivity.class.getName(), started(text));
        assertEquals("  File Not Found  ", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvTitle)).getText().toString());
    }
}
