/*
 * Exercises code generation: the form fragment opened from the main activity, the pickers it
 * launches for results, and the display screen with its size, colour, save and share actions.
 * Robolectric only records started activities, so pick() and generate() build each recorded
 * activity themselves, and pick() hands the picker's result back to its host with receiveResult.
 * Generated images are decoded with ZXing through Host.readQr, so the tests check what a reader
 * would get from the picture. The save and share tests register Host's media store provider so
 * written images can be read back through their URIs.
 */
package com.zennetec.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.method.DigitsKeyListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.zennetec.scanner.generatecode.CodeFormFragment;
import com.zennetec.scanner.generatecode.DisplayCodeActivity;
import com.zennetec.scanner.generatecode.SelectColorActivity;
import com.zennetec.scanner.utility.ScanDefaults;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GenerateCodeTest {
    /**
     * Rebuilt for each test by openTheForm, with the code form already showing.
     */
    private MainActivity main;

    @Before
    public void openTheForm() {
        // Static defaults set before the activity is built, so the form and display start from a
        // 300-pixel black code.
        ScanDefaults.width = ScanDefaults.height = 300;
        ScanDefaults.foregroundColor = Color.BLACK;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 2 opens the code form; the fragment commit may run later, so the test waits
        // until flContent holds a CodeFormFragment.
        main.onItemClick(null, null, 2, 2);
        Host.waitFor(() -> main.getFragmentManager().findFragmentById(R.id.flContent) instanceof CodeFormFragment);
    }

    /** The host opened a picker for a result: the user taps its row, and the result comes back. */
    private static Activity pick(Activity host, int row) {
        // The next start-for-result intent is the picker the host just requested; its class is
        // resolved at runtime, so one helper serves the code-type, QR-type, size and colour
        // pickers.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        Class<? extends Activity> type;
        try {
            type = Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Built with the exact request intent; row is a child index in the recycler, so it must be
        // among the children already laid out.
        Activity picker = Robolectric.buildActivity(type, request.intent).setup().get();
        ((ViewGroup) picker.findViewById(R.id.recycler)).getChildAt(row).performClick();
        // A picker only finishes after the tap once it has chosen a result.
        assertTrue(picker.isFinishing());
        // Passes the picker's result code and data back through the host's shadow, which delivers
        // them to the host's onActivityResult.
        shadowOf(host).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    /**
     * A negative qrRow skips the QR sub-type picker, as for code types chosen without one.
     */
    private void choose(int codeRow, int qrRow) {
        main.findViewById(R.id.llCodeType).performClick();
        pick(main, codeRow);
        if (qrRow >= 0) {
            main.findViewById(R.id.llQRCodeType).performClick();
            pick(main, qrRow);
        }
    }

    private EditText field(int id) {
        return main.findViewById(id);
    }

    /**
     * The generate button starts the display screen, which is then built from the recorded intent.
     */
    private DisplayCodeActivity generate() {
        main.findViewById(R.id.btnGenerate).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DisplayCodeActivity.class, intent).setup().get();
    }

    /**
     * Expects the display image view to hold a BitmapDrawable.
     */
    private static Bitmap code(Activity screen) {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv)).getDrawable()).getBitmap();
    }

    @Test
    public void qrTextCodeDecodesToTheTypedText() throws Exception {
        // Row 0 in both pickers gives the plain text QR form, where etOther is the only input.
        choose(0, 0);
        field(R.id.etOther).setText("hello generate");
        assertEquals("hello generate", Host.readQr(code(generate())));
    }

    @Test
    public void contactCodeDecodesToTheTypedFields() throws Exception {
        // QR row 5 shows the contact fields, whose generated text ZXing's ResultParser must
        // recognise as an address book entry.
        choose(0, 5);
        field(R.id.etName).setText("Ann Lee");
        field(R.id.etPhone).setText("555123");
        field(R.id.etEmail).setText("ann@example.org");
        field(R.id.etWeb).setText("http://example.org");
        // Only the text matters to parseResult, so the raw bytes, points and format are left null.
        AddressBookParsedResult contact = (AddressBookParsedResult) ResultParser.parseResult(
                new Result(Host.readQr(code(generate())), null, null, null));
        assertEquals("Ann Lee", contact.getNames()[0]);
        assertEquals("555123", contact.getPhoneNumbers()[0]);
        assertEquals("ann@example.org", contact.getEmails()[0]);
        assertEquals("http://example.org", contact.getURLs()[0]);
    }

    @Test
    public void formStopsOnEachBadInput() {
        // The checks run in order: no code type gives a toast, then a code type without a QR type
        // gives another.
        main.findViewById(R.id.btnGenerate).performClick();
        assertEquals("Select code type", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.llCodeType).performClick();
        pick(main, 0);
        main.findViewById(R.id.btnGenerate).performClick();
        assertEquals("Select Qr-code type", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.llQRCodeType).performClick();
        // Picking row 3 before row 1 checks that after switching from row 3, the email type's
        // etOther does not keep a DigitsKeyListener.
        pick(main, 3);
        main.findViewById(R.id.llQRCodeType).performClick();
        pick(main, 1);
        assertFalse(field(R.id.etOther).getKeyListener() instanceof DigitsKeyListener);
        main.findViewById(R.id.btnGenerate).performClick();
        // A blank field is reported before the format is checked, so a partial address then gets
        // the format message.
        assertEquals("Email can not be blank", field(R.id.etOther).getError().toString());
        field(R.id.etOther).setText("ann@");
        main.findViewById(R.id.btnGenerate).performClick();
        assertEquals("Enter valid email", field(R.id.etOther).getError().toString());

        main.findViewById(R.id.llQRCodeType).performClick();
        pick(main, 5);
        main.findViewById(R.id.btnGenerate).performClick();
        // For the contact form the name is required first; the email format is only checked once a
        // name is filled in.
        assertEquals("Name can not be blank", field(R.id.etName).getError().toString());
        field(R.id.etName).setText("Ann");
        field(R.id.etEmail).setText("not an email");
        main.findViewById(R.id.btnGenerate).performClick();
        assertEquals("Enter valid email", field(R.id.etEmail).getError().toString());
        // Drains every recorded start; none may be the display screen, so no bad input got past
        // the form. Implicit intents have no component and are allowed.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null || !started.getComponent().getClassName().equals(DisplayCodeActivity.class.getName()));
        }
    }

    @Test
    public void code39TakesCapitalsAndEveryDigit() {
        // Code type row 1 takes no QR sub-type, so only etOther and its key listener matter here.
        choose(1, -1);
        DigitsKeyListener keys = (DigitsKeyListener) field(R.id.etOther).getKeyListener();
        // DigitsKeyListener.filter returns null when it keeps the source unchanged, so all eight
        // capitals and digits are accepted.
        assertNull(keys.filter("WXYZ0189", 0, 8, new SpannableStringBuilder(), 0, 0));
        // A rejected lower-case letter is filtered to an empty string.
        assertEquals("", keys.filter("w", 0, 1, new SpannableStringBuilder(), 0, 0).toString());
    }

    /**
     * Builds the display screen straight from extras, skipping the form; type, QrCodeType and text
     * are the keys the screen is given.
     */
    private static DisplayCodeActivity codeScreen(String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayCodeActivity.class)
                .putExtra("type", "QR_CODE").putExtra("QrCodeType", "TEXT").putExtra("text", text);
        return Robolectric.buildActivity(DisplayCodeActivity.class, intent).setup().get();
    }

    @Test
    public void pickedSizeAndColourRedrawTheCode() throws Exception {
        DisplayCodeActivity screen = codeScreen("sized");
        screen.findViewById(R.id.llSize).performClick();
        // Size row 5 redraws the code 800 pixels wide.
        pick(screen, 5);
        assertEquals(800, code(screen).getWidth());

        screen.findViewById(R.id.llFrontColor).performClick();
        // pick returns the picker, so its class can be checked; colour row 4 turns out red below.
        assertTrue(pick(screen, 4) instanceof SelectColorActivity);
        Bitmap red = code(screen);
        assertEquals(800, red.getWidth());
        boolean hasRed = false;
        // Scans the middle row left to right and stops at the first exactly red pixel, showing the
        // new colour was applied while the width stayed 800.
        for (int x = 0; x < red.getWidth() && !hasRed; x++) {
            hasRed = red.getPixel(x, red.getHeight() / 2) == Color.RED;
        }
        assertTrue(hasRed);
        assertEquals("sized", Host.readQr(red));
    }

    @Test
    public void saveWritesThePngAndPostsTheNotification() throws Exception {
        // Registers Host's MediaStoreProvider under the media authority, so media store inserts
        // and file opens land in its in-memory rows and cache files.
        Robolectric.setupContentProvider(Host.MediaStoreProvider.class, "media");
        DisplayCodeActivity screen = codeScreen("saved");
        screen.findViewById(R.id.ivSave).performClick();
        // The save button first asks for permission; the save work then completes asynchronously,
        // so the test waits for the notification.
        Host.answerPermissions(screen, true);

        NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        Host.waitFor(() -> shadowOf(notifications).size() == 1);
        // Exactly one file in external storage may end with QR_CODE_1.png, and it must decode back
        // to the text.
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith("QR_CODE_1.png"));
        assertEquals(1, saved.length);
        assertEquals("saved", Host.readQr(BitmapFactory.decodeFile(saved[0].getPath())));
        // Pins the notification text as the app writes it, spelling included.
        assertEquals("QR_CODE Generated Sucessfully",
                shadowOf(notifications.getActiveNotifications()[0].getNotification()).getContentText());
    }

    @Test
    public void shareSendsTheCodeImage() throws Exception {
        Robolectric.setupContentProvider(Host.MediaStoreProvider.class, "media");
        DisplayCodeActivity screen = codeScreen("shared");
        // On the display screen ibLRight1 is the share button, which also asks for permission
        // first.
        screen.findViewById(R.id.ibLRight1).performClick();
        Host.answerPermissions(screen, true);

        // Sharing starts a chooser that wraps an image/jpeg send intent.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI resolves through the registered provider, whose openFile opens the row's
        // _data file.
        try (InputStream in = screen.getContentResolver().openInputStream(image)) {
            assertEquals("shared", Host.readQr(BitmapFactory.decodeStream(in)));
        }
    }
}
