/*
 * Drives the scanner activity under Robolectric through a camera scan, a denied permission, torch
 * control and a trip to the background and back. Each test starts from scanner(), which registers
 * a back camera, builds the activity and answers its camera permission request. Tests that need
 * frames then fire the preview surface callbacks, so Host can reach the opened camera by
 * reflection and feed it synthetic preview frames. The controller field keeps the same activity
 * reachable, so a test can step it through lifecycle changes after the checks on its views.
 */
package com.zennetec.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.vision.barcode.Barcode;
import com.zennetec.scanner.lib.BeepPlayer;
import com.zennetec.scanner.lib.GraphicOverlay;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CameraScanTest {

    /**
     * Set by scanner(), so a test can pause, stop and resume the very activity it is checking.
     */
    private ActivityController<MainActivity> controller;

    /**
     * The camera info is registered before setup so it exists whenever the activity looks for a
     * camera; answerPermissions does nothing if setup recorded no request.
     */
    private MainActivity scanner(boolean allowCamera) {
        Host.addBackCamera();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Host.answerPermissions(main, allowCamera);
        return main;
    }

    @Test
    public void qrCodeInThePreviewOpensTheResultScreen() throws Exception {
        MainActivity main = scanner(true);
        // Fires the preview surface's created callbacks by hand, since the fake holder never
        // creates a surface itself; the camera lookup and the frames below depend on it.
        Host.createPreviewSurface(main);

        // showToCamera keeps delivering the 300-pixel code, centred in a preview frame, until the
        // activity is finishing, so the next line only runs after the scanner accepted a result.
        Host.showToCamera(main, Host.qrBitmap("hello camera", 300));

        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(DisplayMessageActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("hello camera", ((Barcode) result.getParcelableExtra("result")).rawValue);
        assertTrue(main.isFinishing());
        // A graphic on the overlay and the green square drawable show the detection feedback ran
        // before the activity left.
        assertNotNull(((GraphicOverlay) main.findViewById(R.id.graphicOverlay)).getFirstGraphic());
        ImageView square = main.findViewById(R.id.barcode_square);
        assertEquals(R.drawable.material_barcode_square_512_green, shadowOf(square.getDrawable()).getCreatedFromResId());
        // soundPool is a private field of the beep player, so it is read by reflection and its
        // shadow asked whether the bleep resource played.
        Field pool = main.soundPlayer.getClass().getDeclaredField("soundPool");
        pool.setAccessible(true);
        assertTrue(((ShadowSoundPool) Shadow.extract(pool.get(main.soundPlayer))).wasResourcePlayed(R.raw.bleep));
    }

    @Test
    public void deniedCameraShowsTheHintAndItsTapAsksAgain() {
        MainActivity main = scanner(false);

        // With the camera denied, the scanner content is hidden and the permission hint takes its
        // place.
        assertEquals(View.GONE, main.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, main.permissionText.getVisibility());
        // Kept before the tap, so the request the tap makes can be shown to be a new one and not
        // the one recorded at startup.
        ShadowActivity.PermissionsRequest denied = shadowOf(main).getLastRequestedPermission();
        main.permissionText.performClick();
        ShadowActivity.PermissionsRequest again = shadowOf(main).getLastRequestedPermission();
        assertNotSame(denied, again);
        assertEquals(Manifest.permission.CAMERA, again.requestedPermissions[0]);
    }

    @Test
    public void flashButtonSwitchesTheTorch() throws Exception {
        MainActivity main = scanner(true);
        Host.createPreviewSurface(main);
        // Host.camera reads the camera source's private field, so it only returns a camera after
        // the preview surface was created.
        Camera camera = Host.camera(main);
        ShadowCamera.ShadowParameters parameters = Shadow.extract(camera.getParameters());
        // The shadow camera lists no flash modes unless told, so off and torch are declared
        // supported before the button is pressed.
        parameters.setSupportedFlashModes("off", "torch");

        // Each press toggles: the first sets torch and swaps the icon to the flash-off drawable,
        // the second sets off again.
        main.flashButton.performClick();
        assertEquals("torch", camera.getParameters().getFlashMode());
        assertEquals(R.drawable.ic_flash_off_white_24dp, shadowOf(main.flashButton.getDrawable()).getCreatedFromResId());
        main.flashButton.performClick();
        assertEquals("off", camera.getParameters().getFlashMode());

        // A page turns the torch and the camera off, and they stay off behind it until back.
        main.flashButton.performClick();
        // Position 2 is the same navigation entry GenerateCodeTest uses to open the code form.
        main.onItemClick(null, null, 2, 2);
        assertFalse(main.flashOn);
        assertEquals(R.drawable.ic_flash_on_white_24dp, shadowOf(main.flashButton.getDrawable()).getCreatedFromResId());
        // The camera is released while the page shows, and a pause and resume behind the page must
        // not open it again.
        assertNull(Host.camera(main));
        controller.pause().resume();
        assertNull(Host.camera(main));
        main.onBackPressed();
        // Back returns to the scanner, which opens a camera again with its flash mode off.
        assertEquals("off", Host.camera(main).getParameters().getFlashMode());
    }

    @Test
    public void comingBackToTheAppKeepsItsEventsAndItsOneSoundPlayer() {
        MainActivity main = scanner(true);
        BeepPlayer player = main.soundPlayer;
        // A full round trip through stop and restart: the activity must stay registered on the
        // default EventBus and keep the same BeepPlayer instance rather than creating a second
        // one.
        controller.pause().stop().restart().start().resume();
        assertTrue(EventBus.getDefault().isRegistered(main));
        assertSame(player, main.soundPlayer);
    }
}
