/* Stand-in for the navigation library's NavDeepLinkBuilder: an intent that starts the activity anew at the given destinations. */
package androidx.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public final class NavDeepLinkBuilder {
    public final Intent intent;
    public final ArrayList<DeepLinkDestination> destinations = new ArrayList<>();
    public final NavGraph graph;
    private final Activity activity;

    public NavDeepLinkBuilder(NavController controller) {
        activity = controller.activity;
        graph = controller.getGraph();
        intent = new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /** Puts the destinations' ids and arguments into the intent; each must be in the graph. */
    public void fillInIntent() {
        int[] ids = new int[destinations.size()];
        ArrayList<Bundle> args = new ArrayList<>();
        for (int n = 0; n < ids.length; n++) {
            DeepLinkDestination destination = destinations.get(n);
            if (NavController.findDestination(graph, destination.destinationId) == null) {
                throw new IllegalArgumentException("Navigation destination " + destination.destinationId + " cannot be found in the navigation graph");
            }
            ids[n] = destination.destinationId;
            args.add(destination.arguments);
        }
        intent.putExtra("android-support-nav:controller:deepLinkIds", ids);
        intent.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", args);
    }

    public TaskStackBuilder createTaskStackBuilder() {
        return new TaskStackBuilder();
    }

    /** A destination id and its arguments. */
    public static final class DeepLinkDestination {
        public final int destinationId;
        public final Bundle arguments;

        public DeepLinkDestination(int destinationId, Bundle arguments) {
            this.destinationId = destinationId;
            this.arguments = arguments;
        }
    }

    public final class TaskStackBuilder {
        /** Starts the rebuilt task. */
        public void startActivities() {
            activity.startActivity(intent);
        }
    }
}
