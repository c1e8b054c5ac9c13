/*
 * Saves and restores the recent source paths of three converters and their parents, plus which
 * converter was last active, as an XML file named caseimporter.config in the working directory.
 * saveConfig writes one Projects element per list, tagged by a name such as ea or ea-jaltator,
 * with Project children that each hold a path. loadConfig reads the lists back by the same names
 * and returns the converter to make current. Both methods catch every exception and log it;
 * loading then falls back to the ea converter.
 */
package app.draveto;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.util.Logger;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

class ImporterConfig {
	private static final String ROOT_ELEMENT = "EAImporter";
	private static final String PROJECTS_ELEMENT = "Projects";
	private static final String PROJECT_ELEMENT = "Project";
	private static final String LAST_CASE_KEY = "lastCase";
	private static final String NAME_KEY = "name";
	private static final String PATH_KEY = "path";
	private static final String CONFIG_FILE_NAME = "caseimporter.config";

	
	private ImporterConfig () { super(); }
	
	
	public static void saveConfig (Converter ea, Converter pu, Converter md, Converter current) {
		try {
			XmlDocument2 d = new XmlDocument2();
			XmlElement e = d.getRootNode().addChild(ROOT_ELEMENT);
			
			// A current converter that is none of the three leaves lastCase unset, which
			// loadConfig reads as ea.
			if (current == ea)      e.setAttribute(LAST_CASE_KEY, "ea");
			else if (current == pu) e.setAttribute(LAST_CASE_KEY, "pu");
			else if (current == md) e.setAttribute(LAST_CASE_KEY, "md");
			
			writeProjects (e, "ea",       ea.getRecentSources());
			writeProjects (e, "ea-jaltator", ea.getParent().getRecentSources());
			writeProjects (e, "pu",       pu.getRecentSources());
			writeProjects (e, "pu-jaltator", pu.getParent().getRecentSources());
			writeProjects (e, "md",       md.getRecentSources());
			writeProjects (e, "md-jaltator", md.getParent().getRecentSources());
			
			d.save (new File (CONFIG_FILE_NAME), true);
		} catch (Exception e) {
			Logger.exception (e);
		}
	}
	
	
	private static void writeProjects (XmlElement root, String caseTool, String [] s) {
		XmlElement e = root.addChild(PROJECTS_ELEMENT);

		e.setAttribute(NAME_KEY, caseTool);

		// A null list writes an empty Projects element rather than failing.
		int n = s == null ? 0 : s.length;
		
		for (int i = 0; i < n; ++i) {
			e.addChild(PROJECT_ELEMENT).setAttribute(PATH_KEY, s[i]);
		}
	}
	
	
	public static Converter loadConfig (Converter ea, Converter pu, Converter md) {
		try {
			File f = new File (CONFIG_FILE_NAME);
			
			// Without a saved file no lists are changed and ea is the default.
			if (!f.exists()) return ea;
			
			XmlDocument2 d = new XmlDocument2();
			XmlElement e = d.load(f).getRootElement();
			
			// A name with no matching Projects element yields null, which is passed on to
			// setRecentSources as is.
			ea.setRecentSources(readProjects(e, "ea"));
			ea.getParent().setRecentSources(readProjects(e, "ea-jaltator"));
			pu.setRecentSources(readProjects(e, "pu"));
			pu.getParent().setRecentSources(readProjects(e, "pu-jaltator"));
			md.setRecentSources(readProjects(e, "md"));
			md.getParent().setRecentSources(readProjects(e, "md-jaltator"));
			
			String val = e.getAttribute(LAST_CASE_KEY, (String)null);
			if (val == null) return ea;
			if ("ea".equals(val)) return ea;
			else if ("pu".equals(val)) return pu;
			else if ("md".equals(val)) return md;
			else return ea;
			
		} catch (Exception e) {
			Logger.exception (e);
			return ea;
		}
	}
	
	
	/**
	 * Uses the first Projects element whose name matches. Paths without a path attribute are
	 * skipped, so an element with only such children returns an empty array, not null.
	 */
	private static String [] readProjects (XmlElement e, String caseTool) {
		for (Iterator i = e.getChildren(PROJECTS_ELEMENT); i != null && i.hasNext(); ) {
			XmlElement e2 = (XmlElement)i.next();
			
			if (caseTool.equals(e2.getAttributeValue(NAME_KEY))) {
				Collection s = new ArrayList();
				
				for (Iterator i2 = e2.getChildren(PROJECT_ELEMENT); i2 != null && i2.hasNext(); ) {
					String val = ((XmlElement)i2.next()).getAttribute(PATH_KEY, (String)null);
					if (val != null)
						s.add(val);
				}
				
				String [] ss = new String [s.size()];
				s.toArray(ss);
				return ss;
				
			}
		}
		
		return null;
	}
}
