/*
 * At startup, installs an AppCrashHandler built with this application as the default handler for
 * uncaught exceptions on every thread.
 */
package com.zennetec.scanner.utility;

import android.app.Application;
import android.util.Log;

public class UIApplication extends Application {

	public void handleUncaughtException(Thread thread, Throwable e) {
		e.printStackTrace();
		Log.d("log_Tag", "Uncaught Exception found!!!");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Thread.setDefaultUncaughtExceptionHandler(new AppCrashHandler(this));
	}
}
