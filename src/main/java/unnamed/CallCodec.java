/*
 * Converts between channel bytes and calls: it decodes incoming method calls and encodes success
 * or error replies.
 */
package unnamed;

import android.util.Pair;

import java.nio.ByteBuffer;

public interface CallCodec {
    Pair<String, Object> decodeCall(ByteBuffer message);

    ByteBuffer encodeSuccess(Object result);

    ByteBuffer encodeError(String code, String message);
}
