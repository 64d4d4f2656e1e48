/*
 * Follows navigation the way the platform would: next takes the intent a screen last started,
 * checks the class it targets and builds that activity with it, so any extras reach the new
 * screen. text reads a TextView's content as a plain string.
 */
package rich.electroniccalculationservice.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.Robolectric;

/**
 * Moves between screens as Android does: the intent a screen started starts the next one.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * The screen that from started last, which must be of the expected class, created and shown.
     */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Each call takes the next started intent off the queue, so two calls in a row return two
        // different launches.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        // Only the component class name is compared; the action and extras are not checked.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * The id must belong to a TextView or one of its subclasses, such as an EditText, or the cast
     * fails.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
