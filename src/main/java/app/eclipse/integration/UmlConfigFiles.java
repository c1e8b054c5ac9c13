/*
 * Reads and updates an XML config file whose root holds vpumlupdate and then config. Under config,
 * a filelist has entries with srcbasepath and lastmodified attributes, and a directory element has
 * idedir and umldir attributes. Each public method loads the file afresh with XmlDocument2, reads
 * only the first child at each level and closes the document on success. Only updateLastModified
 * saves. The timestamps it records are what hasModifiedFiles later compares against. Any exception
 * is logged and turned into null or false.
 */
package app.eclipse.integration;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * The UmlConfigFiles class parses and updates uml config files.
 */
public class UmlConfigFiles {


	/**
	 * For each entry whose srcbasepath names an existing file, this sets lastmodified to that
	 * file's timestamp in milliseconds and then saves. Entries with no path, or whose file is
	 * missing, keep their old value.
	 */
	public static void updateLastModified(boolean isJar, File umlConfigFile) {
		XmlDocument2 xmlDoc = null;
		String  value = "";
		try {
			xmlDoc = new XmlDocument2();
			XmlElement vpumlupdateElem = xmlDoc.load(umlConfigFile);
			// Only index 0 is read at each level, so a second vpumlupdate, config or filelist
			// element is ignored.
			XmlElement config = vpumlupdateElem.getChild("vpumlupdate", 0).getChild("config", 0);
			XmlElement filelist = config.getChild("filelist", 0);
			Iterator i = filelist.childIterator();
			while (i.hasNext()) {
				XmlElement current = (XmlElement)i.next();
				String modName = current.getAttribute("srcbasepath");
				if (modName != null) {
					File currentFile = new File(modName);
					if (currentFile.exists()) {
						long lastModified = currentFile.lastModified();
						current.setAttribute("lastmodified", lastModified);
					}
				}
			}
			xmlDoc.save();
			xmlDoc.close();
			xmlDoc = null;
		}
		catch (java.lang.Exception ex) {
			ErrorLog.log(ex);
		}
	}



	/**
	 * Collects srcbasepath values ending in ".jar" (case-insensitive) in file order. The result is
	 * an empty array when none match and null when loading or walking fails.
	 */
	public static String[] getJarPaths (File umlConfigFile) {
		XmlDocument2 xmlDoc = null;
		Vector newPaths = new Vector();
		String[] paths = null;
		try {
			xmlDoc = new XmlDocument2();
			XmlElement vpumlupdateElem = xmlDoc.load(umlConfigFile);
			XmlElement config = vpumlupdateElem.getChild("vpumlupdate", 0).getChild("config", 0);
			XmlElement filelist = config.getChild("filelist", 0);
			Iterator i = filelist.childIterator();
			while (i.hasNext()) {
				XmlElement current = (XmlElement)i.next();
				String currentPath = current.getAttribute("srcbasepath");
				// An entry with no srcbasepath is skipped.
				if (currentPath != null && currentPath.toLowerCase().endsWith(".jar")) {
					newPaths.add(currentPath);
				}
			}
			xmlDoc.close();
			xmlDoc = null;
            paths = new String[newPaths.size()];
            for (int j = 0, p = newPaths.size(); j < p; j++) {
                paths[j] = newPaths.elementAt(j).toString();
            }
			return paths;
		}
		catch (java.lang.Exception ex) {
			ErrorLog.log(ex);
		}
		return null;
	}

	public static String getJarPathString (File umlConfigFile) {
		XmlDocument2 xmlDoc = null;
		String  value = "";
		try {
			xmlDoc = new XmlDocument2();
			XmlElement vpumlupdateElem = xmlDoc.load(umlConfigFile);
			XmlElement config = vpumlupdateElem.getChild("vpumlupdate", 0).getChild("config", 0);
			XmlElement filelist = config.getChild("filelist", 0);
			Iterator i = filelist.childIterator();
			while (i.hasNext()) {
				XmlElement current = (XmlElement)i.next();
				String currentPath = current.getAttribute("srcbasepath");
				if (currentPath != null && currentPath.toLowerCase().endsWith(".jar")) {
					// Each jar path is followed by File.pathSeparator. With two jars on a
					// Unix-like system this gives "a.jar:b.jar:", with a trailing separator; with
					// no jars it gives "".
					value = value + currentPath + File.pathSeparator;
				}
			}
			xmlDoc.close();
			xmlDoc = null;
			return value;
		}
		catch (java.lang.Exception ex) {
			ErrorLog.log(ex);
		}
		return null;
	}


	public static boolean isAlertUpdate(File umlConfigFile) {
		XmlDocument2 xmlDoc = null;
		String  value = "";
		try {
			xmlDoc = new XmlDocument2();
			XmlElement vpumlupdateElem = xmlDoc.load(umlConfigFile);
			value = vpumlupdateElem.getChild("vpumlupdate", 0).getChild("config", 0).getAttribute("alertupdate");
			xmlDoc.close();
			xmlDoc = null;
			// Only the exact text "true" counts; "TRUE", a missing attribute or any failure gives
			// false.
			if (value != null && value.equals("true")) {
				return true;
			}
		}
		catch (java.lang.Exception ex) {
			ErrorLog.log(ex);
		}
		return false;
	}

	/**
	 * Returns idedir from the first directory element under config, or null on failure.
	 */
	public static String getIdeDir(File umlConfigFile) {
		XmlDocument2 xmlDoc = null;
		String  value = "";
		try {
			xmlDoc = new XmlDocument2();
			XmlElement vpumlupdateElem = xmlDoc.load(umlConfigFile);
			value = vpumlupdateElem.getChild("vpumlupdate", 0).getChild("config", 0).getChild("directory", 0).getAttribute("idedir");
			xmlDoc.close();
			xmlDoc = null;
			return value;
		}
		catch (java.lang.Exception ex) {
			ErrorLog.log(ex);
		}
		return null;
	}

	/**
	 * Returns umldir from the first directory element under config, or null on failure.
	 */
	public static String getUmlDir(File umlConfigFile) {
        XmlDocument2 xmlDoc = null;
        String value = "";
        try {
			xmlDoc = new XmlDocument2();
            XmlElement vpumlupdateElem = xmlDoc.load(umlConfigFile);
			value = vpumlupdateElem.getChild("vpumlupdate", 0).getChild("config", 0).getChild("directory", 0).getAttribute("umldir");
			xmlDoc.close();
			xmlDoc = null;
            return value;
        }
		catch (java.lang.Exception ex) {
			ErrorLog.log(ex);
		}
        return null;
    }


    /**
     * Compares the file's timestamp, written as a decimal string, to the stored text. For example,
     * a stored "1000" with a current 1000 gives false. A missing file counts as unchanged. A null
     * stamp on an existing file counts as changed.
     */
    private static boolean isModifiedSince(File file, String ts) {
        if (file.exists()) {
            if (!(String.valueOf(file.lastModified()).equals(ts))) {
                return true;
            }
			else {
				return false;
			}
        }
		else {
			return false;
		}
			}




	public static boolean hasModifiedFiles(File umlConfigFile) {
		XmlDocument2 xmlDoc = null;
		try {
			xmlDoc = new XmlDocument2();
			XmlElement vpumlupdateElem = xmlDoc.load(umlConfigFile);
			XmlElement config = vpumlupdateElem.getChild("vpumlupdate", 0).getChild("config", 0);
			XmlElement filelist = config.getChild("filelist", 0);
			XmlElement dirsElem = config.getChild("directory", 0);
			String  ideDir = dirsElem.getAttribute("idedir");
			String  umlDir = dirsElem.getAttribute("umldir");
			Iterator list = filelist.childIterator();
			while (list.hasNext()) {
				XmlElement currentElement = (XmlElement)list.next();
				String  path = currentElement.getAttribute("srcbasepath");
				String  lastModified = currentElement.getAttribute("lastmodified");
				// Entries without srcbasepath are skipped. The first changed file closes the
				// document and returns true at once.
				if (path != null && isModifiedSince(new File(path), lastModified)) {
					xmlDoc.close();
					xmlDoc = null;
					return true;
				}
			}
			xmlDoc.close();
			xmlDoc = null;
		}
		catch (java.lang.Exception ex) {
			ErrorLog.log(ex);
		}
		return false;
	}


}
