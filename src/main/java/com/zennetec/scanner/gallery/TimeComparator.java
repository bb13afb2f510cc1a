/*
 * Orders gallery items by the decimal text of their timestamps, ignoring case. For equal-length
 * values such as 1500 and 1600 this matches numeric order, but 999 sorts after 1000.
 */
package com.zennetec.scanner.gallery;

import com.zennetec.scanner.mygallary.GalleryItem;

import java.util.Comparator;

public class TimeComparator implements Comparator {

    final GalleryScanFragment gallery;

    public TimeComparator(GalleryScanFragment gallery) {
        this.gallery = gallery;
    }

    @Override
    public int compare(Object o1, Object o2) {

        GalleryItem gi1 = (GalleryItem) o1;
        GalleryItem gi2 = (GalleryItem) o2;

        return (String.valueOf(gi1.getTimestamp())).compareToIgnoreCase(
                String.valueOf(gi2.getTimestamp()));
    }

}
