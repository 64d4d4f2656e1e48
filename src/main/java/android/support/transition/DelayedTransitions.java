/*
 * Starts a transition on a scene root at its next frame. beginDelayedTransition pauses the
 * transitions already running on the root, captures a clone of the new transition and clears the
 * current scene, then hooks a MultiListener. On the next pre-draw the listener records the clone
 * in the per-thread running map, resumes the paused transitions and plays the clone. If the root
 * detaches first, the listener resumes the paused transitions and drops the clone's captured
 * values instead. pendingTransitions and the running map are shared static state.
 */
package android.support.transition;

import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Tracks transitions started through the static entry point, keyed by scene root.
 */
public class DelayedTransitions {

    /**
     * Used when the caller passes a null transition.
     */
    private static Transition defaultTransition = new AutoTransition();

    /**
     * One map per thread, held weakly; getRunningTransitions() builds a new empty map once the old
     * one has been collected.
     */
    private static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> runningTransitionsPerThread =
            new ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>();

    /**
     * Scene roots whose listener is waiting for the next pre-draw; a root here cannot start
     * another transition until it leaves.
     */
    static ArrayList<ViewGroup> pendingTransitions = new ArrayList<ViewGroup>();

    /**
     * Listens for both the pre-draw and the detach of one scene root, and carries the cloned
     * transition that whichever callback fires first finishes.
     */
    private static class MultiListener
            implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

        ViewGroup sceneRoot;

        Transition transition;

        MultiListener(Transition transition, ViewGroup sceneRoot) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        /**
         * Unhooks both callbacks, so whichever of pre-draw or detach fires first is the only one
         * that runs.
         */
        private void removeListeners() {
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
        }

        @Override
        public boolean onPreDraw() {
            removeListeners();
            // If a detach already removed the root, nothing is started and drawing goes ahead.
            if (!pendingTransitions.remove(sceneRoot)) {
                return true;
            }
            // The root's list is created on first use. When it already holds transitions, a copy
            // is taken before the new one is added, so that only the earlier ones are resumed
            // below.
            final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions = getRunningTransitions();
            ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
            ArrayList<Transition> previousRunningTransitions = null;
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<Transition>();
                runningTransitions.put(sceneRoot, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                previousRunningTransitions = new ArrayList<Transition>(currentTransitions);
            }
            currentTransitions.add(transition);
            // Once this transition ends it is removed from the root's list, so the list holds only
            // transitions still running and a later beginDelayedTransition no longer pauses it.
            transition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
                    currentTransitions.remove(transition);
                }
            });
            // This second capture, with false, runs at pre-draw after the layout change;
            // sceneChangeSetup made the first capture, with true, before the change.
            transition.captureValues(sceneRoot, false);
            // Resumes the transitions that sceneChangeSetup paused, after the new capture and
            // before playTransition.
            if (previousRunningTransitions != null) {
                for (Transition runningTransition : previousRunningTransitions) {
                    runningTransition.resume(sceneRoot);
                }
            }
            transition.playTransition(sceneRoot);
            return true;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            removeListeners();
            // Clears the pending entry so a later call for the same root is not ignored.
            pendingTransitions.remove(sceneRoot);
            // Detach also resumes what sceneChangeSetup paused, so those transitions are not left
            // paused when the new one never plays.
            ArrayList<Transition> runningTransitions = getRunningTransitions().get(sceneRoot);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (Transition runningTransition : runningTransitions) {
                    runningTransition.resume(sceneRoot);
                }
            }
            // The clone never plays here, so the values it captured are dropped.
            transition.clearValues(true);
        }
    }

    /**
     * Each call on the same thread returns the same map for as long as something holds it
     * strongly. The end listeners added in onPreDraw capture the map and keep it alive while they
     * exist.
     */
    static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitions = runningTransitionsPerThread.get();
        if (runningTransitions != null) {
            ArrayMap<ViewGroup, ArrayList<Transition>> transitions = runningTransitions.get();
            if (transitions != null) {
                return transitions;
            }
        }
        ArrayMap<ViewGroup, ArrayList<Transition>> transitions = new ArrayMap<ViewGroup, ArrayList<Transition>>();
        runningTransitions = new WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>(transitions);
        runningTransitionsPerThread.set(runningTransitions);
        return transitions;
    }

    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        // A root already waiting for pre-draw is skipped, as is any root that is not laid out yet.
        if (!pendingTransitions.contains(sceneRoot) && ViewCompat.isLaidOut(sceneRoot)) {
            // The root is marked pending before its listener exists, so a second call for the same
            // root before the next pre-draw is ignored.
            pendingTransitions.add(sceneRoot);
            if (transition == null) {
                transition = defaultTransition;
            }
            // Only the clone is captured into and played, never the caller's transition or the
            // shared default itself.
            Transition transitionClone = transition.clone();
            // Runs before Scene.setCurrentScene(sceneRoot, null) and before the listener is added;
            // the listener then acts on the next pre-draw.
            sceneChangeSetup(sceneRoot, transitionClone);
            Scene.setCurrentScene(sceneRoot, null);
            sceneChangeRunTransition(sceneRoot, transitionClone);
        }
    }

    private static void sceneChangeRunTransition(ViewGroup sceneRoot, Transition transition) {
        if (transition != null && sceneRoot != null) {
            MultiListener listener = new MultiListener(transition, sceneRoot);
            sceneRoot.addOnAttachStateChangeListener(listener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    /**
     * Prepares the root before the change: it pauses every transition already running on it,
     * captures the new transition with true, and exits the root's current scene if there is one.
     */
    private static void sceneChangeSetup(ViewGroup sceneRoot, Transition additionalTransition) {
        ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions = getRunningTransitions();
        ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
        if (currentTransitions != null && currentTransitions.size() > 0) {
            for (Transition runningTransition : currentTransitions) {
                runningTransition.pause(sceneRoot);
            }
        }
        if (additionalTransition != null) {
            additionalTransition.captureValues(sceneRoot, true);
        }
        Scene scene = Scene.getCurrentScene(sceneRoot);
        if (scene != null) {
            scene.exit();
        }
    }
}
