package resources;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Encrypts a request body for a web service with the service's RSA key: the UTF-8 text in blocks
 * that fit the key (PKCS#1 padding), the blocks joined and Base64 encoded.
 */
public class CipherUtil {

    /**
     * A key written as "PUB" or "PRI" and the Base64 of its X.509 or PKCS#8 encoding; null when it
     * cannot be read.
     */
    public static Key parseKey(String text) {
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            if (text.startsWith("PRI")) {
                return factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(text.substring(3))));
            }
            String body = text.startsWith("PUB") ? text.substring(3) : text;
            return factory.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(body)));
        } catch (Exception e) {
            app.util.Logger.error(e);
            return null;
        }
    }

    /** The Base64 of the text encrypted with the key; null when it cannot be encrypted. */
    public String encrypt(String text, Key key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            int block = ((RSAKey) key).getModulus().bitLength() / 8 - 11;
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += block) {
                out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            app.util.Logger.error(e);
            return null;
        }
    }
}
