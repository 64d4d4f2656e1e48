package r;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Tracks transitions started through the static entry point, keyed by scene root.
 */
public class o_2 {

    /**
     * Used when the caller passes a null transition.
     */
    private static m_2 b = new b_2();

    /**
     * One map per thread, held weakly; a() builds a new empty map once the old one has been
     * collected.
     */
    private static ThreadLocal<WeakReference<z.a_2<ViewGroup, ArrayList<m_2>>>> c =
            new ThreadLocal<WeakReference<z.a_2<ViewGroup, ArrayList<m_2>>>>();

    /**
     * Scene roots whose listener is waiting for the next pre-draw; a root here cannot start
     * another transition until it leaves.
     */
    static ArrayList<ViewGroup> a = new ArrayList<ViewGroup>();

    private static class a_2
            implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

        ViewGroup b;

        m_2 a;

        a_2(m_2 transition, ViewGroup sceneRoot) {
            a = transition;
            b = sceneRoot;
        }

        /**
         * Unhooks both callbacks, so whichever of pre-draw or detach fires first is the only one
         * that runs.
         */
        private void a() {
            b.getViewTreeObserver().removeOnPreDrawListener(this);
            b.removeOnAttachStateChangeListener(this);
        }

        @Override
        public boolean onPreDraw() {
            a();
            // If a detach already removed the root, nothing is started and drawing goes ahead.
            if (!o_2.a.remove(b)) {
                return true;
            }
            final z.a_2<ViewGroup, ArrayList<m_2>> runningTransitions = o_2.a();
            ArrayList<m_2> currentTransitions = runningTransitions.get(b);
            ArrayList<m_2> previousRunningTransitions = null;
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<m_2>();
                runningTransitions.put(b, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                previousRunningTransitions = new ArrayList<m_2>(currentTransitions);
            }
            currentTransitions.add(a);
            a.a(new n_2() {
                @Override
                public void a(m_2 transition) {
                    ArrayList<m_2> currentTransitions = runningTransitions.get(a_2.this.b);
                    currentTransitions.remove(transition);
                }
            });
            a.a(b, false);
            if (previousRunningTransitions != null) {
                for (m_2 runningTransition : previousRunningTransitions) {
                    runningTransition.e(b);
                }
            }
            a.a(b);
            return true;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            a();
            // Clears the pending entry so a later call for the same root is not ignored.
            o_2.a.remove(b);
            ArrayList<m_2> runningTransitions = o_2.a().get(b);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (m_2 runningTransition : runningTransitions) {
                    runningTransition.e(b);
                }
            }
            a.a(true);
        }
    }

    static z.a_2<ViewGroup, ArrayList<m_2>> a() {
        WeakReference<z.a_2<ViewGroup, ArrayList<m_2>>> runningTransitions = c.get();
        if (runningTransitions != null) {
            z.a_2<ViewGroup, ArrayList<m_2>> transitions = runningTransitions.get();
            if (transitions != null) {
                return transitions;
            }
        }
        z.a_2<ViewGroup, ArrayList<m_2>> transitions = new z.a_2<ViewGroup, ArrayList<m_2>>();
        runningTransitions = new WeakReference<z.a_2<ViewGroup, ArrayList<m_2>>>(transitions);
        c.set(runningTransitions);
        return transitions;
    }

    public static void a(ViewGroup sceneRoot, m_2 transition) {
        // A root already waiting for pre-draw is skipped, as is any root that is not laid out yet.
        if (!a.contains(sceneRoot) && ViewCompat.isLaidOut(sceneRoot)) {
            a.add(sceneRoot);
            if (transition == null) {
                transition = b;
            }
            m_2 transitionClone = transition.o();
            // Runs before l_2.a(sceneRoot, null) and before the listener is added; the listener
            // then acts on the next pre-draw.
            c(sceneRoot, transitionClone);
            l_2.a(sceneRoot, null);
            b(sceneRoot, transitionClone);
        }
    }

    private static void b(ViewGroup sceneRoot, m_2 transition) {
        if (transition != null && sceneRoot != null) {
            a_2 listener = new a_2(transition, sceneRoot);
            sceneRoot.addOnAttachStateChangeListener(listener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    private static void c(ViewGroup sceneRoot, m_2 additionalTransition) {
        z.a_2<ViewGroup, ArrayList<m_2>> runningTransitions = a();
        ArrayList<m_2> currentTransitions = runningTransitions.get(sceneRoot);
        if (currentTransitions != null && currentTransitions.size() > 0) {
            for (m_2 runningTransition : currentTransitions) {
                runningTransition.d(sceneRoot);
            }
        }
        if (additionalTransition != null) {
            additionalTransition.a(sceneRoot, true);
        }
        l_2 scene = l_2.a(sceneRoot);
        if (scene != null) {
            scene.a();
        }
    }
}
