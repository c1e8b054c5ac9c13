package uml.xmi.export2;

import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xml.XmlElement;

/**
 * The exporter of the stereotypes: a stereotype is no element of its own in the XMI file. The
 * profile exporter writes it, and each element it is applied to writes the application as a node
 * named after it (see compactName).
 */
public class SkippedNamedElementExporter extends ModelElementExporter {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		setEnabled(false);
	}

	/**
	 * The element's name as it stands in an XML node name: the letters, digits, '_', '-' and '.'
	 * of the name, so "Entity Bean" gives "EntityBean".
	 */
	public static String compactName(ModelElement3 element) {
		String name = element.getName();
		StringBuilder compact = new StringBuilder();
		if (name != null) {
			for (char c : name.toCharArray()) {
				if (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.') {
					compact.append(c);
				}
			}
		}
		return compact.toString();
	}
}
