package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.ui.home;

import app.bulletin.BulletinLoader;

/**
 * Bulusan Volcano's bulletins, from the bulletin server.
 */
public class BulusanFragment extends BulletinListFragment {
    public BulusanFragment() {
        volcanoId = 571;
    }

    @Override
    protected void load() {
        new BulletinLoader(this).start();
    }
}
