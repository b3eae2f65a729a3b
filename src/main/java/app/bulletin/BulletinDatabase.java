/*
 * Stores bulletin records in one SQLite table, vmpedbulletin, keyed by a unique bulletin id.
 * insertBulletin turns a JSON object into a row. queryBulletins returns cursors for one volcano or
 * for the latest bulletin date. recreateTable rebuilds the table with onCreate's schema. Each
 * method reopens the writable database into the shared database field.
 */
package app.bulletin;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class BulletinDatabase extends SQLiteOpenHelper {

  public SQLiteDatabase database;

  public BulletinDatabase(Context context) {
    super(context, "vmepd.db", null, 1);
  }

  public void insertBulletin(JSONObject bulletinObject) throws JSONException {
    // Stored as isopened, not as type: 1 when vd_id is one of the six listed ids, 0 for any other
    // id.
    int type = 0;
    database = getWritableDatabase();

    // A null object writes nothing, though the writable database has already been opened.
    if (bulletinObject != null) {
      String volcanoId = bulletinObject.getString("vd_id");
      if (volcanoId.equals("571") || volcanoId.equals("574") || volcanoId.equals("565") ||
          volcanoId.equals("580") || volcanoId.equals("562") || volcanoId.equals("583"))
        type = 1;

      ContentValues contentValues = new ContentValues();
      contentValues.put("b_id", bulletinObject.getString("id"));
      contentValues.put("vd_id", volcanoId);
      contentValues.put("isopened", type);
      contentValues.put("type", bulletinObject.getString("type"));
      contentValues.put("bdate", bulletinObject.getString("bdate"));
      contentValues.put("datecreated", bulletinObject.getString("created"));
      // With b_id UNIQUE, CONFLICT_REPLACE makes a bulletin seen again overwrite its earlier row
      // instead of failing.
      database.insertWithOnConflict(
            "vmpedbulletin", null, contentValues,
              SQLiteDatabase.CONFLICT_REPLACE);
    }
  }

  public boolean hasObservColumn() {
    boolean bool = false;
    database = getWritableDatabase();
    Cursor cursor = database.rawQuery("SELECT * FROM vmpedbulletin LIMIT 1", null);

    if (cursor.getCount() > 0) {
      while (cursor.moveToNext()) {
        // Index 6 is the seventh column; in the schema created here that is datecreated, so true
        // comes only from a table laid out differently. An empty table gives false.
        if (cursor.getColumnName(6).equals("observ"))
          bool = true;
      }
    }
    cursor.close();

    return bool;
  }

  public void recreateTable() {
    database = getWritableDatabase();
    // Without IF EXISTS this throws when the table is missing.
    database.execSQL("DROP TABLE vmpedbulletin");
    database.execSQL("CREATE TABLE IF NOT EXISTS vmpedbulletin (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "b_id INTEGER UNIQUE," +
            "vd_id INTEGER NOT NULL," +
            "isopened INTEGER NOT NULL," +
            "type INTEGER NOT NULL," +
            "bdate TEXT NOT NULL," +
            "datecreated TEXT NOT NULL );");
  }

  public Cursor queryBulletins(int volcanoId) {
    database = getWritableDatabase();

    // Zero or negative ids take the latest-date branch. The caller must close the returned cursor.
    if (volcanoId > 0) {
      return database.rawQuery("SELECT * FROM vmpedbulletin " +
              "WHERE vd_id = " + volcanoId +
              " ORDER BY datecreated DESC", null);
    } else {

      String latestBulletinDate = "";
      database = getWritableDatabase();

      // Picks the greatest bdate compared as text, so dates must sort as strings for it to be the
      // newest.
      Cursor cursor = database.rawQuery("SELECT bdate FROM " +
              "vmpedbulletin " +
              "GROUP BY bdate " +
              "ORDER BY bdate DESC LIMIT 1", null);

      if (cursor.getCount() > 0) {
        while (cursor.moveToNext())
          latestBulletinDate = cursor.getString(0);
      }
      cursor.close();

      return database.rawQuery("SELECT * FROM vmpedbulletin " +
              "WHERE bdate = ? " +
              "ORDER BY datecreated DESC", new String[] {latestBulletinDate});
    }
  }

  @Override
  public void onCreate(SQLiteDatabase database) {
    database.execSQL("CREATE TABLE IF NOT EXISTS vmpedbulletin (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "b_id INTEGER UNIQUE," +
            "vd_id INTEGER NOT NULL," +
            "isopened INTEGER NOT NULL," +
            "type INTEGER NOT NULL," +
            "bdate TEXT NOT NULL," +
            "datecreated TEXT NOT NULL );");
  }

  @Override
  public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
  }
}
