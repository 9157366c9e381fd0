/*
 * Forwards every channel call to the owning handler through the shared forwarding helper, with
 * method name and arguments unchanged.
 */
package unnamed;

public class TextInputHandler implements CallHandler {
    public final MultiRoleHandler owner;
    public final byte kind;

    public TextInputHandler(MultiRoleHandler owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object onCall(String method, Object args) throws Exception {
        return ChannelHandler.forward(owner, method, args);
    }
}
