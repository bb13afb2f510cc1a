/*
 * Orders gallery items by the text of their thumbnail path, which loadImages sets to the cursor
 * row number. compareToIgnoreCase compares as text, so "10" sorts before "2".
 */
package com.zennetec.scanner.gallery;

import com.zennetec.scanner.mygallary.GalleryItem;

import java.util.Comparator;

public class LocationComparator implements Comparator {

    final GalleryScanFragment gallery;

    public LocationComparator(GalleryScanFragment gallery) {
        this.gallery = gallery;
    }

    @Override
    public int compare(Object o1, Object o2) {
        GalleryItem gi1 = (GalleryItem) o1;
        GalleryItem gi2 = (GalleryItem) o2;
        return (String.valueOf(gi1.getThumbnailPath())).compareToIgnoreCase(
                String.valueOf(gi2.getThumbnailPath()));
    }
}
