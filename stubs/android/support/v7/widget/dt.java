// Stand-in for the support library's popup menu, under its shortened name; it hands the work on
// to the framework PopupMenu.
package android.support.v7.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

public class dt {
    private final PopupMenu popup;

    public dt(Context context, View anchor) {
        popup = new PopupMenu(context, anchor);
    }

    public Menu a() {
        return popup.getMenu();
    }

    public MenuInflater b() {
        return popup.getMenuInflater();
    }

    public void a(final dv listener) {
        popup.setOnMenuItemClickListener(listener::a);
    }

    public void c() {
        popup.show();
    }
}
