/*
 * Carries one MainActivity task behind a numeric selector. With selector 4, run starts a
 * BulletinLoader for the activity; with any other selector it does nothing.
 */
package tasks;

import android.os.Handler;

import app.bulletin.BulletinLoader;
import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.MainActivity;

/**
 * A task of MainActivity's, picked by its selector: 4 is the periodic new-bulletin check.
 */
public final class MainActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final int selector;
    public final Handler handler;

    public MainActivityRunnable(MainActivity activity, int selector, Handler handler) {
        this.activity = activity;
        this.selector = selector;
        this.handler = handler;
    }

    @Override
    public void run() {
        switch (selector) {
            case 4:
                // Each run starts a fresh loader thread, so repeated runs never share one loader.
                new BulletinLoader(activity).start();
                break;
            default:
                break;
        }
    }
}
