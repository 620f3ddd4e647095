package org.ng.android.tgdl.db;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Class DataBaseHelper
 * 
 * Creates, opens, and manages the asests-preferences-file required by the
 * application
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private final static String TAG = "TransitGDLActivity";// Tag just for the
															// LogCat window

	private static String DB_PATH = "/data/data/org.ng.android.tgdl/databases/";
	private static String DB_NAME = "data.mp3";
	private final Context myContext;// application-context
	public SQLiteDatabase myDataBase; // database-handler
	/**
	 * The constructor overwrites this with the directory alone, and every use appends DB_NAME to
	 * it.
	 */
	public String myPath = DB_PATH + DB_NAME;

	/**
	 * init the handler
	 * 
	 * @param context
	 *            application-context
	 */
	public DataBaseHelper(final Context context) {
		// The helper's own database name is the full external-storage path, so
		// getWritableDatabase() opens that file rather than one in the app's private databases
		// folder.
		super(context, Environment.getExternalStorageDirectory() + DB_PATH
				+ DB_NAME, null, 1);
		this.myContext = context;
		// directory of the database on the external storage
		this.myPath = Environment.getExternalStorageDirectory() + DB_PATH;
	}

	/**
	 * Creates an empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {

		this.copyDataBase();
	}

	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			final String cPath = this.myPath + DataBaseHelper.DB_NAME;
			checkDB = SQLiteDatabase.openOrCreateDatabase(cPath, null);
		} catch (final SQLiteException e) {
			// database does't exist yet.
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	}

	/**
	 * Xopy your database from your local assets-preferences-file to the just
	 * created empty database in the system folder, from where it can be
	 * accessed and handled. This is done by transfering bytestream.
	 * */
	public void copyDataBase() throws IOException {
		// Open your local db as the input stream
		final InputStream myInput = this.myContext.getAssets().open(
				DB_NAME,
				AssetManager.ACCESS_BUFFER);

		// Path to the just created empty db
		final String outFileName = this.myPath + DB_NAME;

		final File oDirs = new File(this.myPath);
		final File oFile = new File(outFileName);
		// An existing file is deleted first, so each call replaces the database with the asset's
		// contents.
		if (oFile.exists()) {
			oFile.delete();
		}
		try {
			// FileOutputStream cannot create missing directories, so the parent folders on
			// external storage must exist before the copy.
			if (!oDirs.exists()) {
				oDirs.mkdirs();
			}
		} catch (final SecurityException e) {
			e.printStackTrace();
		}
		copyFile(myInput, outFileName);
	}

	/**
	 * Copies the stream into toFile. Both streams are closed in finally, including the one the
	 * caller passed in. Close failures are ignored. A failed read or write deletes the partial
	 * toFile and is thrown on.
	 */
	private void copyFile(final InputStream fromFile, final String toFile)
			throws IOException {
		InputStream from = null;
		FileOutputStream to = null;
		try {
			from = fromFile;
			to = new FileOutputStream(toFile);
			// Only bytesRead bytes of each read are written, so a short last chunk, e.g. 300 of
			// 1024, is not padded.
			final byte[] buffer = new byte[1024];
			int bytesRead;
			while ((bytesRead = from.read(buffer)) != -1) {
				to.write(buffer, 0, bytesRead); // write
			}
		} catch (final IOException ef) {
			ef.printStackTrace();
			Log.v("IO", ef.getMessage());
			new File(toFile).delete();
			throw ef;
		} finally {
			if (from != null) {
				try {
					from.close();
				} catch (final IOException e) {
				}
			}
			if (to != null) {
				try {
					to.close();
				} catch (final IOException e) {
				}
			}
		}
	}

	/**
	 * set the full path for the assets-preferences-file
	 * 
	 * @param cPath
	 *            Path to the file
	 */
	public void setPath(final String cPath) {
		// Expects a directory ending in a separator, since DB_NAME is appended directly: "/x/"
		// gives "/x/data.mp3".
		this.myPath = cPath;
	}

	/**
	 * Opens the database
	 */
	public void openDataBase() throws SQLException {
		// Open the database
		try {
			// Without the CREATE flag the file must already exist. On failure the error is logged
			// and myDataBase keeps its previous value.
			this.myDataBase = SQLiteDatabase.openDatabase(this.myPath
					+ DB_NAME, null,
					SQLiteDatabase.OPEN_READWRITE);
			Log.d("DB", "OPENED");
		} catch (final SQLiteException exception) {
			Log.e(DataBaseHelper.TAG, exception.getMessage());
		}
	}

	private DataBaseHelper dbManager;

	private SQLiteDatabase db;

	/**
	 * init the database
	 */
	public DataBaseHelper open() {
		this.dbManager = new DataBaseHelper(this.myContext);
		this.db = this.dbManager.getWritableDatabase();
		return this;
	}

	/**
	 * Closes the handles opened by openDataBase() and open() as well as the one the helper manages
	 * itself.
	 */
	@Override
	public synchronized void close() {
		if (this.myDataBase != null) {
			this.myDataBase.close();
		}
		if (this.dbManager != null) {
			this.dbManager.close();
		}
		super.close();
	}

	/**
	 * get Recordset representing the correct data for the ID given to the
	 * function
	 * 
	 * @param nID
	 *            position to fetch the data from
	 * 
	 * @return contains the data for the requested position stored in an array
	 *         which is generated by the container
	 */
	public String[] getResults(final int nID) {
		String[] aResult;
		if (this.myDataBase != null && this.myDataBase.isOpen()) {
			final String select = "SELECT * FROM " + "positions"
					+ " WHERE _id = " + nID + ";";
			final Cursor c = this.myDataBase.rawQuery(select, null);
			// The cursor starts before the first row, so it must be moved before reading. Columns
			// follow onCreate: 0 _id, 1 Name, 2 Position.
			if (!c.moveToFirst()) {
				c.close();
				return new String[] { "EMPTY", "0 0" };
			}
			// Result order is Name, Position, then _id as text. A closed database or a missing row
			// gives only two entries.
			aResult = new String[3];
			aResult[0] = c.getString(1);
			aResult[1] = c.getString(2);
			aResult[2] = String.valueOf(c.getInt(0));
			c.close();
		} else {
			aResult = new String[2];
			aResult[0] = "EMPTY";
			aResult[1] = "0 0";
		}
		return aResult;
	}

	/**
	 * Creates the basic structure of the data-base just in case it is not
	 * already created
	 * 
	 * @param database
	 *            the database-handler
	 */
	@Override
	public void onCreate(final SQLiteDatabase database) {
		// Any existing positions table is dropped first, so creation always starts empty.
		database.execSQL("DROP TABLE IF EXISTS positions");
		final String TABLE_CREATE = "create table if not exists "
				+ "positions" + " (" + "_id"
				+ " integer primary key autoincrement not null," + "Name"
				+ " text not null," + "Position" + " text not null);";
		database.execSQL(TABLE_CREATE);
	}

	/**
	 * Just to follow up the changes in the structure
	 * 
	 * @param db
	 *            database-handler
	 * @param oldVersion
	 *            Number to identify former versions
	 * @param newVersion
	 *            Number to identify the latest version
	 */
	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {
		Log.w("tag", "Upgrading database from version which will destroy all old data");
		// An upgrade discards all stored rows and rebuilds the table.
		db.execSQL("DROP TABLE IF EXISTS " + "positions");
		this.onCreate(db);
	}
}
