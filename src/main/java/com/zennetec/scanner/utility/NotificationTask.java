/*
 * AsyncTask that shows a notification for a saved image. doInBackground returns the first argument
 * passed to execute. onPostExecute, on the main thread, builds a notification with that bitmap as
 * its large icon; tapping it opens the image at filePath through its media store URI. It then
 * plays the default notification sound. contentText and filePath come from the constructor.
 */
package com.zennetec.scanner.utility;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;

import com.zennetec.scanner.R;

import java.io.File;
import java.io.IOException;

public class NotificationTask extends AsyncTask {

	String contentText;
	Context context;
	String filePath;

	public NotificationTask(Context context, String contentText, String filePath) {
		this.contentText = contentText;
		this.context = context;
		this.filePath = filePath;
	}

	/**
	 * Looks the file up by absolute path. A match returns the table URI with the row id appended.
	 * If there is no match but the file exists, a new row is inserted and its URI is returned.
	 * Otherwise the result is null.
	 */
	public static Uri getMediaUri(Context context, File image) {
		String path = image.getAbsolutePath();
		Uri uri= null;
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { path }, null);
		if (cursor != null && cursor.moveToFirst()) {

			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			// For example, row id 42 yields the external images content URI with 42 appended as
			// its last segment.
			uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
		} else if (image.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, path);
			uri = context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		if (cursor != null)
			cursor.close();


		return uri;
	}


	protected Bitmap firstBitmap(Bitmap... bitmaps) {
		return bitmaps[0];
	}


	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	protected void showNotification(Bitmap result) {
		// This calls AsyncTask's own onPostExecute, not the override below, so the call does not
		// recurse.
		super.onPostExecute(result);
		try {

			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(android.content.Context.NOTIFICATION_SERVICE);

			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, getMediaUri(context, new File(filePath)));

			PendingIntent pending = PendingIntent.getActivity(context, 0, intent, 0);

			Notification n = new Notification.Builder(context)
				.setContentTitle(context.getResources().getString(R.string.app_name))
				.setContentText(contentText)
				.setContentIntent(pending)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setLargeIcon(result).build();


			// FLAG_AUTO_CANCEL removes the notification once the user taps it.
			n.flags |= Notification.FLAG_AUTO_CANCEL;


			// The fixed id 1 makes each new notification replace the previous one posted with that
			// id.
			notificationManager.notify(1, n);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Uri notification = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		// A player that starts successfully is handed to the completion listener; each setup
		// failure caught below releases it at once.
		MediaPlayer mMediaPlayer = new MediaPlayer();
		try {
			mMediaPlayer.setDataSource(context, notification);
			mMediaPlayer
			.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
			mMediaPlayer.prepare();
			mMediaPlayer.setOnCompletionListener(new PlayerReleaseListener(this));
			mMediaPlayer.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			mMediaPlayer.release();
		} catch (SecurityException e) {
			e.printStackTrace();
			mMediaPlayer.release();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			mMediaPlayer.release();
		} catch (IOException e) {
			e.printStackTrace();
			mMediaPlayer.release();
		}
	}

	@Override
	protected Object doInBackground(Object[] bitmaps) {
		// Passes the execute arguments through unchanged; the result is the first one.
		return firstBitmap((Bitmap[])bitmaps);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	protected void onPostExecute(Object result) {
		showNotification((Bitmap)result);
	}
}
