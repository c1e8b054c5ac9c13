/*
 * Opens a Perforce settings file. It parses the XML at the path and chooses PerforceReaderV2 for
 * the version string PerforceWriter stamps, or PerforceReaderV1 when there is no version
 * attribute; the chosen reader then fills the TeamworkManager. A null parse result gives false
 * without logging, while an exception is logged and also gives false.
 */
package v.perforce;

import java.io.File;

import app.util.Logger;
import app.model8.ModuleChange;
import app.project.settings.ProjectLoader;
import app.sync2.TeamworkManager;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class PerforceLoader implements ProjectLoader {
	public boolean open(String path, String projectPath, TeamworkManager tm, ModuleChange project) {
		XmlDocument2 xmldom = new XmlDocument2();
		try {
			XmlDocument doc = xmldom.parse(new File(path));
			if (doc == null) {
				return false;
			}
			XmlElement root = doc.getRootElement();
			PerforceReader loader = getLoader(root);
			return loader.read(root, projectPath, tm);
		}catch (Exception e) {
			Logger.logException(e);
			return false;
		}
	}
	
	// files without a version attribute use the older format
	private PerforceReader getLoader(XmlElement root) {
		String version = root.getAttribute("version",(String) null);

		PerforceReader loader;
		// Any other version value leaves no reader; the value is only logged.
		if ("20080410".equals(version)) {
			loader = new PerforceReaderV2();
		}else if (version == null) {
			loader = new PerforceReaderV1();
		}else {
			Logger.logMessage("Perforce cannot get loader , Verrsion : " + version);
			loader = null;
		}
		return loader;
	}
}
