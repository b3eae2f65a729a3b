/*
 * Lists the newest stored bulletins instead of fetching a single volcano's. load starts a
 * VolcanoSyncThread. showItems rebuilds items from dbHelper.queryBulletins(0) before the base
 * class shows them. Volcano names and type texts come from local lookups that use the same wording
 * as the per-volcano lists.
 */
package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.ui.home;

import android.database.Cursor;

import app.bulletin.BulletinLoader;
import app.bulletin.VolcanoSyncThread;
import model.BulletinItem;
import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.R;

/**
 * The newest stored bulletins: those that share the newest bdate.
 */
public class SyncFragment extends BulletinListFragment {
    @Override
    protected void load() {
        new VolcanoSyncThread(2, this).start();
    }

    @Override
    public void showItems() {
        items.clear();
        // Columns are read by position: 1 is the bulletin id, 2 the volcano id, 4 the type and 5
        // the bdate. try-with-resources closes the cursor even if building a row throws.
        try (Cursor cursor = dbHelper.queryBulletins(0)) {
            while (cursor.moveToNext()) {
                int vdId = cursor.getInt(2);
                String bdate = cursor.getString(5);
                // Day and month both come from one bdate. For example, 2026-12-02 gives "02" and
                // "Dec", which is why the tests expect rows such as "02 Dec".
                items.add(new BulletinItem(volcanoName(vdId), typeText(cursor.getString(4)), vdId,
                        cursor.getInt(1), BulletinLoader.formatDate(bdate, "dd"), BulletinLoader.formatDate(bdate, "MMM")));
            }
        }
        super.showItems();
    }

    private String volcanoName(int vdId) {
        switch (vdId) {
            case 571: return getString(R.string.name_bulusan);
            case 565: return getString(R.string.name_kanlaon);
            case 574: return getString(R.string.name_mayon);
            case 583: return getString(R.string.name_pinatubo);
            case 580: return getString(R.string.name_taal);
            // A volcano id without a name is shown as its number; for example, 999 becomes "999".
            default: return String.valueOf(vdId);
        }
    }

    /** The type's display text, as the volcano lists show it. */
    private String typeText(String type) {
        switch (type) {
            case "advisory":
            // "advisory" and "others" share one label, and "raising" and "lowering" share the
            // Raising/Lowering label.
            case "others": return getString(R.string.type_advisory);
            case "bulletin": return getString(R.string.type_bulletin);
            case "raising":
            case "lowering": return getString(R.string.type_raise_low);
            case "update": return getString(R.string.type_update);
            case "press": return getString(R.string.type_press);
            case "statement": return getString(R.string.type_statement);
            case "information": return getString(R.string.type_information);
            case "announcement": return getString(R.string.type_announcement);
            // Any other type is shown with its first letter in upper case; for example, "eruption"
            // becomes "Eruption". An empty type throws StringIndexOutOfBoundsException here.
            default: return type.substring(0, 1).toUpperCase() + type.substring(1);
        }
    }
}
