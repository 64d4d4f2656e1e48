/*
 * Starts the app-link server, launches the activity that the package's launch intent names and
 * saves its rendered screen as a PNG. The server is stopped in a finally block, so a failed launch
 * does not leave its port taken.
 */
package rich.electroniccalculationservice.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;

import applink.AppLinkServer;

/**
 * The README's start command (mvn -B test -Dtest=LaunchApp): starts the app-link server, launches
 * the activity the manifest marks MAIN/LAUNCHER as Android does, and saves its screen as
 * target/launcher.png. Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /**
     * The cast of a class loaded by name cannot be checked, which is why the unchecked warning is
     * suppressed.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        AppLinkServer server = AppLinkServer.start(AppLinkServer.PORT);
        try {
            // The package manager resolves the MAIN/LAUNCHER activity from the manifest, so the
            // test follows the manifest rather than naming a class.
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Class<? extends Activity> launcher =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // visible() attaches the window, so the decor view is measured and laid out and has a
            // real size to draw.
            Activity activity = Robolectric.buildActivity(launcher, intent).setup().visible().get();
            // Runs work already posted to the main thread, so the screen is captured after it
            // settles.
            ShadowLooper.idleMainLooper();
            View screen = activity.getWindow().getDecorView();
            // Bitmap.createBitmap rejects a zero width or height, so this depends on the layout
            // done above; native graphics mode is what makes the drawn pixels real.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // FileOutputStream needs the target directory to exist already.
            try (OutputStream out = new FileOutputStream("target/launcher.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Started " + launcher.getName() + "; its screen is in target/launcher.png");
        } finally {
            server.stop();
        }
    }
}
