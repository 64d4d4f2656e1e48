package r;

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
 * o_2.a(root, transition): the transition waits for the root's next pre-draw, runs, and leaves
 * the running list when it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class TransitionTest {

    private static final List<String> played = new ArrayList<>();

    private static class Named extends m_2 {
        final String name;

        Named(String name) {
            this.name = name;
        }

        @Override
        public void a(ViewGroup sceneRoot) {
            played.add(name);
            super.a(sceneRoot);
        }
    }

    @Test
    public void transitionRunsOnTheNextPreDrawAndLeavesWhenItEnds() {
        played.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();

        o_2.a(root, new Named("first"));
        o_2.a(root, new Named("second"));
        assertTrue(o_2.a.contains(root));
        assertTrue(played.isEmpty());

        root.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(1, played.size());
        assertEquals("first", played.get(0));
        assertFalse(o_2.a.contains(root));
        assertTrue(o_2.a().get(root).isEmpty());
    }

    @Test
    public void rootNotYetLaidOutIsIgnored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        o_2.a(new FrameLayout(activity), null);
        assertTrue(o_2.a.isEmpty());
    }
}
