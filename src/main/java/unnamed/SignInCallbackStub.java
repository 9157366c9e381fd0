/*
 * Callback stub carrying a boolean flag; the two-argument constructor uses kind 0 and flag false.
 */
package unnamed;

public class SignInCallbackStub extends AuthCallbackStub {
    public final boolean flag;

    public SignInCallbackStub(AuthClientHost client, TaskCompletion completion) {
        this(client, completion, (byte) 0, false);
    }

    public SignInCallbackStub(AuthClientHost client, TaskCompletion completion, byte kind, boolean flag) {
        super(client, completion, kind);
        this.flag = flag;
    }
}
