package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.ui.home;

import app.bulletin.BulletinLoader;

/**
 * Taal Volcano's bulletins, from the bulletin server.
 */
public class TaalFragment extends BulletinListFragment {
    public TaalFragment() {
        volcanoId = 580;
    }

    @Override
    protected void load() {
        new BulletinLoader(this).start();
    }
}
