/*
 * Writes a recurrence model element as an XMI node with type, id and name, then places optional
 * settings in the XMI extension node. The string properties recurrenceCondition, target and script
 * are each written as a child with an xmi:value attribute only when present and non-empty. The
 * boolean properties iteration and asynchronous are written whenever the property exists, even
 * when false. Each write fetches the extension node through getOrCreateExtension just before
 * adding to it, so no extension is requested when no setting is present.
 */
package app.xmi.export2;

import app.model.ElementHandler;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.export.ExportContext;

public abstract class RecurrenceExporter extends ModelElementExporter
		implements ElementHandler {

	private String xmiType4;

	public RecurrenceExporter(String xmiType) {
		super();
		this.xmiType4 = xmiType;
	}

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement node,
			ExportContext context) {
		node.setAttribute("xmi:type", xmiType4);
		node.setAttribute("xmi:id", context.getElementId(element));

		XmiPropertyIo.exportName(element, node);
		
		String condition = element.getModelPropertyAsString("recurrenceCondition");
		// The model property recurrenceCondition is written under the tag condition.
		if (condition != null && !condition.equals("")) {
			XmlElement extension = XmiPropertyWriter.getOrCreateExtension(node);
			extension.addChild("condition").setAttribute("xmi:value", condition);
		}

		String target = element.getModelPropertyAsString("target");
		if (target != null && !target.equals("")) {
			XmlElement extension = XmiPropertyWriter.getOrCreateExtension(node);
			extension.addChild("target").setAttribute("xmi:value", target);
		}

		String script = element.getModelPropertyAsString("script");
		if (script != null && !script.equals("")) {
			XmlElement extension = XmiPropertyWriter.getOrCreateExtension(node);
			extension.addChild("script").setAttribute("xmi:value", script);
		}

		if (element.getModelPropertyByName("iteration") != null) {
			boolean iteration = element.getModelPropertyAsBoolean("iteration");
			XmlElement extension = XmiPropertyWriter.getOrCreateExtension(node);
			extension.addChild("iteration").setBooleanAttribute("xmi:value", iteration);			
		}
		
		// The asynchronous flag is written under the tag asynshronous, spelled as it stands below.
		if (element.getModelPropertyByName("asynchronous") != null) {
			boolean asynchronous = element.getModelPropertyAsBoolean("asynchronous");
			XmlElement extension = XmiPropertyWriter.getOrCreateExtension(node);
			extension.addChild("asynshronous").setBooleanAttribute("xmi:value", asynchronous);			
		}
	}
}
