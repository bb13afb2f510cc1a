// Stand-in for the ad service's request builder under its shortened name (no ad network here).
package com.google.android.gms.ads;

public class f {
    public d_2 a() {
        return new d_2();
    }
}
