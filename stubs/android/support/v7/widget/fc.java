// Stand-in for the support library's RecyclerView.ViewHolder, under its shortened name.
package android.support.v7.widget;

import android.view.View;

public class fc extends RecyclerView.ViewHolder {
    public fc(View itemView) {
        super(itemView);
    }
}
