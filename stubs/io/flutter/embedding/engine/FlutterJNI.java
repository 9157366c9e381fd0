// Stand-in for the Flutter engine's JNI bridge: only its log call, written to android.util.Log.
package io.flutter.embedding.engine;

import android.util.Log;

public class FlutterJNI {
    public static void a(String message) {
        Log.i("flutter", message);
    }
}
