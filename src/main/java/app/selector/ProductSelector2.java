/*
 * Remembers one product and an optional edition in product_selector.properties in the working
 * directory. save writes the pair, load reads it back into a new instance, and matches tells
 * whether a given pair is the remembered one.
 */
package app.selector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import app.util.Logger;

public class ProductSelector2 {
    private static final String PRODUCT_KEY = "product";
    private static final String EDITION_KEY = "edition";

    private static final String FILE_NAME = "product_selector.properties";

    private final String product;
    private final String edition;

    public ProductSelector2(String product, String edition) {
        this.product = product;
        this.edition = edition;
    }

    /**
     * The product must be equal, and the editions must be both null or equal. For example, a
     * stored null edition does not match a given edition of Pro.
     */
    public boolean matches(String product2, String edition2) {
        if (this.product.equals(product2)) {
            if (this.edition == null && edition2 == null) {
                return true;
            } else if (this.edition != null && this.edition.equals(edition2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The edition key is written only when an edition is set, so load finds it absent and yields
     * null. Errors are logged, not thrown, so the caller is not told whether saving worked.
     */
    public void save() {
        final String product2 = this.product;
        final String edition2 = this.edition;
        try {
            Properties properties = new Properties();
            properties.put(PRODUCT_KEY, product2);
            if (edition2 != null) {
                properties.put(EDITION_KEY, edition2);
            }
            OutputStream stream = new FileOutputStream(FILE_NAME);
            try {
                properties.store(stream, null);
            } finally {
                stream.close();
            }
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * Returns null when the file is missing, has no product entry, or cannot be read. Otherwise it
     * returns the stored pair, with a null edition when that key is absent.
     */
    public static ProductSelector2 load() {
        try {
            File file = new File(FILE_NAME);
            if (file.exists() == false) {
                return null;
            }
            Properties properties = new Properties();
            InputStream stream = new FileInputStream(file);
            try {
                properties.load(stream);
                String product = properties.getProperty(PRODUCT_KEY, null);
                if (product == null) {
                    return null;
                }
                String edition = properties.getProperty(EDITION_KEY, null);
                return new ProductSelector2(product, edition);
            } finally {
                // The stream is closed in finally, including on the early return for a missing
                // product.
                stream.close();
            }
        } catch (Exception exception) {
            Logger.logException(exception);
            return null;
        }
    }
}
