// Stand-in for a piece of the support transition library that r/o_2.java calls under these
// names: only the members it calls. Transitions here animate nothing: playing one ends it at once.
package r;

import android.view.ViewGroup;

import rich.electroniccalculationservice.app.R;

/**
 * A scene; the current scene of a root is kept in a tag of the root.
 */
public class l_2 {

    static l_2 a(ViewGroup sceneRoot) {
        return (l_2) sceneRoot.getTag(R.id.transition_current_scene);
    }

    static void a(ViewGroup sceneRoot, l_2 scene) {
        sceneRoot.setTag(R.id.transition_current_scene, scene);
    }

    /**
     * Leaves the scene; these scenes have no exit action to run.
     */
    public void a() {
    }
}
