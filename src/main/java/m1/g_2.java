package m1;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.Locale;

public final class g_2 {
    /**
     * Applies the language to the app's configuration and saves it as the selected language.
     */
    public static void n(Context context, String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("Locale.Helper.Selected.Language", language).apply();
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * The view with that id under the root, or null.
     */
    public static View h(View root, int id) {
        return root.findViewById(id);
    }
}
