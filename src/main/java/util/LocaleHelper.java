/*
 * Switches the app language in one call. It saves the language code in the default shared
 * preferences, then sets that locale on the app resources' configuration.
 */
package util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

public final class LocaleHelper {
    /**
     * Applies the language to the app's configuration and saves it as the selected language.
     */
    public static void setLocale(Context context, String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("Locale.Helper.Selected.Language", language).apply();
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(language));
        // Only resources read after updateConfiguration use the new locale; views that are already
        // inflated keep their old text.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
