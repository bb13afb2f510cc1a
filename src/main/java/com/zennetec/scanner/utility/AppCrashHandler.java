/*
 * Forwards each uncaught exception, with the thread that threw it, to the application it was built
 * with.
 */
package com.zennetec.scanner.utility;

class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    final UIApplication application;

    AppCrashHandler(UIApplication uiApplication) {
        this.application = uiApplication;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        // Delegates all crash handling to the application.
        this.application.handleUncaughtException(thread, th);
    }
}
