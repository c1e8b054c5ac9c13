/*
 * Picks between the CallTrigger and EventTypeCall element kinds and links a CallEvent to its
 * operation once it exists. prepare records in triggerKind which kind the extension's event or
 * trigger child points to, and resolveName consults it when isValid is false.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.Event;
import app.model.CallEvent;
import app.model.ModelElement3;
import app.model.Operation;
import app.xml.XmlElement;
import app.xmi.util.XmiUtil;

/**
 * Mapper to CallTrigger and EventTypeCall model elements. Tag <code>"operation"</code> is mapped to the
 * operation property.
 * 
 * @see CallEvent
 */
public class CallTriggerMapper extends Event {

	/**
	 * Stays null until prepare finds an event or trigger child in the extension.
	 */
	private String triggerKind = null;

	@Override
	protected String resolveName(XmlElement elt, DiagramContext ctx) {
		// Returns "CallTrigger" whenever isValid holds; otherwise triggerKind, then
		// "EventTypeCall". For example, an extension with only a trigger child and isValid false
		// still gives "CallTrigger".
		if (isValid(elt, ctx)) {
			return "CallTrigger";	
		}
		if (triggerKind != null) {
			return triggerKind;
		}
		return "EventTypeCall";
	}

	@Override
	protected void prepare(XmlElement element, DiagramContext ctx) {

		// prepare usual things
		super.prepare(element, ctx);

		// get extension information
		XmlElement ext = XmiUtil.getExtension(element);
		if (ext != null) {
			// event is checked first, so an extension holding both children yields
			// "EventTypeCall".
			if (ext.hasChild("event")) {
				triggerKind = "EventTypeCall";	
			} else if (ext.hasChild("trigger")) {
				triggerKind = "CallTrigger";
			}
		}

	}

	@Override
	protected void resolveReferences(DiagramContext ctx) {
		XmlElement element = super.getXmlElement();
		ModelElement3 modelElement = super.getElement();

		// navigate to operation
		if (modelElement instanceof CallEvent) {
			String opId = XmiUtil	.readString(element, "operation", null, ctx);
			if (opId != null) {
				ModelElement3 op = ctx.findModel(opId);
				// An id that is not found, or finds something other than an Operation, leaves the
				// event's operation unset.
				if (op != null && op instanceof Operation) {
					((CallEvent) modelElement).setOperation((Operation)op);
				}
			}
		}
	}
}
