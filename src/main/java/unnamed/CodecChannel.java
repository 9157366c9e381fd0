/*
 * Named channel that decodes incoming messages with its codec, passes them to a CallHandler and
 * encodes the reply. setCallHandler stores the handler and registers this channel with the
 * messenger under its name. Messages therefore reach it only after setCallHandler is called.
 */
package unnamed;

import android.util.Pair;

import java.nio.ByteBuffer;

public class CodecChannel {
    public final MessengerEndpoint messenger;
    public final String name;
    public final CallCodec codec;
    public final Object taskQueue;
    public final byte kind;
    private CallHandler handler;

    public CodecChannel(MessengerEndpoint messenger, String name, CallCodec codec, Object taskQueue, byte kind) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
        this.kind = kind;
    }

    public void setCallHandler(CallHandler handler) {
        this.handler = handler;
        messenger.setMessageHandler(name, this);
    }

    // A null reply means the call is not implemented.
    ByteBuffer receive(ByteBuffer message) {
        Pair<String, Object> call = codec.decodeCall(message);
        try {
            return codec.encodeSuccess(handler.onCall(call.first, call.second));
        } catch (UnsupportedOperationException e) {
            return null;
        } catch (Exception e) {
            // Other failures become an error reply with the code "error" and the exception's
            // message, which may be null.
            return codec.encodeError("error", e.getMessage());
        }
    }
}
