/*
 * Looks up report templates in an XML catalog that is parsed once, when the class is initialized,
 * from the bundled resource reportTemplate/ReportTemplate.Catalog. The catalog's root element is
 * held in one static field shared by every lookup, and each query walks its ReportTemplate
 * children, matching on the name attribute. Failed lookups by name are logged through Logger and
 * then yield null or, for the scheduling check, true.
 */
package pdf.config;

import java.util.Iterator;
import java.util.Vector;

import app.util.ResourceLoader2;
import app.util.Logger;
import app.xml.XmlElement;
import app.xml.XmlDocument2;

public class ReportTemplates {
	private static XmlElement templateCatalog;
	private static final String TEMPLATE_NODE_NAME = "ReportTemplate";
	private static final String NAME_ATTR = "name";
	private static final String PATH_ATTR = "path";
	private static final String BACKUP_PATH_ATTR = "backupPath";
	private static final String ALLOW_SCHEDULING_ATTR = "allowUseCaseScheduling";

	static {
		// Runs once at class initialization; if loading or parsing throws here, initialization
		// fails and the class cannot be used.
		loadCatalog();
	}

	private static void loadCatalog() {
		XmlDocument2 xmlUtils = new XmlDocument2();
		ResourceLoader2 bundle = ResourceLoader2.getInstance();
		templateCatalog = xmlUtils.parse(bundle.loadResource("reportTemplate/ReportTemplate.Catalog")).getRootElement();
	}

	/**
	 * Returns the path attribute when it is non-empty, otherwise backupPath; returns null when no
	 * node matches, including when the name or the catalog is null.
	 */
	public static String getTemplatePath(String nameParam) {
		String path = null;
		XmlElement node = findTemplateNode(nameParam);
		if (node != null) {
			Object templateNamePrep = node.getAttribute(PATH_ATTR, "");
			if (templateNamePrep != null && ((String) templateNamePrep).length() > 0) {
				path = (String) templateNamePrep;
			} else {
				path = node.getAttribute(BACKUP_PATH_ATTR, "");
			}
		}
		return path;
	}

	/**
	 * The first child whose name attribute matches wins, so a duplicated name resolves to the
	 * earlier entry; a miss is logged and returns null. The second message is logged whenever the
	 * catalog or the name is null.
	 */
	private static XmlElement findTemplateNode(String nameParam) {
		XmlElement templateNode = null;
		if (templateCatalog != null && nameParam != null) {
			Iterator iterator = templateCatalog.iterateChildren(TEMPLATE_NODE_NAME);
			while (iterator.hasNext()) {
				XmlElement node = (XmlElement) iterator.next();
				Object templateNamePrep = node.getAttribute(NAME_ATTR, "");
				String templateName = (String) templateNamePrep;
				if (nameParam.equals(templateName)) {
					templateNode = node;
					break;
				}
			}
			if (templateNode == null) {
				Logger.error("Error: template node with name " + nameParam + " not found in catalog");
			}
		} else {
			Logger.error("Error: try to get template node where catalog is null");
		}
		return templateNode;
	}

	/**
	 * Returns null, not an empty array, when no catalog is loaded; otherwise every non-empty name
	 * attribute in the order iterateChildren yields them, duplicates included.
	 */
	public static String[] getTemplateNames() {
		String[] result = null;
		if (templateCatalog != null) {
			Vector values = new Vector();
			Iterator iter = templateCatalog.iterateChildren("ReportTemplate");
			while (iter.hasNext()) {
				XmlElement node = (XmlElement) iter.next();
				Object templateNamePrep = node.getAttribute(NAME_ATTR, "");
				String templateName = (String) templateNamePrep;
				if (templateName != null) {
					if (templateName.length() > 0) {
						values.add(templateName);
					}
				}
			}
			Object[] otemplateNames = values.toArray();
			int count = otemplateNames.length;
			result = new String[count];
			for (int i = 0; i < count; i++) {
				result[i] = (String) otemplateNames[i];
			}
		}
		return result;
	}

	/**
	 * Reads allowUseCaseScheduling from the first matching node, passing true as the second
	 * argument; an unknown name, a null name or a missing catalog is logged and also answers true.
	 */
	public static boolean isSchedulingAllowed(String nameParam) {
		if (templateCatalog != null && nameParam != null) {
			Iterator iterator = templateCatalog.iterateChildren(TEMPLATE_NODE_NAME);
			while (iterator.hasNext()) {
				XmlElement node = (XmlElement) iterator.next();
				Object templateNamePrep = node.getAttribute(NAME_ATTR, "");
				String templateName = (String) templateNamePrep;
				if (nameParam.equals(templateName)) {
					return node.getBooleanAttribute(ALLOW_SCHEDULING_ATTR, true);
				}
			}
			Logger.error("Error: template node with name " + nameParam + " not found in catalog");
			return true;
		}
		Logger.error("Error: try to get template node where catalog is null");
		return true;
	}
}
