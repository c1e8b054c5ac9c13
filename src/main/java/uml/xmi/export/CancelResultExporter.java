/*
 * Writes a cancel result as a BPCancelResult node with its id and name, then passes the element to
 * PropertyExporter to write under the extension. Only "name" is listed in the set of handled
 * properties given to PropertyExporter.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.CancelResult;
import app.model.Declarable;
import app.model.ModelElement3;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class CancelResultExporter extends ModelElementExporter implements Declarable {
	@Override
	protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {

		CancelResult can =(CancelResult) element;
		
		final Collection usedProperties = new HashSet();

		node.setAttribute("xmi:id", context.getElementId(can));
		node.setAttribute("xmi:type", "BPCancelResult");
		XmiPropertyIo.exportName(can, node);
		usedProperties.add("name");
		
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(node);


		PropertyExporter.exportProperties(extension, can, context, usedProperties);
	}


}
