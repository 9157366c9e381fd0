/*
 * Empty holder type, passed to AuthCallbackStub as its client reference.
 */
package unnamed;

public class AuthClientHost {
}
