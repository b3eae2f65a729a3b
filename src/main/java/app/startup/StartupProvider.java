/*
 * Lets the Android host build the start-up components before any activity runs. onCreate reads the
 * meta-data block of this provider's own manifest entry and hands that bundle to
 * ComponentInitializer, which creates the components it names. All five data operations throw, so
 * the provider serves no content.
 */
package app.startup;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import exceptions.WrappedException;

/**
 * Created by the Android host before the first activity: builds the start-up components that its
 * manifest meta-data names.
 */
public final class StartupProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        try {
            // The provider looks itself up by its own class, so the meta-data that is read is the
            // block declared on its own manifest entry.
            ComponentName provider = new ComponentName(getContext(), StartupProvider.class);
            ComponentInitializer.getInstance(getContext()).discoverComponents(getContext().getPackageManager()
                    .getProviderInfo(provider, PackageManager.GET_META_DATA).metaData);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure is rethrown as an unchecked exception, which propagates
            // out of onCreate and stops start-up.
            throw new WrappedException(e);
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public String getType(Uri uri) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }
}
