/*
 * Fetches volcano bulletins on a background thread, stores each one through the host's bulletin
 * database helper and, for a volcano screen, turns it into a display item. The constructor chosen
 * fixes mode, target and url together, and run switches on mode to pick one loader. Each volcano
 * loader posts a start step to its fragment's handler, reads the whole response as one JSON array,
 * inserts every object through dbHelper and appends a BulletinItem to the fragment's items, then
 * posts a finishing step even when reading or parsing failed. The main-activity mode instead opens
 * the database, creates its table if needed, and asks for bulletins newer than the latest stored
 * datecreated, starting a VolcanoSyncThread when the reply has text.
 */
package app.bulletin;

import tasks.StartRunnable;
import callbacks.StepRunnable;

import android.database.Cursor;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.MainActivity;
import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.R;
import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.ui.home.BulusanFragment;
import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.ui.home.KanlaonFragment;
import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.ui.home.MayonFragment;
import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.ui.home.PinatuboFragment;
import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.ui.home.TaalFragment;
import model.BulletinItem;

/**
 * Each instance is one-shot, as with any Thread: the three final fields are set only by a
 * constructor, and run reads them once.
 */
public final class BulletinLoader extends Thread {

    /**
     * Held as Object, so each loader casts it back to the type its mode implies; mode and target
     * must therefore always be set as a pair.
     */
    public final Object target;
    /**
     * For a fragment this is the complete request address; for mode 0 it ends with an empty query
     * value, which run fills with the encoded date.
     */
    public final String url;
    /**
     * 0 main activity, 1 Bulusan, 2 Kanlaon, 3 Mayon, 4 Pinatubo, 5 Taal; run maps 1 to 5 onto
     * loaders and sends every other value to the main-activity path.
     */
    public final int mode;

    /**
     * Mode 0: the date value is not known here; run appends it after reading the newest stored
     * row.
     */
    public BulletinLoader(MainActivity host) {
        mode = 0;
        target = host;
        url = "http://bulletin-server.example/app/notify?ldate=";
    }

    /**
     * The volcano id is read from the fragment once, at construction, so a later change to
     * volcanoId does not affect this request.
     */
    public BulletinLoader(BulusanFragment host) {
        mode = 1;
        target = host;
        url = "http://bulletin-server.example/app/initial-bulletin?vdId=" + host.volcanoId;
    }

    public BulletinLoader(KanlaonFragment host) {
        mode = 2;
        target = host;
        url = "http://bulletin-server.example/app/initial-bulletin?vdId=" + host.volcanoId;
    }

    public BulletinLoader(PinatuboFragment host) {
        // Pinatubo takes mode 4 and Mayon mode 3 even though their constructors appear in the
        // other order; run's case numbers follow the same mapping.
        mode = 4;
        target = host;
        url = "http://bulletin-server.example/app/initial-bulletin?vdId=" + host.volcanoId;
    }

    public BulletinLoader(MayonFragment host) {
        mode = 3;
        target = host;
        url = "http://bulletin-server.example/app/initial-bulletin?vdId=" + host.volcanoId;
    }

    public BulletinLoader(TaalFragment host) {
        mode = 5;
        target = host;
        url = "http://bulletin-server.example/app/initial-bulletin?vdId=" + host.volcanoId;
    }

    /**
     * Runs on this thread: fetches the Kanlaon fragment's bulletins, stores and lists each one,
     * and brackets the work between two handler posts so the fragment's thread sees a start and an
     * end.
     */
    private void loadKanlaonBulletins() {
        KanlaonFragment Kanlaon = ((KanlaonFragment)target);
        // Posted before any network work; a Handler runs plain posts in order, so this reaches the
        // fragment's thread ahead of the finishing step below.
        Kanlaon.handler.post(new StartRunnable(16, this));

        try {
            URL url = new java.net.URL(this.url);
            // openConnection does not connect yet; getInputStream sends the GET and throws
            // IOException on a network failure or an HTTP error status, which the catch below
            // prints.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream inputStream = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine strips line breaks, so the lines are joined directly; JSON parsing does not
            // depend on them.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            // An empty body skips parsing, so no items are added and only the finishing step
            // follows.
            if (sb.length() > 0) {
                String response = sb.toString();
                // The top level must be a JSON array; an object or plain text throws JSONException
                // before any record is handled.
                JSONArray jarray = new JSONArray(response);
                for (int i=0; i < jarray.length(); i++) {
                    JSONObject object = jarray.getJSONObject(i);
                    // Each record is inserted before its fields are read, so a record missing a
                    // later key is stored but not listed, and records handled before a failure
                    // stay both stored and listed.
                    Kanlaon.dbHelper.insertBulletin(object);
                    // getString also returns the text form of a numeric value, which parseInt
                    // reads below; a missing key throws JSONException and stops the loop.
                    String idKanlaon = object.getString("vd_id");
                    String namekan = Kanlaon.getString(R.string.name_kanlaon);
                    String idbulkan = object.getString("id");
                    String typekan = object.getString("type");
                    String datekan = object.getString("bdate");
                    // Fallback label for an unmatched type: "volcano" becomes "Volcano". An empty
                    // type makes substring throw StringIndexOutOfBoundsException, which neither
                    // catch below handles.
                    String typeDisplay = typekan.substring(0, 1).toUpperCase() + typekan.substring(1);
                    if (typekan.equals("advisory")) {
                        typeDisplay = Kanlaon.getString(R.string.type_advisory);
                    }
                    else if (typekan.equals("bulletin")) {
                        typeDisplay = Kanlaon.getString(R.string.type_bulletin);
                    }
                    else if (typekan.equals("others")) {
                        // "others" shares the advisory label instead of having its own string.
                        typeDisplay = Kanlaon.getString(R.string.type_advisory);
                    }
                    else if (typekan.equals("raising") || typekan.equals("lowering")) {
                        // Both directions of a level change share one label.
                        typeDisplay = Kanlaon.getString(R.string.type_raise_low);
                    } else if (typekan.equals("update")) {
                        typeDisplay = Kanlaon.getString(R.string.type_update);
                    } else if (typekan.equals("press")) {
                        typeDisplay = Kanlaon.getString(R.string.type_press);
                    } else if (typekan.equals("statement")) {
                        typeDisplay = Kanlaon.getString(R.string.type_statement);
                    } else if (typekan.equals("information")) {
                        typeDisplay = Kanlaon.getString(R.string.type_information);
                    } else if (typekan.equals("announcement")) {
                        typeDisplay = Kanlaon.getString(R.string.type_announcement);
                    }
                    formatDateKanlaon(datekan, "yyyy");
                    // Day and month come from separate calls on the same bdate: for month 03 and
                    // day 05, "dd" gives "05" and "MMM" gives "Mar". Non-digit ids make parseInt
                    // throw NumberFormatException, which is not caught here.
                    Kanlaon.items.add(new BulletinItem(namekan, typeDisplay, Integer.parseInt(idKanlaon), Integer.parseInt(idbulkan), formatDateKanlaon(datekan, "dd"),formatDateKanlaon(datekan, "MMM")));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Placed after the try, so it runs after success and after a caught IOException or
        // JSONException; any other exception type skips it.
        Kanlaon.handler.post(new StepRunnable(19, this));
    }

    /**
     * Parses dateString as year-month-day and reformats it with the given SimpleDateFormat
     * pattern, both in English, so "MMM" yields English month names whatever the device locale.
     * New formatters are built on each call, so loaders running on separate threads never share
     * one.
     */
    public static String formatDateKanlaon(String dateString, String format) {
        // Define the input date format
        Locale locale = new Locale("en");
        // SimpleDateFormat is lenient by default and parse reads only from the start: trailing
        // text such as a time is ignored, and a month of 13 rolls into January of the next year
        // instead of failing.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", locale);

        try {
            // Parse the input date string
            Date date = inputFormat.parse(dateString);

            // Format the date using the output format
            DateFormat outputFormat = new SimpleDateFormat(format, locale);
            String outputDateString = outputFormat.format(date);

            return outputDateString;
        } catch (ParseException e) {
            e.printStackTrace();
            return dateString; // Return the original string if parsing fails
        }
    }

    /**
     * Same flow as the Kanlaon loader, for the Bulusan fragment, with its own start and finishing
     * steps and its own date helper.
     */
    private void loadBulusanBulletins() {
        BulusanFragment Bulusan = ((BulusanFragment)target);
        // Goes to the fragment's handler first, so that thread sees the start before any item
        // appears.
        Bulusan.handler.post(new StartRunnable(15, this));

        try {
            URL url = new java.net.URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream inputStream = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();

            // A zero-length body leaves items untouched; the finishing step below is still posted.
            if (sb.length() > 0) {
                String response = sb.toString();
                JSONArray jarray = new JSONArray(response);
                for (int i=0; i < jarray.length(); i++) {
                    JSONObject object = jarray.getJSONObject(i);
                    // Stored before the display fields are read, so a later getString or parseInt
                    // failure leaves this record in the database but not in items.
                    Bulusan.dbHelper.insertBulletin(object);
                    String idBulusan = object.getString("vd_id");
                    String namebul = Bulusan.getString(R.string.name_bulusan);
                    String idbulbul = object.getString("id");
                    String typebul = object.getString("type");
                    String datebul = object.getString("bdate");
                    // Unmatched types fall back to their own text with a capital first letter, for
                    // example "notice" becomes "Notice"; any match below replaces it with a string
                    // resource.
                    String typeDisplay = typebul.substring(0, 1).toUpperCase() + typebul.substring(1);
                    if (typebul.equals("advisory")) {
                        typeDisplay = Bulusan.getString(R.string.type_advisory);
                    } else if (typebul.equals("bulletin")) {
                        typeDisplay = Bulusan.getString(R.string.type_bulletin);
                    } else if (typebul.equals("others")) {
                        typeDisplay = Bulusan.getString(R.string.type_advisory);
                    } else if (typebul.equals("raising") || typebul.equals("lowering")) {
                        typeDisplay = Bulusan.getString(R.string.type_raise_low);
                    } else if (typebul.equals("update")) {
                        typeDisplay = Bulusan.getString(R.string.type_update);
                    } else if (typebul.equals("press")) {
                        typeDisplay = Bulusan.getString(R.string.type_press);
                    } else if (typebul.equals("statement")) {
                        typeDisplay = Bulusan.getString(R.string.type_statement);
                    } else if (typebul.equals("information")) {
                        typeDisplay = Bulusan.getString(R.string.type_information);
                    } else if (typebul.equals("announcement")) {
                        typeDisplay = Bulusan.getString(R.string.type_announcement);
                    }
                    formatDate(datebul, "yyyy");
                    // Name comes from the fragment's resources, not the record; only vd_id, id,
                    // type and bdate are taken from the JSON.
                    Bulusan.items.add(new BulletinItem(namebul, typeDisplay, Integer.parseInt(idBulusan), Integer.parseInt(idbulbul), formatDate(datebul, "dd"),formatDate(datebul, "MMM")));
                }

            }
        } catch (IOException e) {

            e.printStackTrace();


        } catch (JSONException e) {
            e.printStackTrace();

        }
        // Follows the catches, so a failed fetch still ends with this post and the fragment is not
        // left waiting on a start with no end.
        Bulusan.handler.post(new StepRunnable(18, this));

    }

    /**
     * Used only by the Bulusan loader in this class; returns the input unchanged when it does not
     * begin with a yyyy-MM-dd date.
     */
    public static String formatDate(String dateString, String format) {
        // Define the input date format
        Locale locale = new Locale("en");
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", locale);

        try {
            // Parse the input date string
            Date date = inputFormat.parse(dateString);

            // Format the date using the output format
            DateFormat outputFormat = new SimpleDateFormat(format, locale);
            String outputDateString = outputFormat.format(date);

            return outputDateString;
        } catch (ParseException e) {
            e.printStackTrace();
            return dateString; // Return the original string if parsing fails
        }
    }

    /**
     * Mayon fragment loader: same fetch, store and list sequence, reading the fragment's handler,
     * dbHelper and items.
     */
    private void loadMayonBulletins() {
        MayonFragment Mayon = ((MayonFragment)target);
        // Start step for this fragment; the matching finishing post is the last statement of the
        // method.
        Mayon.handler.post(new StartRunnable(17, this));

        try {
            URL url = new java.net.URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream inputStream = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            // Parsing only happens when at least one character arrived.
            if (sb.length() > 0) {
                String response = sb.toString();
                JSONArray jarray = new JSONArray(response);
                for (int i=0; i < jarray.length(); i++) {
                    JSONObject object = jarray.getJSONObject(i);
                    // Each array element goes to the database helper first; records before a
                    // malformed one remain stored.
                    Mayon.dbHelper.insertBulletin(object);
                    String idMayon = object.getString("vd_id");
                    String namemay = Mayon.getString(R.string.name_mayon);
                    String idbulmay = object.getString("id");
                    String typemay = object.getString("type");
                    String datemay = object.getString("bdate");
                    // Default label is the raw type with its first letter upper-cased; the chain
                    // below overrides it for the nine known values.
                    String typeDisplay = typemay.substring(0, 1).toUpperCase() + typemay.substring(1);
                    if (typemay.equals("advisory")) {
                        typeDisplay = Mayon.getString(R.string.type_advisory);
                    } else if (typemay.equals("bulletin")) {
                        typeDisplay = Mayon.getString(R.string.type_bulletin);
                    } else if (typemay.equals("others")) {
                        typeDisplay = Mayon.getString(R.string.type_advisory);
                    } else if (typemay.equals("raising") || typemay.equals("lowering")) {
                        typeDisplay = Mayon.getString(R.string.type_raise_low);
                    } else if (typemay.equals("update")) {
                        typeDisplay = Mayon.getString(R.string.type_update);
                    } else if (typemay.equals("press")) {
                        typeDisplay = Mayon.getString(R.string.type_press);
                    } else if (typemay.equals("statement")) {
                        typeDisplay = Mayon.getString(R.string.type_statement);
                    } else if (typemay.equals("information")) {
                        typeDisplay = Mayon.getString(R.string.type_information);
                    } else if (typemay.equals("announcement")) {
                        typeDisplay = Mayon.getString(R.string.type_announcement);
                    }
                    formatDateMayon(datemay, "yyyy");
                    // vd_id and id must be integer text or numbers; "dd" and "MMM" produce the two
                    // date labels shown on the item.
                    Mayon.items.add(new BulletinItem(namemay, typeDisplay, Integer.parseInt(idMayon), Integer.parseInt(idbulmay), formatDateMayon(datemay, "dd"),formatDateMayon(datemay, "MMM")));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();

        }

        // Reached after success or after a caught IOException or JSONException.
        Mayon.handler.post(new StepRunnable(20, this));
    }

    /**
     * Same parse-and-reformat rules as the other helpers: English locale, lenient parse, and the
     * original string back on a ParseException.
     */
    public static String formatDateMayon(String dateString, String format) {
        // Define the input date format
        Locale locale = new Locale("en");
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", locale);

        try {
            // Parse the input date string
            Date date = inputFormat.parse(dateString);

            // Format the date using the output format
            DateFormat outputFormat = new SimpleDateFormat(format, locale);
            String outputDateString = outputFormat.format(date);

            return outputDateString;
        } catch (ParseException e) {
            e.printStackTrace();
            return dateString; // Return the original string if parsing fails
        }
    }

    /**
     * Pinatubo fragment loader, mode 4, following the same sequence as the other volcano loaders.
     */
    private void loadPinatuboBulletins() {
        PinatuboFragment Pinatubo = ((PinatuboFragment)target);
        // Posted on the fragment's own handler, not the activity's.
        Pinatubo.handler.post(new StartRunnable(18, this));

        try {
            URL url = new java.net.URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream inputStream = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();

            // An empty reply adds nothing but still leads to the finishing post.
            if (sb.length() > 0) {
                String response = sb.toString();
                JSONArray jarray = new JSONArray(response);
                for (int i=0; i < jarray.length(); i++) {
                    JSONObject object = jarray.getJSONObject(i);
                    // Insertion happens per element, so a partial array failure leaves earlier
                    // records in both the database and items.
                    Pinatubo.dbHelper.insertBulletin(object);
                    String idpinatubo = object.getString("vd_id");
                    String namepinatubo = Pinatubo.getString(R.string.name_pinatubo);
                    String idbulpinatubo = object.getString("id");
                    String typepinatubo = object.getString("type");
                    String datepinatubo = object.getString("bdate");
                    // Worked fallback: "drill" becomes "Drill"; the first character is upper-cased
                    // and the rest kept as sent.
                    String typeDisplay = typepinatubo.substring(0, 1).toUpperCase() + typepinatubo.substring(1);
                    if (typepinatubo.equals("advisory")) {
                        typeDisplay = Pinatubo.getString(R.string.type_advisory);
                    } else if (typepinatubo.equals("bulletin")) {
                        typeDisplay = Pinatubo.getString(R.string.type_bulletin);
                    } else if (typepinatubo.equals("others")) {
                        typeDisplay = Pinatubo.getString(R.string.type_advisory);
                    } else if (typepinatubo.equals("raising") || typepinatubo.equals("lowering")) {
                        typeDisplay = Pinatubo.getString(R.string.type_raise_low);
                    } else if (typepinatubo.equals("update")) {
                        typeDisplay = Pinatubo.getString(R.string.type_update);
                    } else if (typepinatubo.equals("press")) {
                        typeDisplay = Pinatubo.getString(R.string.type_press);
                    } else if (typepinatubo.equals("statement")) {
                        typeDisplay = Pinatubo.getString(R.string.type_statement);
                    } else if (typepinatubo.equals("information")) {
                        typeDisplay = Pinatubo.getString(R.string.type_information);
                    } else if (typepinatubo.equals("announcement")) {
                        typeDisplay = Pinatubo.getString(R.string.type_announcement);
                    }
                    formatDatePinatubo(datepinatubo, "yyyy");
                    // Three format calls parse the same bdate independently; a bdate that fails to
                    // parse puts the raw text in both date slots.
                    Pinatubo.items.add(new BulletinItem(namepinatubo, typeDisplay, Integer.parseInt(idpinatubo), Integer.parseInt(idbulpinatubo), formatDatePinatubo(datepinatubo, "dd"),formatDatePinatubo(datepinatubo, "MMM")));
                }

            }
        } catch (IOException e) {

            e.printStackTrace();


        } catch (JSONException e) {
            e.printStackTrace();

        }
        // Last statement, so it runs whether or not the fetch succeeded, unless an uncaught
        // exception ended the method.
        Pinatubo.handler.post(new StepRunnable(21, this));

    }

    /**
     * Only the Pinatubo loader calls this; it follows the same rules as the other date helpers.
     */
    public static String formatDatePinatubo(String dateString, String format) {
        // Define the input date format
        Locale locale = new Locale("en");
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", locale);

        try {
            // Parse the input date string
            Date date = inputFormat.parse(dateString);

            // Format the date using the output format
            DateFormat outputFormat = new SimpleDateFormat(format, locale);
            String outputDateString = outputFormat.format(date);

            return outputDateString;
        } catch (ParseException e) {
            e.printStackTrace();
            return dateString; // Return the original string if parsing fails
        }
    }

    /**
     * Taal fragment loader, mode 5; unlike the others it also logs every response line and catches
     * URL errors separately.
     */
    private void loadTaalBulletins() {
        TaalFragment Taal = ((TaalFragment)target);
        // Start step, queued ahead of the finishing step on the same handler.
        Taal.handler.post(new StartRunnable(19, this));

        try {
            URL url = new java.net.URL(this.url);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream inputStream = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Writes each raw response line to the debug log, with an empty tag, before it is
                // joined into the body.
                Log.d("", line);
                sb.append(line);
            }
            reader.close();
            if (sb.length() > 0) {
                String response = sb.toString();
                JSONArray jarray = new JSONArray(response);
                for (int i=0; i < jarray.length(); i++) {
                    JSONObject object = jarray.getJSONObject(i);
                    // Stores the record before building its item, as in the other loaders.
                    Taal.dbHelper.insertBulletin(object);
                    String idTaal = object.getString("vd_id");
                    String nametaal = Taal.getString(R.string.name_taal);
                    String idbultaal = object.getString("id");
                    String typetaal = object.getString("type");
                    String datetaal = object.getString("bdate");
                    // Unmatched types fall back to their text with the first letter capitalised.
                    String typeDisplay = typetaal.substring(0, 1).toUpperCase() + typetaal.substring(1);
                    if (typetaal.equals("advisory")) {
                        typeDisplay = Taal.getString(R.string.type_advisory);
                    }
                    else if (typetaal.equals("bulletin")) {
                        typeDisplay = Taal.getString(R.string.type_bulletin);
                    }
                    else if (typetaal.equals("others")) {
                        typeDisplay = Taal.getString(R.string.type_advisory);
                    }
                    else if (typetaal.equals("raising") || typetaal.equals("lowering")) {
                        typeDisplay = Taal.getString(R.string.type_raise_low);
                    } else if (typetaal.equals("update")) {
                        typeDisplay = Taal.getString(R.string.type_update);
                    } else if (typetaal.equals("press")) {
                        typeDisplay = Taal.getString(R.string.type_press);
                    } else if (typetaal.equals("statement")) {
                        typeDisplay = Taal.getString(R.string.type_statement);
                    } else if (typetaal.equals("information")) {
                        typeDisplay = Taal.getString(R.string.type_information);
                    } else if (typetaal.equals("announcement")) {
                        typeDisplay = Taal.getString(R.string.type_announcement);
                    }
                    formatDateTaal(datetaal, "yyyy");
                    // The item carries the localized volcano name, the resolved label, both ids
                    // and the day and month labels from bdate.
                    Taal.items.add(new BulletinItem(nametaal, typeDisplay, Integer.parseInt(idTaal), Integer.parseInt(idbultaal), formatDateTaal(datetaal, "dd"),formatDateTaal(datetaal, "MMM")));
                }

            }
        } catch (MalformedURLException e) {

            // MalformedURLException extends IOException, so this narrower catch has to precede the
            // IOException one for the code to compile; both only print the trace.
            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        } catch (JSONException e) {
            e.printStackTrace();

        }

        // Follows every catch, so any IOException or JSONException still ends with this post.
        Taal.handler.post(new StepRunnable(23, this));
    }

    /**
     * Used only by the Taal loader; same parse and format rules, returning the input unchanged
     * when parsing fails.
     */
    public static String formatDateTaal(String dateString, String format) {
        // Define the input date format
        Locale locale = new Locale("en");
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", locale);

        try {
            // Parse the input date string
            Date date = inputFormat.parse(dateString);

            // Format the date using the output format
            DateFormat outputFormat = new SimpleDateFormat(format, locale);
            String outputDateString = outputFormat.format(date);

            return outputDateString;
        } catch (ParseException e) {
            e.printStackTrace();
            return dateString; // Return the original string if parsing fails
        }
    }

    @Override
    public void run() {
        // Only one branch runs per thread; each volcano loader relies on target being the fragment
        // type its mode names.
        switch (this.mode) {
            case 1:
                loadBulusanBulletins();
                break;
            case 2:
                loadKanlaonBulletins();
                break;
            case 3:
                loadMayonBulletins();
                break;
            case 4:
                loadPinatuboBulletins();
                break;
            case 5:
                loadTaalBulletins();
                break;
            default:
                // Only the MainActivity constructor sets a mode outside 1 to 5, so for instances
                // built by this class the cast matches.
                MainActivity host = (MainActivity) this.target;

                try {
                    // Assigns a new helper to the host, replacing any earlier one, then opens a
                    // writable database on it for the statements that follow.
                    host.dbHelper = new BulletinDatabase(host);
                    host.dbHelper.database = host.dbHelper.getWritableDatabase();

                    // Create the table if it doesn't exist
                    host.dbHelper.database.execSQL("CREATE TABLE IF NOT EXISTS vmpedbulletin (id INTEGER PRIMARY KEY AUTOINCREMENT,b_id INTEGER UNIQUE,vd_id INTEGER NOT NULL,isopened INTEGER NOT NULL,type INTEGER NOT NULL,bdate TEXT NOT NULL,datecreated TEXT NOT NULL );");

                    // DESC with LIMIT 1 returns at most the row with the greatest datecreated; the
                    // column is TEXT, so the order is string comparison.
                    Cursor cursor = host.dbHelper.database.rawQuery("SELECT * FROM vmpedbulletin ORDER BY datecreated DESC LIMIT 1", null);

                    // With an empty table no request is made and no VolcanoSyncThread is started.
                    if (cursor.getCount() > 0) {
                        String date = "";
                        while (cursor.moveToNext()) {
                            // Index 6 is datecreated, the seventh column in the order the CREATE
                            // statement lists them (id, b_id, vd_id, isopened, type, bdate,
                            // datecreated).
                            date = cursor.getString(6);
                        }
                        try {
                            // Encodes the date for use as a query value, so a space becomes "+"
                            // and a colon "%3A", before it is appended after the url's trailing
                            // equals sign.
                            date = URLEncoder.encode(date, "UTF-8");
                            String url = this.url + date;
                            URL obj = new URL(url);
                            HttpURLConnection conn = (HttpURLConnection) obj.openConnection();
                            InputStream inputStream = conn.getInputStream();
                            InputStreamReader isReader = new InputStreamReader(inputStream);

                            BufferedReader reader = new BufferedReader(isReader);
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

                                    // Every returned record goes through the same insert used by
                                    // the volcano loaders.
                                    host.dbHelper.insertBulletin(object);
                                }

                                // Started only for a non-empty reply and after all records are
                                // inserted; mode 1 makes it post a step on the activity's handler.
                                Thread thread = new VolcanoSyncThread(1, host);
                                thread.start();
                            }
                        } catch (UnsupportedEncodingException | MalformedURLException e) {
                            // Encoding and URL errors are rethrown unchecked, ending this thread;
                            // other I/O failures are only printed and the thread carries on to
                            // close the cursor.
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    cursor.close();
                } catch (JSONException e) {
                    // A malformed reply surfaces here, after any records ahead of the bad element
                    // were already inserted.
                    e.printStackTrace();
                }
        }
    }
}
