/*
 * Opens a named resource as an InputStream from one shared instance, trying ResourceLoader2 first
 * and then an entry of the zip at ProductEnvironment.getHelpJarPath(). The first zip that yields
 * an entry is kept in zipFile. From then on every call skips ResourceLoader2 and looks only in
 * that zip.
 */
package app.io.files;

import java.io.InputStream;

import app.config2.ProductEnvironment;
import app.util.Logger;
import app.util.ResourceLoader2;

public class ZipResourceLoader {

    private static ZipResourceLoader instance = new ZipResourceLoader();
    /**
     * Set only after a successful entry lookup and never cleared here, so it stays open for the
     * streams handed out later.
     */
    private java.util.zip.ZipFile zipFile;

    public static ZipResourceLoader getInstance() {
        return ZipResourceLoader.instance;
    }

    private ZipResourceLoader() {
    }

    public InputStream openStream(String name) {
        InputStream input = null;
        
        // while no zip is cached, try the regular resource loader first
        if (this.zipFile == null) {
            input = ResourceLoader2.getInstance().getResourceStream(name);
        }
        if (input != null) {
            return input;
        }

        // created marks a zip opened in this call, so the cached zip is never closed when an entry
        // is missing.
        boolean created = false;
        boolean found = false;
        java.util.zip.ZipFile zf = null;
        try {
            if (zipFile != null) {
                zf = zipFile;
            } else {
                String jarFilePath = ProductEnvironment.getHelpJarPath();
                if (jarFilePath != null) {
                    java.io.File file = new java.io.File(jarFilePath);
                    if (file.exists()) {
                        zf = new java.util.zip.ZipFile(file);
                        created = true;
                    }
                }
            }
            if (zf != null) {
                java.util.zip.ZipEntry ze = zf.getEntry(name);
                if (ze != null) {
                    input = zf.getInputStream(ze);
                    if (input != null) {
                        found = true;
                        this.zipFile = zf;
                    }
                }
            }
        } catch (Exception ex) {
            Logger.error(ex);
        } finally {
            // a zip opened here that yielded no entry is not kept
            if (zf != null) {
                if (created && !found) {
                    try {
                        zf.close();
                    } catch (java.io.IOException ex) {
                        Logger.error(ex);
                    }
                }
            }
        }
        return input;
    }
}
