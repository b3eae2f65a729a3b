/*
 * Runs one short job on its own thread, chosen by mode: 1 posts a step to the main activity's
 * handler, 0 prepares the bulletin database, and any other value posts a step to a sync fragment's
 * handler. Mode 0 fills an empty table from the server, or, when rows exist and the helper reports
 * an observ column, has the helper recreate the table.
 */
package app.bulletin;

import callbacks.StepRunnable;

import android.database.Cursor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.MainActivity;
import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.ui.home.SyncFragment;

public final class VolcanoSyncThread extends Thread {

    /**
     * Selects the job in run; host must have the matching type, since run casts it without
     * checking.
     */
    public final int mode;
    public final Object host;

    public VolcanoSyncThread(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void run() {
        // default is written between the cases, but Java still matches case 0 by value; only modes
        // other than 0 and 1 reach default.
        switch (this.mode) {
            case 1:
                MainActivity mainActivity = (MainActivity) this.host;
                // This is the branch BulletinLoader starts after inserting newer bulletins.
                mainActivity.handler.post(new StepRunnable(17, this));
                break;
            default:
                SyncFragment sync = (SyncFragment) this.host;
                sync.handler.post(new StepRunnable(22, this));
                break;
            case 0:
                MainActivity host = (MainActivity) this.host;

                try {
                    // Replaces any helper already on the host with a new one and opens it
                    // writable.
                    host.dbHelper = new BulletinDatabase(host);
                    host.dbHelper.database = host.dbHelper.getWritableDatabase();

                    // Create the table if it doesn't exist
                    host.dbHelper.database.execSQL("CREATE TABLE IF NOT EXISTS vmpedbulletin (id INTEGER PRIMARY KEY AUTOINCREMENT,b_id INTEGER UNIQUE,vd_id INTEGER NOT NULL,isopened INTEGER NOT NULL,type INTEGER NOT NULL,bdate TEXT NOT NULL,datecreated TEXT NOT NULL );");

                    Cursor cursor = host.dbHelper.database.rawQuery("SELECT * FROM vmpedbulletin ORDER BY datecreated DESC LIMIT 1", null);

                    // Seeding happens only when the table has no rows.
                    if (cursor.getCount() <= 0) {
                        try {
                            String url = "http://bulletin-server.example/app/new-volcano";
                            URL obj = new URL(url);
                            HttpURLConnection conn = (HttpURLConnection) obj.openConnection();
                            InputStream inputStream = conn.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                            StringBuilder sb = new StringBuilder();
                            String line;
                            while ((line = reader.readLine()) != null) {
                                sb.append(line);
                            }
                            reader.close();
                            if (sb.length() > 0) {

                                String response = sb.toString();
                                JSONArray jArray = new JSONArray(response);
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject object = jArray.getJSONObject(i);

                                    // Each record is inserted in array order; a malformed element
                                    // stops the loop in the outer catch.
                                    host.dbHelper.insertBulletin(object);
                                }
                            }
                        } catch (UnsupportedEncodingException | MalformedURLException e) {
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With rows present no request is made; the table is recreated only when
                        // hasObservColumn returns true.
                        if (host.dbHelper.hasObservColumn()) {
                            host.dbHelper.recreateTable();
                        }
                    }
                    cursor.close();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }
}
