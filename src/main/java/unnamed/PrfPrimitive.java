/*
 * Contract for a function that maps input bytes to an output of a requested length.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrfPrimitive {
    byte[] processBytes(byte[] input, int outputLength) throws GeneralSecurityException;
}
