/*
 * Shows device images in a three-column grid and lets the user scan one for barcodes. Setup asks
 * for storage read permission with code 101. Once that is granted, PermissionResultListener starts
 * LoadImagesTask, which runs loadImages off the main thread and puts the result into mediaItems.
 * The toolbar filter button opens a popup whose picks ask for read and write permission with code
 * 102 before sortByTime or sortByLocation reorder mediaItems. Permission results arrive in
 * onRequestPermissionsResult and are passed on to permissionHelper.
 */
package com.zennetec.scanner.gallery;

import android.Manifest;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zennetec.scanner.R;
import com.zennetec.scanner.mygallary.GalleryItem;
import com.zennetec.scanner.utility.PermissionRequester;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class GalleryScanFragment extends Fragment {
    /**
     * FilterMenuItemListener also requests through this helper. It is created in initViews, so it
     * is null until the view exists.
     */
    PermissionRequester permissionHelper;

    RecyclerView recyclerView;
    GalleryAdapter galleryAdapter;
    private Toolbar toolbar = null;
    /**
     * Also the anchor the popup menu opens under.
     */
    private ImageButton filterButton;

    /**
     * Holds GalleryItem objects. LoadImagesTask puts in the list that loadImages builds, the sort
     * methods reorder it in place, and the adapter reads it by position, all on the main thread.
     */
    ArrayList mediaItems;
    /**
     * Comes from the activity's layout. LoadImagesTask hides it and shows recyclerView once images
     * are loaded.
     */
    ProgressBar progressBar;

    /**
     * Toggle counter for time sorting. An even value means the next time pick sorts, and an odd
     * value means it reverses.
     */
    int timeSortCount = 0;
    /**
     * Toggle counter for location sorting: even means the next pick sorts, odd means it reverses.
     * Each sort resets the other counter to 0, so after Time, Time, Location the location pick
     * sorts rather than reverses.
     */
    int locationSortCount = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallary, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        // Starts empty, so the adapter reports zero items until LoadImagesTask swaps in the loaded
        // list.
        mediaItems = new ArrayList();

        // Looked up in the activity's layout, not this fragment's view, so the hosting activity
        // must supply tool_bar and progressBar.
        toolbar =
                (Toolbar) getActivity().findViewById(R.id.tool_bar);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);

        // HistoryFragment wires the same toolbar button id to delete-all, so the listener set last
        // decides what a press does.
        filterButton = (ImageButton) toolbar.findViewById(R.id.ibLRight1);
        filterButton.setOnClickListener(new FilterButtonListener(this));

        permissionHelper = new PermissionRequester(getActivity());

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        galleryAdapter = new GalleryAdapter(this);
        recyclerView.setAdapter(galleryAdapter);

        // Loading waits for this permission. Code 101 is what makes PermissionResultListener start
        // LoadImagesTask.
        permissionHelper.requestPermissions(
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101,
                new PermissionResultListener(this));
    }

    /**
     * Builds filter_menu each time the button is pressed, and picks go to FilterMenuItemListener.
     */
    final void showFilterMenu() {
        PopupMenu popup = new PopupMenu(getActivity(),
                filterButton);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.filter_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new FilterMenuItemListener(this));
        popup.show();
    }

    // The first call sorts the list, later calls flip its order.
    final void sortByTime() {
        locationSortCount = 0;
        // Example: counts 0 then 1 sort and then reverse, which gives descending order, and count
        // 2 sorts again.
        if (timeSortCount % 2 == 0) {
            Collections.sort(mediaItems, new TimeComparator(this));
        } else {
            Collections.reverse(mediaItems);
        }
        ++timeSortCount;
        // Collections.sort and reverse change the list in place, so the adapter is told to redraw
        // every cell.
        galleryAdapter.notifyDataSetChanged();
    }

    // The first call sorts the list, later calls flip its order.
    final void sortByLocation() {
        timeSortCount = 0;
        if (locationSortCount % 2 == 0) {
            Collections.sort(mediaItems, new LocationComparator(this));
        } else {
            Collections.reverse(mediaItems);
        }
        ++locationSortCount;
        galleryAdapter.notifyDataSetChanged();
    }

    /**
     * Called from LoadImagesTask's background step. Builds a new list, which replaces the whole
     * mediaItems list, with one item per MediaStore image row, queried in title order.
     */
    final ArrayList loadImages() {
        ArrayList items = new ArrayList();
        Cursor cur = null;
        int x;
        File f;
        // Rows come back in title order, and that order fixes the row numbers stored as thumbnail
        // paths.
        final String orderBy = "title";
        String[] projection =
                {MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE,
                        MediaStore.Images.Media._ID, MediaStore.MediaColumns.DATA,
                        MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.MIME_TYPE,
                        MediaStore.MediaColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN};
        cur =
                getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, null, null, orderBy);

        // A null cursor yields an empty list.
        if (null != cur) {

            for (x = 0; x < cur.getCount(); x++) {

                // An error while reading one row is logged and skips only that row. One example is
                // getColumnIndexOrThrow not finding a column.
                try {
                    cur.moveToPosition(x);
                    GalleryItem gi = new GalleryItem();
                    // The row number as text, e.g. "2" for the third row. LocationComparator sorts
                    // on it.
                    gi.setThumbnailPath(x + "");
                    gi.setIndex(cur.getInt(cur.getColumnIndex(MediaStore.Images.Media._ID)));
                    gi.setTitle(cur.getString(cur.getColumnIndex(MediaStore.MediaColumns.DATA)));
                    gi.setSubtitle(cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.MIME_TYPE)));
                    gi.setImagePath(cur.getString(cur.getColumnIndex(MediaStore.MediaColumns.DATA)));
                    // DATE_TAKEN becomes the timestamp that TimeComparator sorts on.
                    gi.setTimestamp(cur.getLong(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)));
                    gi.setAuthor(cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.LATITUDE)));
                    gi.setTag(cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.LONGITUDE)));

                    // only keep images whose file is still on the device
                    f = new File(gi.getTitle());
                    if (f.exists()) {
                        items.add(gi);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cur.close();
        }
        return items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Handles the Time and Location ids with the same toggle rules as sortByTime and
        // sortByLocation. Any other id goes to the superclass, and its result is returned.
        switch (item.getItemId()) {
            case R.id.Time:
                locationSortCount = 0;
                if (timeSortCount % 2 == 0) {
                    Collections.sort(mediaItems, new TimeComparator(this));
                } else {
                    Collections.reverse(mediaItems);
                }
                ++timeSortCount;
                galleryAdapter.notifyDataSetChanged();
                break;
            case R.id.Location:
                timeSortCount = 0;
                if (locationSortCount % 2 == 0) {
                    Collections.sort(mediaItems, new LocationComparator(this));
                } else {
                    Collections.reverse(mediaItems);
                }
                ++locationSortCount;
                galleryAdapter.notifyDataSetChanged();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * DecodeBarcodeTask calls this when no barcode is found. It shows the custom toast layout at
     * the bottom centre for the long duration.
     */
    final void showToast() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast, null);

        Toast toast = new Toast(getActivity());
        toast.setView(layout);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // permissionHelper is set only in initViews, so results that arrive before the view is
        // created are dropped.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
