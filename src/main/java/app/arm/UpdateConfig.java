/*
 * Reads and updates an XML update configuration whose path runs vpumlupdate, then config, holding
 * a filelist of entries with srcbasepath and lastmodified attributes and a directory element with
 * idedir and umldir. Each method loads the file into its own XmlDocument2 and closes it on the
 * normal path, so calls share no state. Any exception is logged and becomes a null, false or
 * silent return. updateLastModified records the timestamps that hasModifiedFiles later compares.
 */
package app.arm;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;
import app.util.Logger;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class UpdateConfig {

	// stores the current modification time of every listed file that exists
	public static void updateLastModified(boolean _bAll, File _xmlFile) {
		XmlDocument2 xmlDoc = null;
		XmlElement xmlChild;
		try {
			xmlDoc = new XmlDocument2();
			xmlChild = xmlDoc.load(_xmlFile).getChild("vpumlupdate", 0).getChild("config", 0)
					.getChild("filelist", 0);
			Iterator iter = xmlChild.iterateChildren();
			String attValue = "";
			XmlElement obj;
			File entity;
			while (iter.hasNext()) {
				obj = (XmlElement) iter.next();
				attValue = obj.getAttribute("srcbasepath");
				// Entries with no srcbasepath, or naming a path that does not exist, keep their
				// old lastmodified value.
				if (attValue == null) {
					continue;
				}
				entity = new File(attValue);
				if (!entity.exists()) {
					continue;
				}
				// isModified compares String.valueOf of the current time with the stored attribute
				// text, so the stored form must match that decimal string; the save comes only
				// after the loop, so an exception midway writes nothing.
				obj.setAttribute("lastmodified", entity.lastModified());
			}
			xmlDoc.save();
			xmlDoc.close();
			xmlDoc = null;
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	/**
	 * Returns paths ending in ".jar", matched without regard to case, in file order; null on any
	 * error. An entry without a path is skipped.
	 */
	public static String[] getJarPaths(File _xmlFile) {
		XmlDocument2 xmlDoc = null;
		XmlElement config, xmlChild;
		Vector jarLst = new Vector();
		try {
			xmlDoc = new XmlDocument2();
			config = xmlDoc.load(_xmlFile).getChild("vpumlupdate", 0).getChild("config", 0);
			xmlChild = config.getChild("filelist", 0);
			Iterator iter = xmlChild.iterateChildren();
			XmlElement obj;
			String attValue;
			while (iter.hasNext()) {
				obj = (XmlElement) iter.next();
				attValue = obj.getAttribute("srcbasepath");
				if (attValue != null && attValue.toLowerCase().endsWith(".jar")) {
					jarLst.add(attValue);
				}
			}
			xmlDoc.close();
			xmlDoc = null;
			// The Vector is copied into a String array, so no matching entries give an empty array
			// rather than null.
			String[] jar = new String[jarLst.size()];
			Object jObj;
			for (int i = 0, j = jarLst.size(); i < j; i++) {
				jObj = jarLst.elementAt(i);
				jar[i] = jObj.toString();
			}
			return jar;
		} catch (Exception e) {
			Logger.logException(e);
		}
		return null;
	}

	/**
	 * Like getJarPaths, but joins the matches into one string, each followed by the platform path
	 * separator; where that is ":", two jars give "a.jar:b.jar:" with a trailing separator, and no
	 * matches give "".
	 */
	public static String getJarPathString(File _xmlFile) {
		XmlDocument2 xmlDoc = null;
		XmlElement config, xmlChild;
		String jars = "";
		try {
			xmlDoc = new XmlDocument2();
			config = xmlDoc.load(_xmlFile).getChild("vpumlupdate", 0).getChild("config", 0);
			xmlChild = config.getChild("filelist", 0);
			Iterator iter = xmlChild.iterateChildren();
			XmlElement obj;
			String attValue;
			while (iter.hasNext()) {
				obj = (XmlElement) iter.next();
				attValue = obj.getAttribute("srcbasepath");
				if (attValue != null && attValue.toLowerCase().endsWith(".jar")) {
					jars += attValue + File.pathSeparator;
				}
			}
			xmlDoc.close();
			xmlDoc = null;
			return jars;
		} catch (Exception e) {
			Logger.logException(e);
		}
		return null;
	}

	public static boolean isAlertUpdateEnabled(File _xmlFile) {
		XmlDocument2 xmlDoc = null;
		XmlElement config;
		try {
			xmlDoc = new XmlDocument2();
			config = xmlDoc.load(_xmlFile).getChild("vpumlupdate", 0).getChild("config", 0);
			String attValue = config.getAttribute("alertupdate");
			xmlDoc.close();
			xmlDoc = null;
			// Only the exact lowercase text "true" enables alerts; a missing attribute, any other
			// value or a load failure gives false.
			if (attValue != null && attValue.equals("true")) {
				return true;
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return false;
	}

	/**
	 * Returns the idedir attribute of the directory element, or null when it is absent or the file
	 * cannot be read.
	 */
	public static String getIdeDir(File _xmlFile) {
		XmlDocument2 xmlDoc = null;
		XmlElement directory;
		String ideDir = null;
		try {
			xmlDoc = new XmlDocument2();
			directory = xmlDoc.load(_xmlFile).getChild("vpumlupdate", 0)
					.getChild("config", 0).getChild("directory", 0);
			ideDir = directory.getAttribute("idedir");
			xmlDoc.close();
			xmlDoc = null;
			return ideDir;
		} catch (Exception e) {
			Logger.logException(e);
		}
		return null;
	}

	/**
	 * Same lookup as getIdeDir, but for the umldir attribute.
	 */
	public static String getUmlDir(File _xmlFile) {
		XmlDocument2 xmlDoc = null;
		XmlElement directory;
		String umlDir = null;
		try {
			xmlDoc = new XmlDocument2();
			directory = xmlDoc.load(_xmlFile).getChild("vpumlupdate", 0)
					.getChild("config", 0).getChild("directory", 0);
			umlDir = directory.getAttribute("umldir");
			xmlDoc.close();
			xmlDoc = null;
			return umlDir;
		} catch (Exception e) {
			Logger.logException(e);
		}
		return null;
	}

	/**
	 * A file that does not exist never counts as modified; for an existing file, a null or
	 * different stored value does, e.g. stored "1000" against a current 2000 gives true.
	 */
	private static boolean isModified(File file, String _lastModify) {
		if (file.exists()) {
			String modify = String.valueOf(file.lastModified());
			if (!modify.equals(_lastModify)) {
				return true;
			}
		}
		return false;
	}

	// true if any existing listed file differs from its stored modification time
	public static boolean hasModifiedFiles(File _xmlFile) {
		XmlDocument2 xmlDoc = null;
		XmlElement config, filelist, directory, xmlChild;
		try {
			xmlDoc = new XmlDocument2();
			config = xmlDoc.load(_xmlFile).getChild("vpumlupdate", 0).getChild("config", 0);
			filelist = config.getChild("filelist", 0);
			directory = config.getChild("directory", 0);
			String ideDir = directory.getAttribute("idedir");
			String umlDir = directory.getAttribute("umldir");

			Iterator iter = filelist.iterateChildren();
			String srcLastMod;
			XmlElement obj;
			String attValue;
			while (iter.hasNext()) {
				obj = (XmlElement) iter.next();
				attValue = obj.getAttribute("srcbasepath");
				srcLastMod = obj.getAttribute("lastmodified");
				// Stops at the first modified entry and closes the document before the early
				// return; entries without srcbasepath are skipped.
				if (attValue != null && isModified(new File(attValue), srcLastMod)) {
					xmlDoc.close();
					xmlDoc = null;
					return true;
				}
			}
			xmlDoc.close();
			xmlDoc = null;
		} catch (Exception e) {
			Logger.logException(e);
		}
		return false;
	}
}
