/*
 * Robolectric test of DelayedTransitions. It begins two transitions on a laid-out root, checks
 * that nothing plays before the root's next pre-draw and that one pre-draw plays only the first.
 * It also checks that a root never laid out is not queued. Named records each transition that
 * plays into a static list, which the assertions read.
 */
package android.support.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * DelayedTransitions.beginDelayedTransition(root, transition): the transition waits for the root's next pre-draw, runs, and leaves
 * the running list when it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class DelayedTransitionsTest {

    /**
     * Static, so each test that reads it must clear it first.
     */
    private static final List<String> played = new ArrayList<>();

    /**
     * Captures no values, so playing it animates nothing. It only records its name before the
     * normal play.
     */
    private static class Named extends Transition {
        final String name;

        Named(String name) {
            this.name = name;
        }

        @Override
        public void captureStartValues(TransitionValues transitionValues) {
        }

        @Override
        public void captureEndValues(TransitionValues transitionValues) {
        }

        @Override
        void playTransition(ViewGroup sceneRoot) {
            played.add(name);
            // The super call runs the normal play path, which moves the transition through start
            // and end so it leaves the running list.
            super.playTransition(sceneRoot);
        }
    }

    @Test
    public void transitionRunsOnTheNextPreDrawAndLeavesWhenItEnds() {
        played.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // Running the main looper lets the activity lay out root; rootNotYetLaidOutIsIgnored shows
        // an unlaid root is not queued.
        ShadowLooper.idleMainLooper();

        DelayedTransitions.beginDelayedTransition(root, new Named("first"));
        // Begun while the first is still pending on the same root; the assertions below show it
        // never plays.
        DelayedTransitions.beginDelayedTransition(root, new Named("second"));
        assertTrue(DelayedTransitions.pendingTransitions.contains(root));
        assertTrue(played.isEmpty());

        // Fires the pre-draw by hand instead of waiting for a real frame.
        root.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(1, played.size());
        assertEquals("first", played.get(0));
        assertFalse(DelayedTransitions.pendingTransitions.contains(root));
        // The list for root exists but is empty, because the transition has already ended.
        assertTrue(DelayedTransitions.getRunningTransitions().get(root).isEmpty());
    }

    @Test
    public void rootNotYetLaidOutIsIgnored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The FrameLayout is never attached or laid out, so nothing is queued, even with a null
        // transition.
        DelayedTransitions.beginDelayedTransition(new FrameLayout(activity), null);
        assertTrue(DelayedTransitions.pendingTransitions.isEmpty());
    }
}
