package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.ui.home;

import app.bulletin.BulletinLoader;

/**
 * Mayon Volcano's bulletins, from the bulletin server.
 */
public class MayonFragment extends BulletinListFragment {
    public MayonFragment() {
        volcanoId = 574;
    }

    @Override
    protected void load() {
        new BulletinLoader(this).start();
    }
}
