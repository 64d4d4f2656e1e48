// Stand-in for a piece of the support transition library that r/o_2.java calls under these
// names: only the members it calls. Transitions here animate nothing: playing one ends it at once.
package r;

/**
 * Told when a transition ends.
 */
public interface n_2 {

    void a(m_2 transition);
}
