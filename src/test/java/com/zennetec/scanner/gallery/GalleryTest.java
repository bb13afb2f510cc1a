/*
 * Robolectric tests of the gallery page. Each test starts from openTheGallery(), which fills a
 * fake media store with three image rows, opens the gallery from the main activity's list and
 * grants permissions. It then waits until the grid shows two cells and empties the record of
 * started activities. The tests tap grid cells, pick sort orders from the popup and run queued
 * background work by hand. They check the first two items' order, toasts, started activities and
 * whether the activity finishes.
 */
package com.zennetec.scanner.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.GridView;
import android.widget.PopupMenu;

import com.google.android.gms.vision.barcode.Barcode;
import com.zennetec.scanner.DisplayMessageActivity;
import com.zennetec.scanner.Host;
import com.zennetec.scanner.MainActivity;
import com.zennetec.scanner.R;
import com.zennetec.scanner.mygallary.GalleryItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private MainActivity main;
    private GalleryScanFragment gallery;
    private GridView grid;

    /**
     * Appends one row with MediaStore-style columns; _id is the current row count plus one, so the
     * three calls give ids 1, 2 and 3 in insertion order.
     */
    private static void addImage(Host.MediaStoreProvider store, File file, long taken) {
        ContentValues row = new ContentValues();
        row.put("_id", store.rows.size() + 1);
        row.put("_data", file.getPath());
        row.put("title", file.getName());
        row.put("mime_type", "image/png");
        row.put("datetaken", taken);
        store.rows.add(row);
    }

    @Before
    public void openTheGallery() throws Exception {
        // Registered under the authority "media", the one MediaStore uses, so media queries made
        // during the test reach this provider's rows.
        Host.MediaStoreProvider store = Robolectric.setupContentProvider(Host.MediaStoreProvider.class, "media");
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.LTGRAY);
        addImage(store, Host.png(plain, "plain.png"), 1000);
        addImage(store, Host.png(Host.qrBitmap("gallery code", 300), "qr.png"), 2000);
        // gone.png is listed but never written by this code, so only two of the three rows point
        // at real files, which matches the wait for two grid cells below.
        addImage(store, new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png"), 3000);

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 3 is expected to put a GalleryScanFragment into flContent, which the wait below
        // checks.
        main.onItemClick(null, null, 3, 3);
        Host.answerPermissions(main, true);
        Host.waitFor(() -> main.getFragmentManager().findFragmentById(R.id.flContent) instanceof GalleryScanFragment);
        gallery = (GalleryScanFragment) main.getFragmentManager().findFragmentById(R.id.flContent);
        grid = main.findViewById(R.id.recycler);
        Host.waitFor(() -> grid.getChildCount() == 2);
        // Later getNextStartedActivity() calls then see only activities the test itself causes.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission requests
        }
    }

    /**
     * Strips everything up to the last slash, so a title such as /cache/qr.png reads qr.png and
     * the result looks like "qr.png,plain.png".
     */
    private String order() {
        return ((GalleryItem) gallery.mediaItems.get(0)).getTitle().replaceAll(".*/", "") + ","
                + ((GalleryItem) gallery.mediaItems.get(1)).getTitle().replaceAll(".*/", "");
    }

    @Test
    public void tapOnAQrImageOpensTheResultAndOnAPlainOneToasts() {
        assertEquals("qr.png,plain.png", order());
        // Cell 1 is plain.png, which holds no code: one toast and no started activity are
        // expected.
        grid.getChildAt(1).findViewById(R.id.photo).performClick();
        Host.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        grid.getChildAt(0).findViewById(R.id.photo).performClick();
        Host.waitFor(main::isFinishing);
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(DisplayMessageActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("gallery code", ((Barcode) result.getParcelableExtra("result")).rawValue);
    }

    /**
     * Calls the popup's listener directly with the chosen item instead of tapping the shown menu.
     */
    private void sortBy(int item) {
        main.findViewById(R.id.ibLRight1).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /** The first pick asks for storage writes; once the user allows, it sorts. */
    @Test
    public void sortByTimeThenAgainReverses() {
        // plain.png was taken at 1000 and qr.png at 2000, so the first Time pick puts plain.png
        // first and the next pick flips the order.
        sortBy(R.id.Time);
        Host.answerPermissions(main, true);
        assertEquals("plain.png,qr.png", order());
        sortBy(R.id.Time);
        assertEquals("qr.png,plain.png", order());
        sortBy(R.id.Location);
        assertEquals("plain.png,qr.png", order());
        sortBy(R.id.Location);
        assertEquals("qr.png,plain.png", order());
        sortBy(R.id.Time);
        assertEquals("plain.png,qr.png", order());
    }

    /** Work that ends after the page is left shows nothing; a reload changes the grid only when done. */
    @Test
    public void backgroundWorkReachesThePageOnlyWhenItEnds() {
        // Queued tasks run only when the test calls them, and their results reach the page only
        // when the main looper idles, as the unchanged order before idle() shows.
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        new LoadImagesTask(gallery).execute();
        background.remove(0).run();
        assertEquals("qr.png,plain.png", order());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("qr.png,plain.png", order());

        // The tap's decode runs before page 2 is opened, but its result is delivered only after,
        // so the page it was meant for is gone and nothing may start or finish.
        grid.getChildAt(0).findViewById(R.id.photo).performClick();
        background.remove(0).run();
        main.onItemClick(null, null, 2, 2);
        main.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
