/*
 * Keyed pseudorandom function built on Tink's HMAC-SHA256 implementation; processBytes passes the
 * input and the requested output length to SmallInputPrf.compute along with that PRF.
 */
package unnamed;

import com.google.crypto.tink.prf.Prf;
import com.google.crypto.tink.subtle.PrfHmacJce;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import javax.crypto.spec.SecretKeySpec;

public class LargeInputPrf {
    private final Prf prf;

    public LargeInputPrf(byte[] key) throws GeneralSecurityException {
        this.prf = new PrfHmacJce("HMACSHA256", new SecretKeySpec(key, "HMAC"));
    }

    public byte[] processBytes(byte[] input, int outputLength) throws InvalidAlgorithmParameterException {
        return SmallInputPrf.compute(prf, input, outputLength);
    }
}
