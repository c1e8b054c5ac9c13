/*
 * Opens an SVN teamwork settings file. It parses the XML at the given path, picks a reader from
 * the root's version attribute and hands the root to that reader, which fills the TeamworkManager.
 * open loads repositories and projects, while isValid only checks that at least one repository
 * entry exists. Both return false for a null document or any exception, and an exception is logged
 * rather than thrown.
 */
package app.svn4;

import java.io.File;

import app.util.Logger;
import app.model8.ModuleChange;
import app.project.settings.ProjectLoader;
import app.sync2.TeamworkManager;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class SvnLoader implements ProjectLoader, SvnConstants {
	public boolean open(String svnProjectPath, String localProjectPath, TeamworkManager manager, ModuleChange project) {
		XmlDocument2 xmldom = new XmlDocument2();

		try {
			XmlDocument doc;
			
			doc = xmldom.parse(new File(svnProjectPath));
			// A null parse result counts as failure, but unlike an exception nothing is logged for
			// it.
			if (doc == null) {
				return false;
			}

			XmlElement root = doc.getRootElement();
			SvnReader loader = getLoader(root);
			return loader.read(root, localProjectPath, manager);
		}catch (Exception e) {
			Logger.logException(e);
			return false;
		}
	}

	// files without a version attribute use the older format
	private SvnReader getLoader(XmlElement root) {
		String version = root.getAttribute("version",(String) null);
		SvnReader loader;
 
		// Only the exact version string that SvnWriter stamps selects SvnReaderV2; any other
		// non-null value gets no reader, and that value is logged.
		if ("20080410".equals(version)) {
			loader = new SvnReaderV2();
		}else if (version == null) {
			loader = new SvnReaderV1();
		}else {
			Logger.logMessage("svn cannot get loader , Verrsion : " + version);
			loader = null;
		}
		return loader;
	}

	public boolean isValid(String svnProjectPath) {
		XmlDocument2 xmldom = new XmlDocument2();
		
		try {
			XmlDocument doc = xmldom.parse(new File(svnProjectPath));
			if (doc == null) {
				return false;
			}
			XmlElement root = doc.getRootElement();
			SvnReader loader = getLoader(root);
			// Reads only whether repositories are present; it applies nothing to any manager.
			return loader.hasRepositories(root);
		}catch (Exception e) {
			Logger.logException(e);
			return false;
		}
	}
}
