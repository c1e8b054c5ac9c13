package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.StandardLoop;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;

/**
 * Writes a BPLoopStandard with condition, counter, maximum and test time.
 */
public class BpmnLoopStandardWriter extends ModelElementExporter implements Declarable {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// This Element is the Type BPLoopStandard.
		StandardLoop loop = (StandardLoop)element;
		// Handled section.
		Collection<String> handledSet = new HashSet<String>();

		// Export the XMI id.
		xmlElement.setAttribute("xmi:id", context.getElementId(loop));
		// Export the XMI type.
		xmlElement.setAttribute("xmi:type", "BPLoopStandard");
		// Export the name of the element.
		XmiPropertyIo.exportName(loop, xmlElement);
		handledSet.add("name");

		// Get the extension.
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);

		// Export the properties associated with Loop Condition, Counter and Maximum.
		String s = loop.getLoopCondition();
		if (s != null) {
			XmlElement scon = extension.addChild("loopCondition");
			scon.setAttribute("value", s);
		}
		handledSet.add("loopCondition");
		// Export the loop counter.
		int d = loop.getLoopCounter();
		// Counter and maximum are primitive ints and are always written, zero included.
		XmlElement counter = extension.addChild("loopCounter");
		counter.setIntAttribute("value", d);
		handledSet.add("loopCounter");
		// Export the loop maximum.
		int more = loop.getLoopMaximum();
		XmlElement max = extension.addChild("loopMaximum");
		max.setIntAttribute("value", more);
		handledSet.add("loopMaximum");
		// Exports the test time as an enumeration.
		int []ints = {0, 1};
		String []texts = {"Before", "After"};
		// The model key and the output tag are both "testTime"; the arrays must stay the same
		// length and in the same order.
		ActivityWriter.writeEnumProperty (loop, "testTime", extension, "testTime", ints, texts);
		handledSet.add("testTime");
		
		// Export all of the properties which are still not handled.
		PropertyExporter.exportProperties (extension, loop, context, handledSet);
	}
}
