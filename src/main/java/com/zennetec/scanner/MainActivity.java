/*
 * Hosts the camera barcode scanner and a navigation drawer that swaps it for generate, gallery,
 * history and settings pages. Startup prepares the database, binds views, posts the activity as a
 * sticky EventBus event and asks for the camera permission. On a grant, CameraPermissionListener
 * builds a BarcodeScanner and calls onCameraEvent, which starts the preview and sets up the scan
 * UI. contentLayout holds the scanner and flContent holds drawer pages; contentLayout's visibility
 * decides whether the scanner is showing. Package-private fields are shared with the listener
 * classes in this package.
 */
package com.zennetec.scanner;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.zennetec.scanner.generatecode.CodeFormFragment;
import com.zennetec.scanner.gallery.GalleryScanFragment;
import com.zennetec.scanner.gallery.HistoryFragment;
import com.zennetec.scanner.gallery.SettingsFragment;
import com.zennetec.scanner.lib.BarcodeScanner;
import com.zennetec.scanner.lib.BarcodeScannerBuilder;
import com.zennetec.scanner.lib.BarcodeTrackerFactory;
import com.zennetec.scanner.lib.BarcodeUpdateListener;
import com.zennetec.scanner.lib.BeepPlayer;
import com.zennetec.scanner.lib.CameraSource;
import com.zennetec.scanner.lib.CameraSourcePreview;
import com.zennetec.scanner.lib.GraphicOverlay;
import com.zennetec.scanner.utility.BarcodeDatabase;
import com.zennetec.scanner.utility.PermissionRequester;
import com.zennetec.scanner.utility.ScanItem;
import com.zennetec.scanner.utility.SessionPreferences;

import java.io.IOException;
import java.util.ArrayList;

import junit.framework.Assert;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This activity shows the camera scanner together with the navigation drawer.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener
{
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Set by BarcodeDetectedHandler on the first detection so that only one result screen opens;
     * nothing in this class sets it back to false.
     */
    boolean barcodeFound = false;
    public Toolbar toolbar;
    SharedPreferences preferences;
    ImageView flashButton;
    /**
     * Tracks whether the torch is on; FlashClickListener toggles it, and the page switches reset
     * it when they turn the torch off.
     */
    boolean flashOn = false;
    /**
     * True once a scanner session has been built after a camera grant; then returning to the
     * scanner restarts the preview instead of asking for the permission.
     */
    boolean cameraStarted = false;
    DrawerLayout drawerLayout;
    private ListView drawerList;
    private DrawerMenuAdapter drawerAdapter;
    /**
     * Drawer entries in display order, indices 0 to 6: Scan, Generate Code, Scan from Gallery,
     * History, Setting, Share and Quit. The list view has a header row, so list position p maps to
     * index p - 1.
     */
    ArrayList<ScanItem> menuItems = new ArrayList();
    TextView titleText;
    private ImageButton backButton;
    TextView permissionText;
    private PermissionRequester permissionHelper;
    /**
     * Scanner layout; when it is GONE a drawer page in flContent is showing, which onItemClick,
     * onBackPressed and onResume all check.
     */
    FrameLayout contentLayout;
    SessionPreferences settings;
    CameraSourcePreview cameraPreview;
    private BarcodeScanner cameraSession;
    /**
     * Holds the builder of the current session and is null until onCameraEvent sets it. The flash,
     * scan square and startScanner methods read it, so they must not run before that.
     */
    BarcodeScannerBuilder scanSession;
    private BarcodeDetector barcodeDetector;
    BeepPlayer soundPlayer;
    GraphicOverlay graphicOverlay;
    
    /**
     * Replaces whatever fragment is in flContent; callers make flContent visible themselves.
     * Closing the drawers is skipped only when drawerLayout is unbound.
     */
    void showFragment(final Fragment fragment)
    {
        final FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.flContent,fragment);
        fragmentTransaction.commit();
        if (drawerLayout != null)
            drawerLayout.closeDrawers();
    }
    
    /**
     * Code 100 is the one CameraPermissionListener acts on. The request is made at startup, from
     * the permission text, and when going back to the scanner before any session exists.
     */
    final void requestCameraPermission()
    {
        permissionHelper.requestPermissions(new String[]{Manifest.permission.CAMERA},100,new CameraPermissionListener(this));
    }
    
    
    /**
     * Binds the toolbar and drawer views.
     */
    private void initViews()
    {
        toolbar = (Toolbar)findViewById(R.id.tool_bar);
        // The toolbar becomes the action bar with its default title, home and up items turned off,
        // so only the custom title text and buttons show.
        setActionBar(toolbar);
        getActionBar().setDisplayShowTitleEnabled(false);
        getActionBar().setDisplayHomeAsUpEnabled(false);
        getActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setTitle("");
       
        backButton = (ImageButton)toolbar.findViewById(R.id.ibBack);
       
        titleText = (TextView)toolbar.findViewById(R.id.txtTitle);
        drawerList = (ListView)findViewById(R.id.lvDrawerMenu);
        // The toolbar's second right button serves as the flash toggle; the first, ibLRight1, is
        // reused by the gallery and history pages.
        flashButton = (ImageView) this.toolbar.findViewById(R.id.ibLRight2);
        flashButton.setImageResource(R.drawable.ic_flash_on_white_24dp);
        drawerLayout = (DrawerLayout)findViewById(R.id.drawerLayout);
    }
    
    /**
     * Counts the app starts and fills the drawer menu.
     */
    private void setupDrawer()
    {
        preferences = getSharedPreferences("EMO_KEY", Context.MODE_PRIVATE);
        try
        {
            // START_COUNT defaults to 1 when absent, so the first launch stores 2 and the third
            // stores 4. The rate prompt is due when the stored count is a multiple of 4: after
            // launches three, seven, eleven and so on.
            preferences.edit().putInt("START_COUNT", preferences.getInt("START_COUNT", 1) + 1).commit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        drawerToggle = new DrawerToggle(this, this, drawerLayout, toolbar, 0, 0);
        drawerLayout.setDrawerListener(this.drawerToggle);
        drawerList.setOnItemClickListener(this);
        LayoutInflater layoutInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View drawerHeader = layoutInflater.inflate(R.layout.drawer_header, null, false);
        // The header takes list position 0, which is why onItemClick's positions run one ahead of
        // menuItems indices.
        drawerList.addHeaderView(drawerHeader);
        menuItems.clear();
        menuItems.add(new ScanItem(false, "Scan", R.drawable.home, R.drawable.home_sel));
        menuItems.add(new ScanItem(false, "Generate Code", R.drawable.code, R.drawable.code_sel));
        menuItems.add(new ScanItem(false, "Scan from Gallery", R.drawable.gallery, R.drawable.gallery_sel));
        menuItems.add(new ScanItem(false, "History", R.drawable.favorite, R.drawable.favorite_sel));
        menuItems.add(new ScanItem(false, "Setting",  R.drawable.setting, R.drawable.setting_sel));
        menuItems.add(new ScanItem(false, "Share", R.drawable.share, R.drawable.share_sel));
        menuItems.add(new ScanItem(false, "Quit", R.drawable.exit, R.drawable.exit_sel));
        menuItems.get(0).setChecked(true);
        drawerAdapter = new DrawerMenuAdapter(this);
        drawerList.setAdapter(drawerAdapter);
        backButton.setOnClickListener(new DrawerOpenClickListener(this));
        clearMenuSelection();
        menuItems.get(0).setChecked(true);
        titleText.setText(getString(R.string.app_name));
        // contentLayout must already be bound, so onCreate assigns it before calling setupDrawer.
        contentLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * Unchecks every entry; callers then check the entry for the page they are about to show.
     */
    final void clearMenuSelection()
    {
        for (int counter = 0; counter < menuItems.size(); counter++)
            menuItems.get(counter).setChecked(false);
    }
    
    private void showRateDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(R.string.app_name);
        // Same test as in onBackPressed: the prompt needs IS_RATE_IGNORED false and START_COUNT
        // divisible by 4. For example, 8 % 4 == 0 shows the dialog, while 9 builds it but never
        // shows it.
        if (!preferences.getBoolean("IS_RATE_IGNORED", false) && preferences.getInt("START_COUNT", 1) % 4 == 0)
        {
            builder.setMessage("You really seem to like this app, since you have already used it many times! It would be great if you took a moment to rate it.");
            builder.setPositiveButton("Rate 5★", new RateClickListener(this));
            builder.setNeutralButton("Not now", new NotNowClickListener(this));
            builder.setNegativeButton("Never", new NeverClickListener(this));
            builder.create().show();
        }
    }
    
    /**
     * Setup the UI components for scanning, based on the user's requested
     * settings.
     */
    private void setupScanUi()
    {
        final TextView overlayText = (TextView) findViewById(R.id.topText);
        // Fails fast when the layout has no overlay text view.
        Assert.assertNotNull(overlayText);
        final String prompt = scanSession.getLabel();
        // An empty label leaves the layout's own text in place.
        if (!scanSession.getLabel().equals(""))
        {
            overlayText.setText(prompt);
        }
        setupFlashButton();
        updateScanSquare();
    }

    /**
     * Update the scan square -- the projected area in which the barcode should
     * be located.
     */
    private void updateScanSquare()
    {
        // Only mode 2 uses the static square image, and in that mode the tracking overlay is
        // hidden. This reads graphicOverlay, which startScanner binds.
        if (scanSession.getMode() == 2)
        {
            final ImageView square = (ImageView) findViewById(R.id.barcode_square);
            square.setImageResource(scanSession.getIconRes());
            graphicOverlay.setVisibility(View.INVISIBLE);
        }
    }
    
    final void showDetectedSquare()
    {
        if (scanSession.getMode() == 2)
        {
            final ImageView square = (ImageView) findViewById(R.id.barcode_square);
            // Posted through runOnUiThread so the image change happens on the UI thread, whichever
            // thread calls showDetectedSquare.
            runOnUiThread(new DetectedSquareRunnable(this, square));
        }
    }
    

    /**
     * Setup the flash button handler, and show the button if necessary.
     */
    private void setupFlashButton()
    {
        Assert.assertNotNull(flashButton);
        flashButton.setOnClickListener(new FlashClickListener(this));
        
        if (scanSession.isFlashEnabled())
            flashButton.setImageResource(R.drawable.ic_flash_off_white_24dp);
    }
    
    private void startScanner()
    {
        // The BeepPlayer is created on the first call and kept for later ones, including each
        // resume; releaseScanner releases it.
        if (soundPlayer == null)
            soundPlayer = new BeepPlayer(this);

// check that the device has play services available.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        // A nonzero result means Play Services is not usable; the library's error dialog is shown
        // with request code 9001 and setup still goes on.
        if (code != 0)
        {
            Dialog dlg = GoogleApiAvailability.getInstance().getErrorDialog(this, code, 9001);
            dlg.show();
        }
        graphicOverlay = (GraphicOverlay) findViewById(R.id.graphicOverlay);
        // The factory gets the overlay, the detection handler and the session colour;
        // MultiProcessor builds one tracker per detected barcode from it.
        BarcodeUpdateListener listener = new BarcodeDetectedHandler(this);
        BarcodeTrackerFactory barcodeFactory = new BarcodeTrackerFactory(graphicOverlay, listener, scanSession.getColor());
        // A detector holds one processor, so calling startScanner again, for example on resume,
        // replaces the earlier one rather than adding a second.
        barcodeDetector.setProcessor(new MultiProcessor.Builder(barcodeFactory).build());
        CameraSource source = scanSession.getCameraSource();
        // With a null source the preview is left untouched; an IOException while starting is
        // logged and the source is released.
        if (source != null)
        {
            try
            {
// start the camera.
                cameraPreview = (CameraSourcePreview) findViewById(R.id.preview);
                cameraPreview.start(source ,graphicOverlay);
            }
            catch (IOException e)
            {
                Log.e("BarcodeScanner", "Unable to start camera source.", e);
                source.release();
            }

        }
    }
    
    final void turnOnFlash()
    {
        // Sets the torch mode and then calls start on the camera source; an IOException from start
        // is only printed.
        scanSession.getCameraSource().setFlashMode("torch");
        
        try
        {
            scanSession.getCameraSource().start();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    final void turnOffFlash()
    {
        // Same steps as turnOnFlash with the flash mode off.
        scanSession.getCameraSource().setFlashMode("off");
        
        try
        {
            scanSession.getCameraSource().start();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    private void releaseScanner()
    {
        // Removes the sticky scanner so a later MainActivity does not receive this session, and
        // this activity's own sticky post. The fields are nulled, so a second call does nothing.
        EventBus.getDefault().removeStickyEvent(BarcodeScanner.class);
        EventBus.getDefault().removeStickyEvent(this);
        if (cameraPreview != null)
        {
            cameraPreview.release();
            cameraPreview = null;
        }
        
        if (soundPlayer != null)
        {
            soundPlayer.release();
            soundPlayer = null;
        }
    }
    
    private void createDatabase()
    {
        // Runs first in onCreate; a failed copy in prepareDatabase ends startup with an Error.
        BarcodeDatabase dbHelper = new BarcodeDatabase(this);
        dbHelper.prepareDatabase();
        dbHelper.close();
    }

    /**
     * Receive the message that the barcode camera has been initialized. We
     * should then start the camera, now that we have a preview.
     * <p/>
     * This is a sticky EventBus subscriber; it is also called directly once
     * the camera session has been built.
     *
     * @param scanner The object containing the barcode camera.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCameraEvent(final BarcodeScanner scanner)
    {
        // scanSession and barcodeDetector must be set before startScanner, which reads both.
        cameraSession = scanner;
        this.scanSession = this.cameraSession.getBuilder();
        barcodeDetector = this.cameraSession.getBuilder().getDetector();
        // setupScanUi must run after startScanner, because updateScanSquare uses graphicOverlay,
        // which startScanner binds.
        startScanner();
        setupScanUi();
    }

    @Override
    public void onBackPressed()
    {
        // An open drawer is closed first. If a drawer page is showing, back returns to the
        // scanner: it restores the Scan selection and title, hides the page, and restarts the
        // session or asks for the camera permission. On the scanner screen, back shows the rate
        // prompt when it is due and otherwise leaves.
        if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawers();
        else
        {
            if (this.contentLayout.getVisibility() == View.GONE)
            {
                clearMenuSelection();
                menuItems.get(0).setChecked(true);
                drawerAdapter.notifyDataSetChanged();
                titleText.setText(getString(R.string.app_name));
                toolbar.findViewById(R.id.ibLRight1).setVisibility(View.GONE);
                findViewById(R.id.flContent).setVisibility(View.GONE);
                if (cameraStarted == true)
                {
                    this.flashButton.setVisibility(View.VISIBLE);
                    this.contentLayout.setVisibility(View.VISIBLE);
                    startScanner();
                }
                else
                {
                    requestCameraPermission();
                }
            }
            else if (!preferences.getBoolean("IS_RATE_IGNORED", false) && preferences.getInt("START_COUNT", 1) % 4 == 0)
                showRateDialog();
            else
                super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        createDatabase();
        initViews();
        this.permissionHelper = new PermissionRequester(this);
        settings = new SessionPreferences(this);
        this.contentLayout = (FrameLayout)findViewById(R.id.topLayout);
        permissionText = (TextView)findViewById(R.id.tvPermission);
        permissionText.setOnClickListener(new PermissionClickListener(this));
        // subscribe to events from EventBus.
        EventBus.getDefault().register(this);
        // Posting the activity as a sticky event lets a subscriber for MainActivity receive this
        // instance even if it registers later.
        EventBus.getDefault().postSticky(this);
        // CameraPermissionListener uses contentLayout, permissionText and flashButton, so they are
        // bound above before the request is made.
        requestCameraPermission();
        setupDrawer();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Only a real finish releases the scanner; a destroy for a configuration change keeps the
        // preview and sticky events.
        if (isFinishing())
            releaseScanner();
    }

    @Override
    public void onItemClick(final AdapterView<?> adapter, final View view, final int position, final long id)
    {
        // Positions include the header row, so position p selects menuItems entry p - 1. The
        // fragment checks keep a tap on the page already showing from rebuilding it. From the
        // scanner screen, every page opens.
        final Fragment currentFragment = getFragmentManager().findFragmentById(R.id.flContent);
        // Both buttons are hidden for every tap; the Scan branch shows the flash button again once
        // a session exists, and the History branch shows ibLRight1.
        toolbar.findViewById(R.id.ibLRight1).setVisibility(View.GONE);
        flashButton.setVisibility(View.GONE);
        // Scan acts only while a page hides the scanner; a tap while the scanner is showing falls
        // to the final else and just closes the drawer.
        if (position == 1 && this.contentLayout.getVisibility() == View.GONE)
        {
            clearMenuSelection();
            menuItems.get(0).setChecked(true);
            titleText.setText(getString(R.string.app_name));
            findViewById(R.id.flContent).setVisibility(View.GONE);
            drawerLayout.closeDrawers();
            if (cameraStarted == true)
            {
                this.flashButton.setVisibility(View.VISIBLE);
                this.contentLayout.setVisibility(View.VISIBLE);
startScanner();
            }
            else
                requestCameraPermission();
        }
        else if (position == 2 && (this.contentLayout.getVisibility() == View.VISIBLE || !(currentFragment instanceof CodeFormFragment)))
        {
            clearMenuSelection();
            // The torch is turned off through the camera and flashOn and the icon are reset before
            // the preview stops. This keeps the flash state consistent when the scanner returns.
            if (flashOn == true)
            {
                flashOn = !flashOn;
                this.flashButton.setImageResource(R.drawable.ic_flash_on_white_24dp);
                turnOffFlash();
            }
            
            if (cameraPreview != null)
                cameraPreview.stop();
            menuItems.get(1).setChecked(true);
            titleText.setText("Generate Code");
            permissionText.setVisibility(View.GONE);
            this.contentLayout.setVisibility(View.GONE);
            ((ImageButton)toolbar.findViewById(R.id.ibLRight1)).setImageResource(R.drawable.dot);
            toolbar.findViewById(R.id.ibLRight1).setVisibility(View.GONE);
            findViewById(R.id.flContent).setVisibility(View.VISIBLE);
            showFragment(new CodeFormFragment());
        }
        else if (position == 3 && (this.contentLayout.getVisibility() == View.VISIBLE || !(currentFragment instanceof GalleryScanFragment)))
            permissionHelper.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},104,new GalleryPermissionListener(this));
        else if (position == 4 && (this.contentLayout.getVisibility() == View.VISIBLE || !(currentFragment instanceof HistoryFragment)))
        {
            clearMenuSelection();
            // Same torch and preview shutdown as the Generate Code branch.
            if (flashOn == true)
            {
                flashOn = !flashOn;
                this.flashButton.setImageResource(R.drawable.ic_flash_on_white_24dp);
                turnOffFlash();
            }
            
            if (cameraPreview != null)
                cameraPreview.stop();
            ((ImageButton)toolbar.findViewById(R.id.ibLRight1)).setImageResource(R.drawable.delete);
            toolbar.findViewById(R.id.ibLRight1).setVisibility(View.VISIBLE);
            menuItems.get(3).setChecked(true);
            titleText.setText("History");
            permissionText.setVisibility(View.GONE);
            this.contentLayout.setVisibility(View.GONE);
            findViewById(R.id.flContent).setVisibility(View.VISIBLE);
            showFragment(new HistoryFragment());
        }
        else if (position == 5 && (this.contentLayout.getVisibility() == View.VISIBLE || !(currentFragment instanceof SettingsFragment)))
        {
            clearMenuSelection();
            if (flashOn == true)
            {
                flashOn = !flashOn;
                this.flashButton.setImageResource(R.drawable.ic_flash_on_white_24dp);
                turnOffFlash();
            }
            
            if (cameraPreview != null)
                cameraPreview.stop();
            menuItems.get(4).setChecked(true);
            titleText.setText("App Settings");
            permissionText.setVisibility(View.GONE);
            this.contentLayout.setVisibility(View.GONE);
            findViewById(R.id.flContent).setVisibility(View.VISIBLE);
            showFragment(new SettingsFragment());
        }
        else if (position == 6)
        {
            clearMenuSelection();
            menuItems.get(5).setChecked(true);
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out " + getString(R.string.app_name)+"-https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
            sendIntent.setType("text/plain");
            startActivity(sendIntent.createChooser(sendIntent, "Share "+getString(R.string.app_name)+" application via"));
            drawerLayout.closeDrawers();
        }
        else if (position == 7)
        {
            clearMenuSelection();
            this.menuItems.get(6).setChecked(true);
            finish();
        }
        else
            drawerLayout.closeDrawers();
        // Refreshes the list so the checked entry matches menuItems after whichever branch ran.
        drawerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // onResume restarts only when a preview was started before and the scanner is showing.
        if (cameraPreview != null)
            cameraPreview.stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to the helper that made the requests: the gallery page asks with
        // its own helper while it is showing.
        final Fragment currentFragment = getFragmentManager().findFragmentById(R.id.flContent);
        if (findViewById(R.id.flContent).getVisibility() == View.VISIBLE && currentFragment instanceof GalleryScanFragment)
            currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        else if (permissionHelper != null)
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Not while a page hides the scanner; going back to it starts the camera then.
        if (cameraPreview != null && this.contentLayout.getVisibility() == View.VISIBLE)
            startScanner();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Registers again when the app comes back after onStop; onCreate made the first register.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop()
    {
        // Pairs with the register call in onCreate, or in onStart on a return.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
