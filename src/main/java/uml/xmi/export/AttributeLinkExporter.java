/*
 * Writes an attribute link node with its id and name. initialValue is added only when the value is
 * neither null nor empty. When an attribute element is set, an "attribute" reference holds its id.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class AttributeLinkExporter extends ModelElementExporter {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {

		node.setAttribute("xmi:type", "attributeLink");
		node.setAttribute("xmi:id", context.getElementId(element));

		XmiPropertyIo.exportName(element, node);
		
		String value = element.getModelPropertyAsString("initialValue");
		if ((value != null) && !"".equals(value)) {
			node.setAttribute("initialValue", value);
		}
		
		ModelElement3 attribute = element.getModelPropertyAsMetaModelElement("attribute");
		if (attribute != null) {
			node.setAttribute("attribute", context.getElementId(attribute));			
		}		
	}
}
