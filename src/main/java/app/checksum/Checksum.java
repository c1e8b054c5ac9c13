package app.checksum;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.util.Logger;

/**
 * File digests, handed on to java.security.
 */
public class Checksum {

    private Checksum() {
    }

    /** The MD5 digest of the file's content, or null when it cannot be read. */
    public static byte[] md5(File file) {
        try (InputStream in = new DigestInputStream(new FileInputStream(file), MessageDigest.getInstance("MD5"))) {
            byte[] buffer = new byte[8192];
            while (in.read(buffer) >= 0) {
            }
            return ((DigestInputStream) in).getMessageDigest().digest();
        } catch (IOException | NoSuchAlgorithmException e) {
            Logger.warn(e);
            return null;
        }
    }
}
