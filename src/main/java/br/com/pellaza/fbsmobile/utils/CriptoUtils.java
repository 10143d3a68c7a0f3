package br.com.pellaza.fbsmobile.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Hashing helper for the access key. The private constructor blocks instantiation.
 */
public final class CriptoUtils {

    private CriptoUtils() {
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits, zero-padded on the left, e.g. "abc"
     * gives "900150983cd24fb0d6963f7d28e17f72". The result goes into every server URL, so the
     * server must build the key the same way.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // MD5 and UTF-8 are always present, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
