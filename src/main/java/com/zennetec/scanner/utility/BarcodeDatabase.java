/*
 * Manages a prebuilt SQLite file of scanned barcodes. prepareDatabase copies the file from the app
 * assets when no openable file exists. openDatabase opens it read-write into the shared database
 * field, and the query, insert, delete and clear methods all run against that field. Callers must
 * call openDatabase first, because database is null until then. onCreate and onUpgrade are empty,
 * so the schema comes only from the bundled file.
 */
package com.zennetec.scanner.utility;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BarcodeDatabase extends SQLiteOpenHelper {

	private final Context context;
	private SQLiteDatabase database;

	@SuppressLint("SdCardPath")
	private static String databasePath = "/data/data/com.zennetec.scanner/databases/";
	static String databaseName = "barcode.db";

	public BarcodeDatabase(Context context) {
		super(context, databaseName, null, 1);
		this.context = context;
		// Replaces the hard-coded default with this context's real databases folder, so each later
		// path is that folder, a slash, then barcode.db.
		databasePath = context.getDatabasePath(databaseName).getParent() + "/";
	}

	/**
	 * A missing or unopenable file raises SQLiteException and counts as absent; a successful open
	 * is closed at once.
	 */
	private boolean databaseExists() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = databasePath + databaseName;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException e) {
		}
		if (checkDB != null) {
			checkDB.close();
		}

		return checkDB != null ? true : false;
	}

	/**
	 * Copies the bundled database from the assets into the databases folder.
	 *
	 * @throws IOException if the copy fails
	 */
	private void copyDatabaseFromAssets() throws IOException {
		InputStream mInput = context.getAssets().open(databaseName);
		String outFileName = databasePath + databaseName;
		OutputStream mOutput = new FileOutputStream(outFileName);
		byte[] mBuffer = new byte[1024];
		int mLength;
		// read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
		// just read, at most 1024.
		while ((mLength = mInput.read(mBuffer)) > 0) {
			mOutput.write(mBuffer, 0, mLength);
		}
		mOutput.flush();
		mOutput.close();
		mInput.close();
	}
	public Cursor getBarcodeDetail(String id) {
		Cursor cursor = database.rawQuery(
				"select * from barcode_detail where id =?", new String[] { String.valueOf(id) });
		// The cursor is left on the first matching row, so the caller can read it directly; the
		// caller must close it.
		if (cursor != null)
			cursor.moveToFirst();
		return cursor;
	}

	public void prepareDatabase() {
		if (!databaseExists()) {
			// Opening and closing through the helper creates the databases folder and an empty
			// file, which the asset copy then overwrites.
			database = this.getReadableDatabase();

			database.close();
			try {
				copyDatabaseFromAssets();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {

	}

	public void insertIfAbsent(ContentValues values, String type,
			String result) {
		Cursor cursor = database.rawQuery(
				"select id from barcode_detail where type =? and result =?",
				new String[] { String.valueOf(type), String.valueOf(result) });
		// Deduplicates on type plus result: if any row already has both, values is not inserted;
		// the cursor is closed in either case.
		if (cursor != null && cursor.getCount() > 0) {
		} else {
			database.insert("barcode_detail", null, values);
		}
		if (cursor != null)
			cursor.close();
	}

	public void openDatabase() {
		String myPath = databasePath + databaseName;
		database = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	public void deleteBarcode(String id) {
		database.delete("barcode_detail", "id =?", new String[] { String.valueOf(id) });
	}

	public Cursor getAllBarcodes() {
		// Rows come back by id descending, with the cursor on the first row; the caller owns and
		// closes it.
		Cursor cursor = database.rawQuery("select * from barcode_detail ORDER BY id DESC", null);
		if (cursor != null)
			cursor.moveToFirst();
		return cursor;
	}

	@Override
	public synchronized void close() {
		// Closes the handle from openDatabase before the helper closes its own.
		if (database != null)
			database.close();
		super.close();
	}

	public void clearHistory() {
		database.execSQL("delete from barcode_detail");
	}

}
