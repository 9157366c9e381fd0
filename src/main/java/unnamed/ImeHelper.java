/*
 * Turns off automatic handwriting input for the given view.
 */
package unnamed;

import android.view.View;

public final class ImeHelper {
    public static void prepare(View view) {
        view.setAutoHandwritingEnabled(false);
    }
}
