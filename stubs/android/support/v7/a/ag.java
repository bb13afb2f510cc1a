// Stand-in for the support library's activity base, under the shortened name the app was built
// against; it hands the work on to the framework Activity, ActionBar and FragmentManager.
package android.support.v7.a;

import android.app.Activity;
import android.app.ActionBar;
import android.support.v4.app.Fragment;
import android.support.v4.app.ao;
import android.widget.Toolbar;

public class ag extends Activity {

    /** Sets the toolbar as this screen's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar's display options. */
    public Bar g() {
        return new Bar(getActionBar());
    }

    public Fragments f() {
        return new Fragments();
    }

    public static class Bar {
        private final ActionBar bar;

        Bar(ActionBar bar) {
            this.bar = bar;
        }

        public void a(boolean enabled) {
            bar.setDisplayHomeAsUpEnabled(enabled);
        }

        public void b(boolean enabled) {
            bar.setDisplayShowTitleEnabled(enabled);
        }

        public void c(boolean enabled) {
            bar.setDisplayShowHomeEnabled(enabled);
        }
    }

    public class Fragments {
        /** Begins a transaction. */
        public ao a() {
            return new ao(getFragmentManager().beginTransaction());
        }

        /** The fragment shown in the container. */
        public Fragment a(int containerId) {
            return (Fragment) getFragmentManager().findFragmentById(containerId);
        }
    }
}
