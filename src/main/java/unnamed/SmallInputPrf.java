/*
 * Wraps an AES-CMAC PRF keyed at construction and turns its general security failures into
 * InvalidAlgorithmParameterException.
 */
package unnamed;

import com.google.crypto.tink.prf.Prf;
import com.google.crypto.tink.subtle.PrfAesCmac;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public class SmallInputPrf {
    private final Prf prf;

    public SmallInputPrf(byte[] key) throws GeneralSecurityException {
        this.prf = new PrfAesCmac(key);
    }

    public byte[] processBytes(byte[] input, int outputLength) throws InvalidAlgorithmParameterException {
        return compute(prf, input, outputLength);
    }

    static byte[] compute(Prf prf, byte[] input, int outputLength) throws InvalidAlgorithmParameterException {
        try {
            return prf.compute(input, outputLength);
        } catch (GeneralSecurityException e) {
            // Keeps the original message and the exception as cause, so callers that catch only
            // the narrower type still see the reason.
            throw new InvalidAlgorithmParameterException(e.getMessage(), e);
        }
    }
}
