/*
 * Tests the start-up component initializer, both as the content provider runs it and through
 * discoverComponents on a hand-built metadata Bundle. Discovered initializers are created after
 * their dependencies, and the static created list records the order in which their create methods
 * ran. Each test that reads that list clears it first. Cycle and CycleBack form a two-class cycle,
 * and an unknown class name shows how failures come out, wrapped in WrappedException.
 */
package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bulletin.BulletinDatabase;
import app.startup.BulletinDatabaseInitializer;
import app.startup.ComponentInitializer;
import app.startup.Initializer;
import app.startup.StartupProvider;
import exceptions.WrappedException;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * Static so that initializers built from class names can reach it; it is shared across tests,
     * so readers clear it first.
     */
    static final List<String> created = new ArrayList<>();

    public static class First implements Initializer {
        public Object create(Context context) {
            created.add("First");
            return "first";
        }

        public List<Class<?>> dependencies() {
            return Collections.emptyList();
        }
    }

    /**
     * Depends on First, so First must be created before it.
     */
    public static class Second implements Initializer {
        public Object create(Context context) {
            created.add("Second");
            return "second";
        }

        public List<Class<?>> dependencies() {
            return List.of(First.class);
        }
    }

    public static class Cycle implements Initializer {
        public Object create(Context context) {
            return "cycle";
        }

        public List<Class<?>> dependencies() {
            return List.of(CycleBack.class);
        }
    }

    /**
     * Inherits create from Cycle but points back at Cycle, giving the cycle Cycle to CycleBack to
     * Cycle.
     */
    public static class CycleBack extends Cycle {
        public List<Class<?>> dependencies() {
            return List.of(Cycle.class);
        }
    }

    /**
     * Builds metadata as a manifest would give it: each class name mapped to the start-up tag
     * string marks that class for discovery.
     */
    private static void discover(String... classes) {
        Bundle metaData = new Bundle();
        for (String name : classes) {
            metaData.putString(name, RuntimeEnvironment.getApplication().getString(R.string.startup_tag));
        }
        // Cycle is listed under a different value, so it is not discovered on its own and is
        // reached only as CycleBack's dependency.
        metaData.putString(Cycle.class.getName(), "not the tag");
        new ComponentInitializer(RuntimeEnvironment.getApplication()).discoverComponents(metaData);
    }

    @Test
    public void providerCreatesTheBulletinStore() {
        // Clearing the singleton makes the provider's setup build a fresh initializer, whose
        // instances map is read below.
        ComponentInitializer.instance = null;
        Robolectric.setupContentProvider(StartupProvider.class);
        BulletinDatabase store = (BulletinDatabase) ComponentInitializer.instance.instances.get(BulletinDatabaseInitializer.class);
        // A freshly created store has no rows for queryBulletins(0).
        assertEquals(0, store.queryBulletins(0).getCount());
    }

    @Test
    public void dependenciesComeFirstAndOnce() {
        created.clear();
        // Second is listed before First, yet First runs first and only once, giving exactly
        // ["First", "Second"].
        discover(Second.class.getName(), First.class.getName());
        assertEquals(List.of("First", "Second"), created);
    }

    @Test
    public void cyclesAndUnknownClassesFail() {
        try {
            discover(CycleBack.class.getName());
            fail();
        } catch (WrappedException e) {
            // The cycle message sits two causes deep: WrappedException wraps an exception whose
            // own cause carries it.
            assertEquals("Cannot initialize " + CycleBack.class.getName() + ". Cycle detected.", e.getCause().getCause().getMessage());
        }
        try {
            discover("no.such.Initializer");
            fail();
        } catch (WrappedException e) {
            // An unknown class fails at loading, so the ClassNotFoundException is the direct
            // cause.
            assertTrue(e.getCause() instanceof ClassNotFoundException);
        }
    }
}
