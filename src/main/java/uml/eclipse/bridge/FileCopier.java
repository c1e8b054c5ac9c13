package uml.eclipse.bridge;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.Vector;

import app.util.Logger;

/**
 * Copies files or directory trees and searches text files for strings.
 */
public class FileCopier {

    /**
     * This method ensures that the output directory specified by the 'dir' parameter exists. if it doesn't some directories will be created.
     * 
     * @param dir A File object representing the directory path.
     * @return true if and only if the directory path is created, along with all necessary parent directories; false otherwise
     */
    private static boolean ensureDirectory(File dir) {
        try {
            return dir.mkdirs();
        } catch (Exception ex) {
            ErrorReporter.logError(ex);
            return false;
        }
    }

    /**
     * Method copies all files and folders from given file to the target file.
     * 
     * @param file: File which needs to be copied, toCopy : File copies to.
     */
    public boolean copyFile(File file, File toCopy) {
        try {
            if (file.isFile()) {
                FileInputStream fis = new FileInputStream(file);
                try {
                    // Missing parent directories are created first, because creating the file
                    // fails without them.
                    if (!toCopy.exists()) {
                        if (!toCopy.getParentFile().exists()) {
                            if (ensureDirectory(toCopy.getParentFile()) == false)
                                return false;
                        }
                        toCopy.createNewFile();
                    }
                    FileOutputStream fos = new FileOutputStream(toCopy);
                    try {
                        // 10240-byte buffer; a 25000-byte file is copied in three reads of 10240,
                        // 10240 and 4520 bytes.
                        byte[] buf = new byte[1024 * 10];
                        int i = 0;
                        while ((i = fis.read(buf)) > 0) {
                            fos.write(buf, 0, i);
                        }
                        fos.flush();
                    } finally {
                        // If a read or write throws, both streams are still closed in finally.
                        fos.close();
                    }
                } finally {
                    fis.close();
                }
                return true;
            }
            // A path that is neither a file nor a directory, such as a missing one, still returns
            // true.
            if (file.isDirectory()) {
                if (!toCopy.exists())
                    toCopy.mkdirs();
                File[] files = file.listFiles();
                // Failures of individual entries are ignored, so a directory copy reports true
                // even when some children fail.
                for (int i = 0; i < files.length; ++i) {
                    String path = toCopy.getAbsolutePath() + File.separator + files[i].getName();
                    File newFile = new File(path);
                    copyFile(files[i], newFile);
                }
            }
            return true;
        } catch (Exception ex) {
            Logger.error("FileUtil : copyFile " + ex);
            return false;
        }
    }

    /**
     * With complain false, returns true on the first line holding any text; with complain true,
     * returns true only once every text has been seen somewhere in the file.
     */
    protected static boolean fileContainsAny(File file, String[] containTexts, boolean complain) {
        try {
            final FileReader reader = new FileReader(file);
            final BufferedReader bf = new BufferedReader(reader);
            try {
                final Vector notContains = new Vector();
                final Vector accesive = new Vector();
                for (int i = 0; i < containTexts.length; i++)
                    notContains.add(containTexts[i]);
                String allFileText = "";
                while (true) {
                    final String readLine = bf.readLine();
                    if (readLine == null)
                        break;

                    final String line = readLine;
                    final int sizeOfNotContains = notContains.size();
                    for (int i = 0; i < sizeOfNotContains; i++) {
                        if (line.indexOf(notContains.elementAt(i).toString()) >= 0) {
                            if (!complain)
                                return true;
                            // Matches are collected first and removed after the loop, so the list
                            // is not changed while it is indexed.
                            accesive.add(notContains.elementAt(i));
                        }
                    }
                    for (int i = 0; i < accesive.size(); i++)
                        notContains.remove(accesive.elementAt(i));
                    accesive.clear();
                    // An empty containTexts array returns true after the first line; an empty file
                    // returns false.
                    if (!(notContains.size() > 0))
                        return true;
                }
            } finally {
                bf.close();
            }
        } catch (Exception e) {
            // Read errors are logged and the method returns false.
            ErrorReporter.logError("FileUtil :checkContainInTextFile " + e);
        }
        return false;
    }
}
