// Stand-in for the support library's drawer toggle, under its shortened name: the listener that
// DrawerLayout tells of each open and close; it refreshes the activity's options menu then.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class e {
    private final Activity activity;

    public e(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        this.activity = activity;
    }

    /** The drawer opened. */
    public void a(View drawer) {
        activity.invalidateOptionsMenu();
    }

    /** The drawer closed. */
    public void b(View drawer) {
        activity.invalidateOptionsMenu();
    }
}
