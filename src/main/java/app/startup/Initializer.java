package app.startup;

import android.content.Context;

import java.util.List;

/**
 * A start-up component that ComponentInitializer creates once, after its dependencies.
 */
public interface Initializer {
    Object create(Context context);

    List<Class<?>> dependencies();
}
