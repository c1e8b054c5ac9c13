/*
 * Writes an embedded sub-process as a BPEmbeddedSubProcess node with its id and name. Under the
 * extension it always writes the adHoc flag, writes the completion condition only when set, and
 * writes the ordering enum. The element then goes to PropertyExporter with the set of names
 * handled here.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.EmbeddedSubProcess;
import app.model.ModelElement3;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class EmbeddedSubProcessExporter extends ModelElementExporter implements Declarable {
	@Override
	protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {

		EmbeddedSubProcess proc = (EmbeddedSubProcess) element;
		
		final Collection usedProperties = new HashSet();

		node.setAttribute("xmi:id", context.getElementId(proc));
		node.setAttribute("xmi:type", "BPEmbeddedSubProcess");
		XmiPropertyIo.exportName(proc, node);
		usedProperties.add("name");
		
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(node);

		// adHoc is written unconditionally, while adHocCompletionCondition is skipped when null;
		// both names are marked as handled either way.
		XmlElement adHocElem = extension.addChild("adHoc");
		adHocElem.setAttribute("value", proc.isAdHoc());
		usedProperties.add("adHoc");

		String str = proc.getAdHocCompletionCondition();
		if (str != null) {
			XmlElement acceElem = extension.addChild("adHocCompletionCondition");
			acceElem.setAttribute("value", str);
		}
		usedProperties.add("adHocCompletionCondition");

		// adHocOrdering 0 is written as "Sequential" and 1 as "Parallel".
		ActivityWriter.writeEnumProperty(proc, "adHocOrdering",
				extension, "adHocOrdering", new int[]{0,1},new String[]{"Sequential", "Parallel"});
		usedProperties.add("adHocOrdering");

		PropertyExporter.exportProperties(extension, proc, context, usedProperties);
	}


}
