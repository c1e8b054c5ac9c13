/*
 * Reads and updates an XML config whose vpumlupdate/config element holds a filelist of entries
 * with srcbasepath and lastmodified attributes, an alertupdate attribute, and a directory element
 * with idedir and umldir. Each method loads the file afresh through XmlDocument2, walks down by
 * first child of each name, reads or writes, then closes. refreshLastModified stores each listed
 * file's current modification time and saves. hasUpdatedFiles compares those stored times with the
 * disk, so it reports changes made since the last refresh. Errors are logged and turned into null
 * or false.
 */
package app.fileutil;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import app.codegen.sync.DebugTrace;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

public class UpdateConfig {
	
	// Config update file handling methods
	
	public static void refreshLastModified(boolean iconchanged, File config) {
		
		Iterator filelist = null;
		XmlDocument2 dom = null;
		File file = null;
		String afname = "";
		
		try {
			
			dom = new XmlDocument2();
			
			// Any exception while loading or walking the tree lands in the catch below and is only
			// logged.
			filelist = dom.load(config)
					        .getChild("vpumlupdate", 0)
					        .getChild("config", 0)
			                .getChild("filelist", 0)
			                .childIterator();
			
			while (filelist.hasNext()) {		
				
				XmlElement node = (XmlElement) filelist.next();
				afname = node.getAttribute("srcbasepath");		
				if (afname != null) {
					
					file = new File(afname);
					// Entries with no srcbasepath, or naming a file that does not exist, keep
					// their previous lastmodified value.
					if (file.exists()) {
						
						long now = file.lastModified();		 				
						// isModified later compares String.valueOf(file.lastModified()) with this
						// attribute, e.g. 1700000000000 against "1700000000000", so an entry
						// counts as unchanged only while the time on disk stays the same.
						node.setAttribute("lastmodified", now);
					}
				}
			}
			// Saving happens once after the loop, so an exception partway through leaves the file
			// on disk untouched.
			dom.save();
			filelist = null;

			dom.close();
			dom = null;
			file = null;
			
			return;
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	public static String[] getJarPaths(File config) {
		
		Iterator filelist = null;
		XmlDocument2 dom = null;
		String afname = "";
		Vector list = new Vector();
		
		try {
			
			dom = new XmlDocument2();
		
			filelist = dom.load(config)
							.getChild("vpumlupdate", 0)
							.getChild("config",      0)
							.getChild("filelist",    0)
							.childIterator();

			while (filelist.hasNext()) {

				XmlElement node = (XmlElement) filelist.next();
				afname = node.getAttribute("srcbasepath");
				// The .jar test ignores case, so LIB.JAR is listed as well.
				if (afname.toLowerCase().endsWith(".jar")) 
					list.add(afname);									
			}

			filelist = null;
			
			dom.close();
			dom = null;
			
		} catch (Exception e) {
			Logger.error(e);
			return null;
		}
		
		// The array keeps the entries' order in the filelist.
		String[] ret = new String[list.size()];
		for (int a=0, b=list.size(); a<b; a++) 
			ret[a] = list.elementAt(a).toString();			
		return ret;
	}
	
	public static String getJarClasspath(File config) {
		Iterator filelist = null;
		XmlDocument2 dom = null;
		String afname = "", defstr = "";

		try {
			dom = new XmlDocument2();
		
			filelist = dom.load(config)
							.getChild("vpumlupdate", 0)
							.getChild("config",      0)
							.getChild("filelist",    0)
							.childIterator();

			while (filelist.hasNext()) {

				XmlElement node = (XmlElement) filelist.next();
				afname = node.getAttribute("srcbasepath");
				if (afname.toLowerCase().endsWith(".jar")) {
					// Each jar path is followed by the separator, so on Unix a.jar and b.jar give
					// "a.jar:b.jar:", and no jars give an empty string rather than null.
					defstr += afname + File.pathSeparator;
				}
			}
			filelist = null;

			dom.close();
			dom = null;
			return defstr;
		} catch (Exception e) {
			Logger.error(e);
		}
		return null;
	}
	
	/**
	 * 설명 : 업데이트 선택사항을 얻는다.
	 */  
	public static boolean isAlertUpdateEnabled(File config) {

		XmlDocument2 dom = null;
		String flag = null;
		
		try {
			dom = new XmlDocument2();

			flag = dom.load(config)
							.getChild("vpumlupdate", 0)
							.getChild("config",      0)
							.getAttribute("alertupdate");
			
			dom.close();
			dom = null;

			// Only the exact text "true" enables alerts; "TRUE", any other value or a missing
			// attribute gives false.
			if (flag != null && flag.equals("true")) {
				return true;
			} else {
				return false;
			}

		} catch (Exception e) {
			Logger.error(e);
			return false;
		}
	}
	
	public static String getIdeDir(File config) {
        
		XmlDocument2 dom = null;
		String rv = null;
		
		try {
			dom = new XmlDocument2();

			// Null comes back when the attribute is absent or loading fails.
			rv = dom.load(config)
					.getChild("vpumlupdate", 0)
					.getChild("config",      0)
					.getChild("directory",   0)
					.getAttribute("idedir");
			
			dom.close();
			dom = null;
			
		} catch (Exception e) {
			Logger.error(e);
			rv = null;
		}
		return rv;
	}
    
	public static String getUmlDir(File config) {
		XmlDocument2 dom = null;
		String rv = null;
		
		try {
			dom = new XmlDocument2();
			
			// Null comes back when the attribute is absent or loading fails.
			rv = dom.load(config)
				   .getChild("vpumlupdate", 0)
			  	   .getChild("config",      0)
				   .getChild("directory",   0)
				   .getAttribute("umldir");
			dom.close();
			dom = null;
			
		} catch (Exception e) {
			Logger.error(e);
			rv = null;
		}
		return rv;
	}

	private static boolean isModified(File file, String prevModified) {

		String currModified;
		
		// A file that does not exist counts as unmodified.
		if (file.exists()) {
			
			currModified = String.valueOf(file.lastModified());
			// A missing stored value counts as modified for an existing file, since equals(null)
			// is false.
			if (currModified.equals(prevModified) == false) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * 설명 : 업데이트된 파일이 하나라도 있으면 true를 반환한다.
	 */
	public static boolean hasUpdatedFiles(File config) {

		Iterator filelist = null;
		XmlDocument2 dom = null;
		String afname = "", lm;
		XmlElement node = null;
		
		try {
			dom = new XmlDocument2();

			XmlElement config_node = dom.load(config).getChild("vpumlupdate", 0)
												  .getChild("config",      0);
			
			XmlElement fl_node = config_node.getChild("filelist", 0);
						
			XmlElement dir_node = config_node.getChild("directory",   0);
			String idedir = dir_node.getAttribute("idedir");
			String umldir = dir_node.getAttribute("umldir");
							
			File f;

			filelist = fl_node.childIterator();
			while (filelist.hasNext() ) {

				DebugTrace.print("isFileUpdated 5");
				
				node = (XmlElement) filelist.next();

				afname = node.getAttribute("srcbasepath");
				// Entries without a path are skipped, so they can never report an update.
				if (afname == null)
					continue;
				f = new File(afname);
				lm = node.getAttribute("lastmodified");

				// The first changed entry ends the scan; the document is closed before returning
				// true.
				if (isModified(f, lm)) {
					DebugTrace.print("isFileUpdated 6");

					dom.close();
					dom = null;

					return true;
				}
			}

			dom.close();
			dom = null;
		} catch (Exception e) {
			Logger.error(e);
		}

		// False means either that no listed file changed or that reading the config failed.
		return false;
	}
}
