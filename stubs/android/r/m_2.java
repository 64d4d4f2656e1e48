// Stand-in for a piece of the support transition library that r/o_2.java calls under these
// names: only the members it calls. Transitions here animate nothing: playing one ends it at once.
package r;

import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A transition: o() clones it, a(listener) adds an end listener, a(root) plays it. Capturing,
 * pausing, resuming and clearing record nothing, since nothing is animated.
 */
public class m_2 implements Cloneable {

    private ArrayList<n_2> listeners = new ArrayList<n_2>();

    public m_2 o() {
        try {
            m_2 clone = (m_2) super.clone();
            clone.listeners = new ArrayList<n_2>();
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public m_2 a(n_2 listener) {
        listeners.add(listener);
        return this;
    }

    public void a(ViewGroup sceneRoot, boolean start) {
    }

    public void a(boolean start) {
    }

    public void d(ViewGroup sceneRoot) {
    }

    public void e(ViewGroup sceneRoot) {
    }

    public void a(ViewGroup sceneRoot) {
        for (n_2 listener : new ArrayList<n_2>(listeners)) {
            listener.a(this);
        }
    }
}
