/*
 * File helpers. Two methods open a Swing file chooser, for saving or for opening, with this
 * package's views. copyRecursive copies a file or a directory tree, and containsText scans a text
 * file line by line for given strings. Failures are logged and reported as null or false rather
 * than thrown, and copying uses makeDirs to create missing parent folders.
 */
package app.umlutil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.Vector;

import javax.swing.JFileChooser;

import app.util.Logger;

public class FileUtil2 {

    /**
     * The file argument sets the folder the chooser opens in; the selected file is returned on
     * approval, null otherwise.
     */
    public static File chooseSaveFile(java.io.File file, javax.swing.JFrame activeFrame) {
        JFileChooser fc = new JFileChooser(file);
        fc.setFileFilter(new SaveFileFilter());
        fc.setFileView(new SaveFileView());
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setMultiSelectionEnabled(true);
        int result = fc.showSaveDialog(activeFrame);
        if (result == JFileChooser.APPROVE_OPTION) {
            return fc.getSelectedFile();
        }
        return null;
    }

    /**
     * Same as chooseSaveFile, but shows the open dialog with the open filter and view.
     */
    public static File chooseOpenFile(java.io.File file, javax.swing.JFrame activeFrame) {
        JFileChooser fc = new JFileChooser(file);
        fc.setFileFilter(new OpenFileFilter());
        fc.setFileView(new OpenFileView());
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setMultiSelectionEnabled(true);
        int result = fc.showOpenDialog(activeFrame);
        if (result == JFileChooser.APPROVE_OPTION) {
            return fc.getSelectedFile();
        }
        return null;
    }

    /**
     * False when the directories could not be made, including when mkdirs throws.
     */
    private static boolean makeDirs(File file) {
        try {
            return file.mkdirs();
        } catch (Exception e) {
            Logger.logDebug(e);
            return false;
        }
    }

    /**
     * fio is the source and fin the target path.
     */
    public boolean copyRecursive(File fio, File fin) {
        try {
            if (fio.isFile()) {
                FileInputStream fis = new FileInputStream(fio);
                try {
                    if (!(fin.exists())) {
                        // Missing parent folders are created first; if that fails, the copy stops
                        // with false.
                        if (!(fin.getParentFile().exists()) && !(makeDirs(fin.getParentFile()))) {
                            return false;
                        }
                        fin.createNewFile();
                    }
                    FileOutputStream fos = new FileOutputStream(fin);
                    try {
                        // Copies in 10240-byte chunks until read returns no more bytes, replacing
                        // any existing target content.
                        byte[] buf = new byte[10240];
                        int len = 0;
                        while ((len = fis.read(buf)) > 0) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                } finally {
                    fis.close();
                }
                return true;
            } else if (fio.isDirectory()) {
                if (!(fin.exists())) {
                    fin.mkdirs();
                }
                File[] listFiles = fio.listFiles();
                // Each child is copied into the target folder under its own name; the children's
                // results are not checked, so this branch returns true.
                for (int i = 0; i < listFiles.length; i++) {
                    String subNewFile = fin.getAbsolutePath() + File.separator
                            + listFiles[i].getName();
                    File newFile = new File(subNewFile);
                    copyRecursive(listFiles[i], newFile);
                }
            }
            // A source that is neither a file nor a directory, such as a missing path, also
            // reaches this true.
            return true;
        } catch (Exception ex) {
            Logger.log("FileUtil : copyFile " + ex);
        }
        return false;
    }

    /**
     * With allObjs false, returns true at the first line holding any of the strings. With allObjs
     * true, each string is dropped once found and true comes when none remain; for example, {"a",
     * "b"} is satisfied by the lines "xa" then "yb". Reaching the end first, or an exception,
     * gives false.
     */
    protected static boolean containsText(File fileObj, String[] textObjs, boolean allObjs) {
        try {
            FileReader fr = new FileReader(fileObj);
            BufferedReader br = new BufferedReader(fr);

            try {
                Vector texts = new Vector();
                Vector textRemoves = new Vector();
                for (int i = 0; i < textObjs.length; i++) {
                    texts.add(textObjs[i]);
                }
                String read = "";
                while ((read = br.readLine()) != null) {
                    int count = texts.size();
                    for (int i = 0; i < count; i++) {
                        if (read.indexOf(texts.elementAt(i).toString()) >= 0) {
                            if (!(allObjs)) {
                                return true;
                            }
                            textRemoves.add(texts.elementAt(i));
                        }
                    }
                    // Matches are removed only after the whole line is scanned, because removing
                    // while indexing would shift later strings into slots already checked.
                    for (int i = 0; i < textRemoves.size(); i++) {
                        texts.remove(textRemoves.elementAt(i));
                    }
                    textRemoves.clear();
                    if (texts.size() <= 0) {
                        return true;
                    }
                }
            } finally {
                br.close();
            }
        } catch (Exception ex) {
            Logger.log("FileUtil :checkContainInTextFile " + ex);
        }
        return false;
    }
}
