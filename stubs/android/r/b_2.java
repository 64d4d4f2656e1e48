// Stand-in for a piece of the support transition library that r/o_2.java calls under these
// names: only the members it calls. Transitions here animate nothing: playing one ends it at once.
package r;

/**
 * The transition used when none is given.
 */
public class b_2 extends m_2 {
}
