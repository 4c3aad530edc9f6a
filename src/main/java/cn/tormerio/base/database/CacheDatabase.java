package cn.tormerio.base.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.tormerio.base.utilities.JsonParser;
import cn.tormerio.base.vo.PhotoInfoTabVO;

import org.json.JSONException;

/**
 * Keeps the last answer of each list request, keyed by request URL and tab id, for use when the
 * server cannot be reached.
 */
public class CacheDatabase extends SQLiteOpenHelper {
	private static CacheDatabase instance;

	private CacheDatabase(Context context) {
		super(context, "cache.db", null, 1);
	}

	/** The open helper, or null until a cache call has opened it. */
	public static CacheDatabase getInstance() {
		return instance;
	}

	private static synchronized SQLiteDatabase open(Context context) {
		if (instance == null)
			instance = new CacheDatabase(context.getApplicationContext());
		return instance.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE cache (url TEXT, tabId TEXT, json TEXT, PRIMARY KEY (url, tabId))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public static void saveCache(Context context, String url, String tabId, String json) {
		ContentValues values = new ContentValues();
		values.put("url", url);
		values.put("tabId", tabId);
		values.put("json", json);
		open(context).replace("cache", null, values);
	}

	/** The cached list of that request and tab, or null when none is kept or it cannot be read. */
	public static PhotoInfoTabVO getPhotoInfoTabCache(Context context, String url, String tabId) {
		Cursor cursor = open(context).rawQuery(
				"SELECT json FROM cache WHERE url = ? AND tabId = ?",
				new String[] { url, tabId });
		try {
			return cursor.moveToFirst() ? PhotoInfoTabVO.createFromJSON(JsonParser
					.parse(cursor.getString(0))) : null;
		} catch (JSONException e) {
			return null;
		} finally {
			cursor.close();
		}
	}
}
