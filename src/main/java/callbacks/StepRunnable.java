package callbacks;

import android.widget.Toast;

import app.bulletin.BulletinLoader;
import app.bulletin.VolcanoSyncThread;
import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.MainActivity;
import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.R;
import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.ui.home.BulletinListFragment;

/**
 * Runs on the main thread after a step of a BulletinLoader or VolcanoSyncThread.
 */
public final class StepRunnable implements Runnable {
    public final int selector;
    public final Object source;

    public StepRunnable(int selector, Object source) {
        this.selector = selector;
        this.source = source;
    }

    @Override
    public void run() {
        switch (selector) {
            case 17: // the periodic check stored new bulletins
                MainActivity activity = (MainActivity) ((VolcanoSyncThread) source).host;
                Toast.makeText(activity, R.string.notification_msg, Toast.LENGTH_LONG).show();
                break;
            case 18: // Bulusan
            case 19: // Kanlaon
            case 20: // Mayon
            case 21: // Pinatubo
            case 23: // Taal
                ((BulletinListFragment) ((BulletinLoader) source).target).showItems();
                break;
            case 22: // the newest stored bulletins
                ((BulletinListFragment) ((VolcanoSyncThread) source).host).showItems();
                break;
            default:
                break;
        }
    }
}
