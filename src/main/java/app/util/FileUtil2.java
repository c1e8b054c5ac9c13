package app.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the stencil store.
 */
public final class FileUtil2 {

    private FileUtil2() {
    }

    /** Deletes the file, or the folder with all it holds; answers whether it is gone. */
    public static boolean delete(File file) {
        app.export.impl.FileUtil2.deleteFile(file);
        return file == null || !file.exists();
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Copies the stream to the end; neither is closed. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        app.export.impl.FileUtil2.copyStream(in, out);
    }

    /** The name without the given extension ("a.vpt", "vpt" gives "a"); other names stay as they are. */
    public static String stripExtension(String name, String extension) {
        String suffix = "." + extension;
        return name.endsWith(suffix) ? name.substring(0, name.length() - suffix.length()) : name;
    }

    /** A new empty file in the temporary folder, deleted when the program ends. */
    public static File tempFile(String prefix, String suffix) {
        try {
            File f = File.createTempFile(prefix, suffix);
            f.deleteOnExit();
            return f;
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** A new .xls workbook that saves to the file. */
    public static v.atb.ad createWorkbook(File file) {
        return new v.atb.ad(new org.apache.poi.hssf.usermodel.HSSFWorkbook(), file);
    }

    /** The .xls workbook of the file, read. */
    public static v.asu.z open(File file) throws IOException {
        java.io.FileInputStream in = new java.io.FileInputStream(file);
        try {
            return new v.asu.z(new org.apache.poi.hssf.usermodel.HSSFWorkbook(in));
        } finally {
            in.close();
        }
    }

    /**
     * The .xls workbook of the file, read with the settings. The reader takes the text encoding
     * from the codepage the file records, so the settings' encoding changes nothing here.
     */
    public static v.asu.z openWithSettings(File file, app2.spreadsheet.ImportSettings settings) throws IOException {
        return open(file);
    }

    /** The .xls workbook of the source file, which saves to the copy. */
    public static v.atb.ad createCopy(File copy, File source) throws IOException {
        java.io.FileInputStream in = new java.io.FileInputStream(source);
        try {
            return new v.atb.ad(new org.apache.poi.hssf.usermodel.HSSFWorkbook(in), copy);
        } finally {
            in.close();
        }
    }
}
