package app.startup;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import app.bulletin.BulletinDatabase;

/**
 * Opens the bulletin store, so that its table exists before the first screen.
 */
public final class BulletinDatabaseInitializer implements Initializer {
    @Override
    public Object create(Context context) {
        BulletinDatabase bulletinDatabase = new BulletinDatabase(context);
        bulletinDatabase.database = bulletinDatabase.getWritableDatabase();
        return bulletinDatabase;
    }

    @Override
    public List<Class<?>> dependencies() {
        return Collections.emptyList();
    }
}
