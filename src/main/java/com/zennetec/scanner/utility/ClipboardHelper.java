/*
 * Two UI helpers bound to one context: hiding the soft keyboard and copying text to the system
 * clipboard with a short toast.
 */
package com.zennetec.scanner.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class ClipboardHelper {
	public Context context;

	public ClipboardHelper(Context context) {
		this.context = context;
	}

	public void hideKeyboard() {
		if (context != null) {
			try{
				InputMethodManager inputManager = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The cast requires the context to be an Activity with a focused view; otherwise
				// the call throws, and the catch prints and ignores the error.
				inputManager.hideSoftInputFromWindow(((Activity) context)
						.getCurrentFocus().getWindowToken(), 0);
			} catch (StackOverflowError e) {
				e.printStackTrace();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public boolean copyToClipboard(String text) {
		boolean success=false;
		try {
			// Before Honeycomb only the older text ClipboardManager exists; later versions store a
			// plain-text ClipData labelled message.
			if(Build.VERSION.SDK_INT <Build.VERSION_CODES.HONEYCOMB){
				android.text.ClipboardManager cb = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				cb.setText(text);

				Toast.makeText(context,"copy to clipboard!",Toast.LENGTH_SHORT).show();
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("message", text);
				clipboard.setPrimaryClip(clip);
				Toast.makeText(context,"copy to clipboard!",Toast.LENGTH_SHORT).show();
			}
			// Reached only when the copy and toast calls complete; any exception skips it and the
			// method returns false.
			success=true;
		} catch (Exception e) {
		}
		return success;
	}

}
