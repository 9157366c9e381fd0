/*
 * Answers a decoded channel call; CodecChannel turns a thrown UnsupportedOperationException into a
 * null reply.
 */
package unnamed;

public interface CallHandler {
    Object onCall(String method, Object args) throws Exception;
}
