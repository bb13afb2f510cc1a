// Stand-in for the support library's alert-dialog builder, under its shortened name; it hands the
// work on to the framework AlertDialog.Builder.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class af {
    private final AlertDialog.Builder builder;

    public af(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** Cancelable. */
    public af a(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    /** Title. */
    public af a(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    /** Title. */
    public af a(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    /** Message. */
    public af b(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    /** Positive button. */
    public af a(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    /** Negative button. */
    public af b(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Neutral button. */
    public af c(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(text, listener);
        return this;
    }

    /** Creates the dialog. */
    public AlertDialog b() {
        return builder.create();
    }

    /** Creates and shows the dialog. */
    public AlertDialog c() {
        return builder.show();
    }
}
