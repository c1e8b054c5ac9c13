package v.table;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Stand-in for the cipher that hides the subscription store (the settings file of a signed-in
 * subscription, scrambled with a seed): like the transform of the protected files, it hides the
 * product's own data and is not rebuilt, so it refuses to read or write, and no subscription is
 * kept on this machine.
 */
public class PropertiesCodec {

    private final byte seed;

    public PropertiesCodec(byte seed) {
        this.seed = seed;
    }

    /** Refuses: the hidden store is not read. */
    public void load(Properties properties, InputStream in) throws IOException {
        throw new IOException("the subscription store (cipher seed " + seed + ") is not supported by this build");
    }

    /** Refuses: nothing is written to the hidden store. */
    public void store(Properties properties, OutputStream out) throws IOException {
        throw new IOException("the subscription store (cipher seed " + seed + ") is not supported by this build");
    }
}
