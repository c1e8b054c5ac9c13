/*
 * Static helpers that copy a stream into a file, copy single files, copy whole directory trees,
 * and move a file by copying it and then deleting the source. copyDirectory recurses into
 * subdirectories and sends each plain file through copyFile, which hands the work to
 * FileUtils.copyFile. moveFile depends on the boolean that same call returns. copyStreamToFile
 * logs failures instead of throwing, and it closes both streams itself, so callers must not reuse
 * the input stream afterwards.
 */
package app.publish2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.dialog5.FileUtils;
import app.util.Logger;

@Deprecated
public class FileUtil2 {
    public static void copyStreamToFile(InputStream inStream,
            File destFile) {
        try {
            OutputStream outStream = new FileOutputStream(destFile);
            try {
                // Copies in 1024-byte blocks; read returns -1 at end of stream, which ends the
                // loop.
                byte[] block = new byte[1024];
                int size = inStream.read(block);
                while (size > 0) {
                    outStream.write(block, 0, size);
                    size = inStream.read(block);
                }
            } finally {
                // Closes the output even when a write throws; that exception is then caught below
                // and only logged, so a partly written destFile can remain.
                outStream.close();
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            // The input stream is closed whether or not the copy succeeds.
            try {
                inStream.close();
            } catch (IOException e) {
                Logger.error(e);
            }
        }
    }

    public static void copyFile(File srcFile, File destFile) {
        FileUtils.copyFile(srcFile, destFile);
    }

    public static void copyDirectory(File srcDir, File destDir) {
        if (!destDir.exists()) {
            // mkdirs also creates any missing parent directories of destDir.
            destDir.mkdirs();
        }

        // listFiles returns null when srcDir is not a directory or cannot be read, which is why
        // the loop is guarded.
        File[] sources = srcDir.listFiles();

        if (sources != null) {
            for (File source : sources) {
                // Each entry keeps its own name under destDir, so a source tree a/b.txt becomes
                // destDir/a/b.txt.
                File dest = new File(destDir, source.getName());

                if (source.isDirectory()) {
                    // Recursion walks the tree depth first; each subdirectory is created by the
                    // destDir.exists check at the top of the nested call.
                    copyDirectory(source, dest);
                } else {
                    copyFile(source, dest);
                }
            }
        }
    }

    /**
     * The source is deleted only when the copy succeeded, and the delete result is ignored.
     */
    public static void moveFile(File srcFile, File destFile) {
        if (FileUtils.copyFile(srcFile, destFile)) {
            srcFile.delete();
        }
    }
}
