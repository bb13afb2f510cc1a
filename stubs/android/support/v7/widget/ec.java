// Stand-in for the support library's RecyclerView.Adapter, under its shortened name.
package android.support.v7.widget;

public abstract class ec extends RecyclerView.Adapter<fc> {
}
