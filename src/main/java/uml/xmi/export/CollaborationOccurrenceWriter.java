/*
 * Exports a collaboration occurrence with its id, type tag and name. When its "type" property
 * points to a model element, it also writes a type attribute holding that element's export id.
 */
package uml.xmi.export;

import app.model.CollaborationOccurrenceProvider;
import app.model.ModelElement3;
import app.xmi.export2.ModelElementExporter;
import app.xmi.export.ExportContext;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class CollaborationOccurrenceWriter extends ModelElementExporter implements
		CollaborationOccurrenceProvider {
	@Override
	protected void exportProperties(ModelElement3 element,
			XmlElement xml, ExportContext context) {
		xml.setAttribute("xmi:id", context.getElementId(element));
		xml.setAttribute("xmi:type", "collaborationOccurrence");
		XmiPropertyIo.exportName(element, xml);

		ModelElement3 c = element
				.getModelPropertyAsMetaModelElement("type");
		// A missing type leaves the attribute out instead of writing an empty id.
		if (c != null) {
			xml.setAttribute("type", context.getElementId(c));
		}
	}
}
