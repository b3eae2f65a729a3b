package tasks;

import android.view.View;

import app.bulletin.BulletinLoader;
import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.ui.home.BulletinListFragment;

/**
 * Runs on the main thread before a volcano's bulletins load: shows the fragment's progress.
 */
public final class StartRunnable implements Runnable {
    public final int selector;
    public final BulletinLoader loader;

    public StartRunnable(int selector, BulletinLoader loader) {
        this.selector = selector;
        this.loader = loader;
    }

    @Override
    public void run() {
        switch (selector) {
            case 15: // Bulusan
            case 16: // Kanlaon
            case 17: // Mayon
            case 18: // Pinatubo
            case 19: // Taal
                ((BulletinListFragment) loader.target).progress.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
