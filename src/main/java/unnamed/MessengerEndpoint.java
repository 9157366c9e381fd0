/*
 * Routes messages to CodecChannels registered by channel name; registering a name again replaces
 * the earlier channel.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessengerEndpoint {
    private final Map<String, CodecChannel> channels = new ConcurrentHashMap<>();

    public void setMessageHandler(String channel, CodecChannel handler) {
        channels.put(channel, handler);
    }

    public ByteBuffer send(String channel, ByteBuffer message) {
        CodecChannel handler = channels.get(channel);
        // An unregistered channel answers null, the same reply a channel gives for an
        // unimplemented call.
        return handler == null ? null : handler.receive(message);
    }
}
