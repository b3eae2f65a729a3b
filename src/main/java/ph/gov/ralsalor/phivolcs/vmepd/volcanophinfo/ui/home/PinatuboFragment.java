package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.ui.home;

import app.bulletin.BulletinLoader;

/**
 * Pinatubo Volcano's bulletins, from the bulletin server.
 */
public class PinatuboFragment extends BulletinListFragment {
    public PinatuboFragment() {
        volcanoId = 583;
    }

    @Override
    protected void load() {
        new BulletinLoader(this).start();
    }
}
