/*
 * Turns a stored value back into text: Base64 decoding without line wrapping, then the bytes read
 * as UTF-8.
 */
package pe.hf.lnmott.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Credentials are stored Base64-encoded (NO_WRAP); decrypt gives back the plain text. */
public final class Encrypt {
    public static String decrypt(String stored) {
        return new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
