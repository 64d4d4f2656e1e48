/*
 * A helper that closes an input stream and never throws on a null stream or a failed close.
 */
package rich.electroniccalculationservice.app.Utils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Closes the asset streams the calculator screens decode their header image from.
 */
public class Streams {

    /**
     * Closes the stream, if one was opened; a failure to close is only printed.
     */
    public static void close(InputStream stream) {
        // A null stream is allowed: loadImage passes null when opening the asset failed.
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
