/*
 * Checks under Robolectric that the app's launch intent, as the package manager resolves it from
 * the manifest, targets FirstSplashActivity, and that this activity, started with that intent,
 * inflates a layout holding btn_start.
 */
package rich.electroniccalculationservice.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rich.electroniccalculationservice.app.SplashExit.activities.FirstSplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherResolvesFromTheManifestAndOpens() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("rich.electroniccalculationservice.app");
        assertNotNull(launch);
        assertEquals(FirstSplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // findViewById sees the content view set during creation.
        Activity activity = Robolectric.buildActivity(FirstSplashActivity.class, launch).setup().get();
        assertNotNull(activity.findViewById(R.id.btn_start));
    }
}
