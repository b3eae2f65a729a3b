/*
 * Creates app components at startup from Initializer classes named in a metadata Bundle, building
 * each once and caching its result in instances. discoverComponents collects the classes whose
 * metadata value equals the startup tag and initializes each; initialize builds an Initializer's
 * dependencies first, depth first, so later requests reuse cached objects. A set of classes still
 * being built is passed through the recursion to detect cycles.
 */
package app.startup;

import exceptions.WrappedException;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.R;

public final class ComponentInitializer {

  public static final Object LOCK = new Object();
  public static volatile ComponentInitializer instance;
  public final Context appContext;
  public final HashSet discoveredClasses;
  public final HashMap instances;

  public ComponentInitializer(Context context) {
    this.appContext = context.getApplicationContext();
    this.discoveredClasses = new HashSet();
    this.instances = new HashMap();
  }

  // Registers every metadata key whose value is the startup tag and that names an Initializer,
  // then initializes all registered components.
  public final void discoverComponents(Bundle bundle) {
    Object value;
    String metadataValue = appContext.getString(R.string.startup_tag);
    if (bundle != null) {
      try {
        // Successful calls remove their class again, so this set is empty between top-level calls.
        HashSet componentsMetadata = new HashSet();

        for (String componentMetadataName : bundle.keySet()) {
          value = bundle.getString(componentMetadataName, null);
          if (metadataValue.equals(value)) {
            // The key itself must be a class name; one that cannot be loaded ends in a
            // WrappedException.
            Class providerClass = Class.forName(componentMetadataName);
            if (Initializer.class.isAssignableFrom(providerClass)) {
              discoveredClasses.add(providerClass);
            }
          }
        }

        for (Class componentClass : (HashSet<Class>) discoveredClasses) {
          initialize(componentClass, componentsMetadata);
        }
      } catch (ClassNotFoundException exception) {
        throw new WrappedException(exception);
      }
    }
  }

  public final Object initialize(Class component, HashSet initializing) {
    boolean traceEnabled = androidx.tracing.Trace.isEnabled();
    try {
      if (traceEnabled) {
        Trace.beginSection(component.getSimpleName());
      }
      // For example, if A depends on B and B on A, initialize(A) adds A, the nested initialize(B)
      // adds B, then meets A still in the set and throws.
      if (initializing.contains(component)) {
        StringBuilder errorMessage = new StringBuilder();
        throw new IllegalStateException(errorMessage.append("Cannot initialize ")
            .append(component.getName())
            .append(". Cycle detected.").toString());
      }
      if (!instances.containsKey(component)) {
        initializing.add(component);
        try {
          Initializer instance = (Initializer) component.getDeclaredConstructor()
                                     .newInstance();
          List dependencies = instance.dependencies();
          if (!dependencies.isEmpty()) {
            for (Class dependency : (List<Class>) dependencies) {
              if (!instances.containsKey(dependency)) {
                initialize(dependency, initializing);
              }
            }
          }
          Object result = instance.create(appContext);
          initializing.remove(component);
          instances.put(component, result);
          return result;
        } catch (Throwable exception) {
          throw new WrappedException(exception);
        }
      }

      return instances.get(component);
    } finally {
      Trace.endSection();
    }
  }

  /**
   * Double-checked locking: the volatile field lets later callers skip the lock, and the second
   * check stops two threads both constructing. Only the first caller's context is kept.
   */
  public static final ComponentInitializer getInstance(Context context) {
    if (instance == null) {
      synchronized (LOCK) {
        if (instance == null) {
          instance = new ComponentInitializer(context);
        }
      }
    }
    return instance;
  }
}
