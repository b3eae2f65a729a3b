/*
 * Base of the per-volcano lists and the newest-bulletin list. onCreateView inflates the layout,
 * wires an adapter over BulletinItem rows, creates the database helper and then calls the
 * subclass's load. Whatever load starts later calls showItems on the main thread, and showItems
 * copies items into the adapter and hides the progress. A row tap saves that row's volcano and
 * bulletin ids to the "pref" preferences and starts InfoGraphics.
 */
package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.bulletin.BulletinDatabase;
import model.BulletinItem;
import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.InfoGraphics;
import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.R;

/**
 * A list of bulletins with its progress; a tap on a row opens that bulletin's page.
 */
public abstract class BulletinListFragment extends Fragment {
    public int volcanoId;
    /**
     * Posts to the main looper, so work handed to it from a loader thread runs where views may be
     * touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BulletinDatabase dbHelper;
    /** Filled by the loader's thread, shown by showItems on the main thread. */
    public final List<BulletinItem> items = new ArrayList<>();
    public ProgressBar progress;
    private ArrayAdapter<BulletinItem> adapter;

    /** Starts loading the bulletins. */
    protected abstract void load();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bulletins, container, false);
        progress = root.findViewById(R.id.bulletin_progress);
        // getView inflates a row only when it is given no recycled one. Every call rewrites all
        // four text views, so a recycled row never keeps text from an earlier item.
        adapter = new ArrayAdapter<BulletinItem>(getActivity(), R.layout.item_bulletin) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                if (row == null) {
                    row = inflater.inflate(R.layout.item_bulletin, parent, false);
                }
                BulletinItem item = getItem(position);
                ((TextView) row.findViewById(R.id.bulletin_name)).setText(item.name);
                ((TextView) row.findViewById(R.id.bulletin_type)).setText(item.type);
                ((TextView) row.findViewById(R.id.bulletin_day)).setText(item.day);
                ((TextView) row.findViewById(R.id.bulletin_month)).setText(item.month);
                return row;
            }
        };
        ListView list = root.findViewById(R.id.bulletin_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) -> open(adapter.getItem(position)));
        // load is called last, once progress, the adapter and dbHelper exist, because what it
        // starts may use dbHelper or call showItems.
        dbHelper = new BulletinDatabase(getActivity());
        load();
        return root;
    }

    /** Shows the loaded items and hides the progress. */
    public void showItems() {
        // Clearing first makes showItems replace the rows rather than append to them, so a second
        // call after a reload still shows each item once.
        adapter.clear();
        adapter.addAll(items);
        progress.setVisibility(View.GONE);
    }

    private void open(BulletinItem item) {
        // Mode 0 opens the preferences in private mode. Both ids are stored as strings under
        // "vdId" and "bID". apply writes to disk later, but the in-memory values are already set
        // when the next line starts the page.
        getActivity().getSharedPreferences("pref", 0).edit()
                .putString("vdId", String.valueOf(item.vdId))
                .putString("bID", String.valueOf(item.bId))
                .apply();
        startActivity(new Intent(getActivity(), InfoGraphics.class));
    }
}
