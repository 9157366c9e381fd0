/*
 * Static factory that returns a new, empty CallMetadata on each call.
 */
package unnamed;

public final class CallMetadataFactory {
    public static CallMetadata create() {
        return new CallMetadata();
    }
}
