/*
 * Stores five on/off settings as booleans in the private Barcode_Session shared preferences:
 * sound, focus, copy, history and URL. Each setter writes one key and commits. Each getter reads
 * its key back with a default, but returns false when the context is null. The setters have no
 * null check.
 */
package com.zennetec.scanner.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionPreferences {

	public Context context;
	private final String PREFS_NAME = "Barcode_Session";
	private final String KEY_HISTORY = "history";
	private final String KEY_COPY = "copy";
	private final String KEY_FOCUS = "focus";
	private final String KEY_SOUND = "sound";
	private final String KEY_URL = "url";

	public SessionPreferences(Context context){
		this.context = context;
	}
	
	public void setSoundEnabled(boolean isSoundEnabled)
	{
		// commit blocks until the write is stored and returns whether it succeeded; that result is
		// ignored here.
		SharedPreferences	settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(KEY_SOUND, isSoundEnabled);

		editor.commit();
	}

	public boolean isSoundEnabled()
	{
		// Defaults to true when never set; a null context yields false instead.
		boolean sound=false;
		if(context!=null){
		SharedPreferences	settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		sound = settings.getBoolean(KEY_SOUND, true);
		}
		return sound;
	}

	public void setFocusEnabled(boolean isFocusEnabled)
	{
		SharedPreferences	settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(KEY_FOCUS, isFocusEnabled);

		editor.commit();
	}

	public boolean isFocusEnabled()
	{
		boolean focus=false;
		if(context!=null){
			SharedPreferences	settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			// Focus also defaults to true when unset, and to false with a null context.
			focus = settings.getBoolean(KEY_FOCUS, true);
		}
		return focus;
	}

	public void setCopyEnabled(boolean isCopyEnabled)
	{
		SharedPreferences	settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(KEY_COPY, isCopyEnabled);

		editor.commit();
	}

	public boolean isCopyEnabled()
	{
		boolean copy=false;
		if(context!=null){
			SharedPreferences	settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			// Copy also defaults to true when unset, and to false with a null context.
			copy = settings.getBoolean(KEY_COPY, true);
		}
		return copy;
	}

	public void setHistoryEnabled(boolean isHistoryEnabled)
	{
		SharedPreferences	settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(KEY_HISTORY, isHistoryEnabled);

		editor.commit();
	}

	public boolean isHistoryEnabled()
	{
		boolean history=false;
		if(context!=null){
			SharedPreferences	settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			// History also defaults to true when unset, and to false with a null context.
			history = settings.getBoolean(KEY_HISTORY, true);
		}
		return history;
	}

	public void setUrlEnabled(boolean isUrlEnabled)
	{
		SharedPreferences	settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(KEY_URL, isUrlEnabled);

		editor.commit();
	}

	public boolean isUrlEnabled()
	{
		boolean url=false;
		if(context!=null){
			SharedPreferences	settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			// Unlike the other four settings, URL defaults to false when never set.
			url = settings.getBoolean(KEY_URL, false);
		}
		return url;
	}



}
