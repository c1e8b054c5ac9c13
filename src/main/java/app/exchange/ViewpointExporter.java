package app.exchange;

import app.alvotor.importer.AlvotorExporter;
import app.alvotor.importer.ViewpointTitlesAlt;
import app.docs.DocumentationUtils;
import alvotor.mapping.AlvoTorTypeNames;
import app.model.ElementKey;
import app.xml.XmlElement;

/**
 * Exports viewpoints to AlvoTor Model Exchange File Format (v3.0)
 *
 */
public class ViewpointExporter extends Exporter {

	private final ElementKey viewpoint;

	/**
	 * Looks up the standard viewpoint name. The name matches either directly or
	 * after removing a trailing &quot; Viewpoint&quot;.
	 *
	 * @param viewpoint the viewpoint to resolve.
	 * @return the name of a standard viewpoint or null.
	 */
	public static String toStandardName(ElementKey viewpoint) {
		if (!viewpoint.isStandard()) {
			// only standard viewpoints have a standard name
			return null;
		}
		String exportName = null;
		String name = viewpoint.getName();
		for (String standardName : ViewpointTitlesAlt.allTitles) {
			if (standardName.equals(name)) {
				exportName = standardName;
				break;
			}
		}
		if (exportName == null && name.endsWith(" Viewpoint")) {
			name = name.substring(0, name.length() - " Viewpoint".length());
			for (String standardName : ViewpointTitlesAlt.allTitles) {
				if (standardName.equals(name)) {
					exportName = standardName;
					break;
				}
			}
		}
		return exportName;
	}

	/**
	 * Looks up the built-in name of a standard viewpoint whose name differs
	 * from the standard one.
	 *
	 * @param name the standard viewpoint name.
	 * @return the built-in viewpoint name or null.
	 */
	public static String toArchiName(String name) {
		if ("Implementation and Deployment".equals(name)) {
			return "Implementation and Deployment Platform Viewpoint";
		}
		return null;
	}

	/**
	 * Create the new viewpoint exporter.
	 *
	 * @param viewpoint the viewpoint to export.
	 */
	public ViewpointExporter(ElementKey viewpoint) {
		this.viewpoint = viewpoint;
	}

	@Override
	protected XmlElement exportElement(AlvotorExporter exporter, XmlElement parent) {
		ElementKey viewpoint = this.viewpoint;

		XmlElement element = parent.addElement("viewpoint");

		element.setAttribute("identifier", exporter.getElementIdentifier(viewpoint));

		if (viewpoint.getNickname() != null) {
			writeText(element, "name", viewpoint.getNickname());
		}

		String documentation;
		if (viewpoint.getModelRepository().getSettings().getDocumentationMode() == '\u0001') {
			documentation = DocumentationUtils.getDocumentation(viewpoint, false);
		} else {
			documentation = DocumentationUtils.getDocumentation(viewpoint);
		}

		if (documentation != null && documentation.length() > 0) {
			writeText(element, "documentation", documentation);
		}

		String label = viewpoint.getConcern();
		if (label != null && label.length() > 0) {
			XmlElement concern = element.addElement("concern");
			writeText(concern, "label", viewpoint.getConcern());
		}

		StringBuffer buffer = new StringBuffer();
		if (viewpoint.isDesigning()) {
			buffer.append(" ").append("Designing");
		}
		if (viewpoint.isDeciding()) {
			buffer.append(" ").append("Deciding");
		}
		if (viewpoint.isInforming()) {
			buffer.append(" ").append("Informing");
		}
		if (buffer.length() > 0) {
			buffer.delete(0, " ".length());
			writeText(element, "viewpointPurpose", buffer.toString());
		}

		String[] keys = viewpoint.getAllowedElementTypes();
		if (keys != null) {
			AlvoTorTypeNames names = exporter.getLookup();
			for (String key : keys) {
				String typeName = names.getTypeName(key);
				if (typeName != null) {
					XmlElement type = element.addElement("allowedElementType");
					type.setAttribute("type", typeName);
				}
			}
		}

		return element;
	}
}
