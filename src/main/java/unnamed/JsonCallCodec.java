/*
 * JSON form of the channel codec, carried as UTF-8 text. decodeCall reads all remaining bytes,
 * parses a JSON object and returns its method name with the args value. encodeSuccess and
 * encodeError wrap their values in a JSON array.
 */
package unnamed;

import android.util.Pair;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// A call is {"method": name, "args": value}; a reply is [result] or [code, message, null].
public final class JsonCallCodec implements CallCodec {
    public static final JsonCallCodec INSTANCE = new JsonCallCodec();

    @Override
    public Pair<String, Object> decodeCall(ByteBuffer message) {
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try {
            JSONObject call = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            Object args = call.opt("args");
            // JSON null args, or a missing args key, become Java null; a missing method throws
            // JSONException, which is rethrown below as IllegalArgumentException.
            return new Pair<>(call.getString("method"), args == JSONObject.NULL ? null : args);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public ByteBuffer encodeSuccess(Object result) {
        // JSONObject.wrap turns maps and collections into JSON objects and arrays, and null into
        // JSONObject.NULL.
        return encode(new JSONArray().put(JSONObject.wrap(result)));
    }

    @Override
    public ByteBuffer encodeError(String code, String message) {
        return encode(new JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.NULL));
    }

    private static ByteBuffer encode(JSONArray reply) {
        return ByteBuffer.wrap(reply.toString().getBytes(StandardCharsets.UTF_8));
    }
}
