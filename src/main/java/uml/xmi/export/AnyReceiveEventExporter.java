/*
 * Exports any-receive events by writing the base event content under the type
 * "uml:AnyReceiveEvent". For ActivityNode elements it then adds an optional expression value and
 * an optional nested event type, both under the extension element.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.EventExporter;
import app.model.ActivityNode;
import app.model.ModelElement3;
import uml.model.UnknownEvent;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;

public class AnyReceiveEventExporter extends EventExporter {

	public AnyReceiveEventExporter() {
		super("uml:AnyReceiveEvent");
	}
	
	@Override
	protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {

		// The superclass writes the common event content first, and the steps below only append to
		// it.
		super.exportProperties(element, node, context);

		if (element instanceof ActivityNode) {
			ActivityNode act = (ActivityNode) element;

			if (act.getExpression() != null) {
				// The extension element is requested only inside a branch that has something to
				// put in it: an expression child with an xmi:value, or an eventType child filled
				// by nested export.
				XmlElement extension =
					XmiPropertyWriter.getOrCreateExtension(node);
				extension
						.addChild("expression")
						.setAttribute(
								"xmi:value",
								act.getExpression());
			}
			if (act.getEventType() != null) {
				XmlElement extensionNode =
					XmiPropertyWriter.getOrCreateExtension(node);
				XmlElement eventTypeNode =
					extensionNode
							.addChild("eventType");
				
				super.exportNestedElement(act
						.getEventType(), eventTypeNode, context);
				
			}

		} else if (element instanceof UnknownEvent) {
		}
	}


}
