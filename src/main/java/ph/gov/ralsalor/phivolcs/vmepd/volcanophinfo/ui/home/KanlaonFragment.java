package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.ui.home;

import app.bulletin.BulletinLoader;

/**
 * Kanlaon Volcano's bulletins, from the bulletin server.
 */
public class KanlaonFragment extends BulletinListFragment {
    public KanlaonFragment() {
        volcanoId = 565;
    }

    @Override
    protected void load() {
        new BulletinLoader(this).start();
    }
}
