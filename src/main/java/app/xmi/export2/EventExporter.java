/*
 * Writes an event model element as an XMI node: type and id, name, its children as event
 * parameters, and a marker child in the extension node chosen by the element's runtime class.
 * Every child the context returns is exported as a nested element under one shared eventParameter
 * element. Receive, call, signal, time, change and message events get a trigger marker. Start,
 * intermediate, end and boundary events and activity nodes get an event marker, and any other
 * class gets neither.
 */
package app.xmi.export2;

import app2.model.AnyReceiveEvent;
import app.model.CallEvent;
import app.model.ActivityNode;
import app.model.StartEvent;
import app2.model.IntermediateEvent;
import app.model.EndEvent;
import app.model.BoundaryEvent;
import app.model.SignalEvent;
import app.model.ModelElement3;
import app.model.TimeEvent;
import app.model.ElementHandler;
import app.model.ChangeEvent;
import app.metamodel.MessageEvent;
import app.xml.XmlElement;
import app.xmi.export.ExportContext;
import io.uml.xmi.XmiTagNames;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public abstract class EventExporter extends ModelElementExporter implements
		ElementHandler, XmiTagNames {

	private final String xmiType5;

	public EventExporter(String xmiType) {
		super();
		this.xmiType5 = xmiType;
	}

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement node,
			ExportContext context) {
		node.setAttribute("xmi:type", xmiType5);
		node.setAttribute("xmi:id", context.getElementId(element));

		XmiPropertyIo.exportName(element, node);
		
		// The eventParameter wrapper is created only when there is at least one child, so a
		// childless event gets no empty wrapper.
		ModelElement3[] children = context.getAllChildren(element);
		if (children != null) {
			int index, num = children.length;
			if (num > 0) {
				XmlElement extNode = XmiPropertyWriter.getOrCreateExtension(node);
				XmlElement param = extNode.addChild("eventParameter");
				
				for (index = 0; index < num; ++index) {
					exportNestedElement(children[index], param, context);
				}
			}
		}

		// The trigger group is tested first, so an element matching both groups gets only trigger.
		if (element instanceof AnyReceiveEvent || element instanceof CallEvent
				 || element instanceof SignalEvent
				 || element instanceof TimeEvent || element instanceof ChangeEvent
				 || element instanceof MessageEvent) {
			XmlElement extNode = XmiPropertyWriter.getOrCreateExtension(node);
			extNode.addChild("trigger");
		} else if (element instanceof StartEvent || element instanceof IntermediateEvent
				|| element instanceof EndEvent || element instanceof BoundaryEvent
				|| element instanceof ActivityNode) {
			XmlElement extNode = XmiPropertyWriter.getOrCreateExtension(node);
			extNode.addChild("event");
		}
	}

}
