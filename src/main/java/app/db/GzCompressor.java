package app.db;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import app.util.Logger;

/**
 * Writes gzip-compressed copies of files.
 */
public class GzCompressor {

    /**
     * Writes a gzip-compressed copy of src to dest. On failure the partial dest is removed, so
     * callers can tell success by dest existing.
     */
    public static void copyFile(File src, File dest) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(src));
             OutputStream out = new GZIPOutputStream(new FileOutputStream(dest))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Logger.logException(e);
            dest.delete();
        }
    }
}
