// Stand-in for the support library's fragment transaction, under its shortened name; it hands the
// work on to the framework FragmentTransaction.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class ao {
    private final FragmentTransaction transaction;

    public ao(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Replaces the container's fragment. */
    public ao a(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    /** Commits. */
    public int b() {
        return transaction.commit();
    }
}
