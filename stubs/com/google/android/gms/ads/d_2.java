// Stand-in for the ad service's request under its shortened name (no ad network here).
package com.google.android.gms.ads;

public class d_2 extends AdRequest {
}
