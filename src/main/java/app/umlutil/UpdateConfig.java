/*
 * Reads and edits an XML configuration laid out as vpumlupdate, then config. Under config sit a
 * filelist of entries with srcbasepath and lastmodified attributes and a directory element with
 * idedir and umldir attributes; config itself carries an alertupdate attribute. Each method parses
 * the file afresh and walks the first child of each name. On any exception it logs at debug level
 * and returns null or false. updateTimestamps records each listed file's modification time, and
 * hasChangedFiles later compares the files against those stored values.
 */
package app.umlutil;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

/**
 * Reads and updates the vpumlupdate configuration file.
 */
public class UpdateConfig {

    /**
     * Only entries whose srcbasepath exists get lastmodified refreshed; missing files keep their
     * old value, and the document is then saved.
     */
    public static void updateTimestamps(boolean error, File fr) {
        XmlElement fileElmt = null;
        try {
            XmlDocument2 doc = new XmlDocument2();
            XmlElement root = doc.parse(fr);
            XmlElement updateElmt = root.child("vpumlupdate", 0);
            XmlElement configElmt = updateElmt.child("config", 0);
            XmlElement fileListElmt = configElmt.child("filelist", 0);
            String pathOfChanged = "";
            Iterator iter = fileListElmt.iterator();
            while (iter.hasNext()) {
                fileElmt = (XmlElement) iter.next();
                String path = fileElmt.getAttribute("srcbasepath");
                if (path != null) {
                    File f = new File(path);
                    if (f.exists()) {
                        // hasChangedFiles compares the stored text with String.valueOf of the
                        // file's lastModified, so an entry counts as unchanged only when the
                        // stored text matches that decimal form.
                        fileElmt.setAttribute("lastmodified", f.lastModified());
                    }
                }
            }
            doc.save();
            doc.close();
        } catch (Exception e) {
            Logger.logDebug(e);
        }

    }

    /**
     * Keeps srcbasepath values that end in ".jar", ignoring case, so "lib/A.JAR" is included, in
     * list order. No matches give an empty array; a failure gives null.
     */
    public static String[] getJarPaths(File fr) {
        XmlElement fileElmt = null;
        Vector paths = new Vector();
        try {
            XmlDocument2 doc = new XmlDocument2();
            XmlElement root = doc.parse(fr);
            XmlElement updateElmt = root.child("vpumlupdate", 0);
            XmlElement configElmt = updateElmt.child("config", 0);
            XmlElement fileListElmt = configElmt.child("filelist", 0);
            Iterator iter = fileListElmt.iterator();
            while (iter.hasNext()) {
                fileElmt = (XmlElement) iter.next();
                String path = fileElmt.getAttribute("srcbasepath");
                if (path.toLowerCase().endsWith(".jar")) {
                    paths.add(path);
                }
            }
            doc.close();
            String[] jarPaths = new String[paths.size()];
            int count = paths.size();
            for (int i = 0; i < count; i++) {
                jarPaths[i] = paths.elementAt(i).toString();
            }
            return jarPaths;
        } catch (Exception e) {
            Logger.logDebug(e);
        }
        return null;
    }

    /**
     * Same selection, with File.pathSeparator after every path, so two jars give "a.jar:b.jar:" on
     * Unix-like systems and no jars give "".
     */
    public static String getJarPathString(File fr) {
        XmlElement fileElmt = null;
        try {
            XmlDocument2 doc = new XmlDocument2();
            XmlElement root = doc.parse(fr);
            XmlElement updateElmt = root.child("vpumlupdate", 0);
            XmlElement configElmt = updateElmt.child("config", 0);
            XmlElement fileListElmt = configElmt.child("filelist", 0);
            Iterator iter = fileListElmt.iterator();
            String path = "";
            while (iter.hasNext()) {
                fileElmt = (XmlElement) iter.next();
                String filePath = fileElmt.getAttribute("srcbasepath");
                if (filePath.toLowerCase().endsWith(".jar")) {
                    path += filePath + File.pathSeparator;
                }
            }
            doc.close();
            return path;
        } catch (Exception e) {
            Logger.logDebug(e);
        }
        return null;
    }

    public static boolean isAlertUpdateEnabled(File fr) {
        XmlElement configElmt = null;
        try {
            XmlDocument2 doc = new XmlDocument2();
            XmlElement root = doc.parse(fr);
            XmlElement updateElmt = root.child("vpumlupdate", 0);
            configElmt = updateElmt.child("config", 0);
            String value = configElmt.getAttribute("alertupdate");
            doc.close();
            // True only for the exact text "true"; "TRUE", any other value or a parse failure
            // gives false.
            if (value != null && value.equals("true")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger.logDebug(e);
        }
        return false;
    }

    /**
     * Returns the idedir attribute of the first directory element under config, or null after a
     * failure.
     */
    public static String getIdeDir(File fr) {
        XmlElement configElmt = null;
        try {
            XmlDocument2 doc = new XmlDocument2();
            XmlElement root = doc.parse(fr);
            XmlElement updateElmt = root.child("vpumlupdate", 0);
            configElmt = updateElmt.child("config", 0);
            XmlElement directoryElmt = configElmt.child("directory", 0);
            String value = directoryElmt.getAttribute("idedir");
            doc.close();
            return value;
        } catch (Exception e) {
            Logger.logDebug(e);
        }
        return null;
    }

    /**
     * Same walk as getIdeDir, for the umldir attribute.
     */
    public static String getUmlDir(File fr) {
        XmlElement configElmt = null;
        try {
            XmlDocument2 doc = new XmlDocument2();
            XmlElement root = doc.parse(fr);
            XmlElement updateElmt = root.child("vpumlupdate", 0);
            configElmt = updateElmt.child("config", 0);
            XmlElement directoryElmt = configElmt.child("directory", 0);
            String value = directoryElmt.getAttribute("umldir");
            doc.close();
            return value;
        } catch (Exception e) {
            Logger.logDebug(e);
        }
        return null;
    }

    /**
     * A missing file never counts as modified. An existing one counts when its lastModified, as a
     * decimal string, differs from the stored text, including when that text is null.
     */
    private static boolean isModifiedSince(File fr, String lastmodified) {
        if (fr.exists()) {
            if (!(String.valueOf(fr.lastModified()).equals(lastmodified))) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static boolean hasChangedFiles(File fr) {
        XmlElement fileElmt = null;
        XmlElement configElmt = null;
        try {
            XmlDocument2 doc = new XmlDocument2();
            XmlElement root = doc.parse(fr);
            XmlElement updateElmt = root.child("vpumlupdate", 0);
            configElmt = updateElmt.child("config", 0);
            XmlElement fileListElmt = configElmt.child("filelist", 0);
            XmlElement directoryElmt = configElmt.child("directory", 0);
            String ideDir = directoryElmt.getAttribute("idedir");
            String umlDir = directoryElmt.getAttribute("umldir");
            Iterator iter = fileListElmt.iterator();
            while (iter.hasNext()) {
                fileElmt = (XmlElement) iter.next();
                String path = fileElmt.getAttribute("srcbasepath");
                String lastmodified = fileElmt.getAttribute("lastmodified");
                // Stops at the first changed entry and closes the document before returning true.
                if (path != null && isModifiedSince(new File(path), lastmodified)) {
                    doc.close();
                    return true;
                }
            }
            doc.close();
            return false;
        } catch (Exception e) {
            Logger.logDebug(e);
        }
        return false;
    }
}
