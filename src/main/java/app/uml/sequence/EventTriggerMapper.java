/*
 * Creates a trigger element for a trigger node. It chooses "AnyTrigger" or "SignalTrigger" by
 * following the node's event reference to its event node, and from there to a signal node whose
 * name may replace the trigger's own. Nodes whose parent is an AcceptEventAction get no element.
 * getEventTarget separately resolves the event reference to a model, but only when this mapper
 * holds no model element.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.model2.XmiPropertyIo;
import app.mapping2.AbstractElementMapper;
import app.diagram.util.ElementUtil;
import app.xml.XmlElement;

public class EventTriggerMapper extends AbstractElementMapper implements ElementHandler {
	
	@Override
	protected void prepare(XmlElement e, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement e, ModelElement3 parent, ModelProperty owner, DiagramContext context) {
		// Returning null below means no trigger is created under an AcceptEventAction parent.
		if (parent != null) {
			// Check for Action being AcceptEventAction
			if (parent.getModelType().equals("AcceptEventAction")) {
				return null;
			}
		}
		
		// These defaults hold whenever the event reference is absent or unresolved: the result is
		// an AnyTrigger named from its own node.
		String triggerType = "AnyTrigger";
		String signalId = null;
		String nameOverride = null;
		
		String eventRef = e.getAttribute("event", (String) null);
		if (eventRef != null) {
			ElementBuilder eventBuilder = context.findElementByName(eventRef);
			if (eventBuilder != null) {
				XmlElement eventElement = eventBuilder.getHandle();
				// Only an event node with a signal attribute switches the type to SignalTrigger.
				// That signal id is then looked up to borrow the signal node's name.
				if (eventElement.getAttribute("signal", (String) null) != null) {
					signalId = eventElement.getAttribute("signal", (String) null);
					triggerType = "SignalTrigger";
				}
				
				if (signalId != null) {
					ElementBuilder signalBuilder = context.findElementByName(signalId);
					if (signalBuilder != null) {
						nameOverride = signalBuilder.getHandle().getAttribute("name", (String) null);
					}
				}
			}
		}
		
		ModelElement3 eventTrigger = createForHandle(e, triggerType, XmiPropertyIo.readAnchorName(e, context), context, parent, owner, this);
		// Without a borrowed signal name the trigger is named from its own node. Otherwise it is
		// renamed to the signal's name.
		if (nameOverride == null) {
			XmiPropertyIo.importName(e, eventTrigger, context);
		} else {
			ElementUtil.renameElement(eventTrigger, nameOverride, context, e);
		}

		return eventTrigger;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
	}
	
	public ModelElement3 getEventTarget(DiagramContext context) {
		// The event reference is resolved only while no model element exists. In every other case,
		// and when the attribute is missing, the result is null.
		if (getModelElement() == null) {
			String signalRef = getHandle().getAttribute("event", (String) null);
			if (signalRef != null) {
				return context.findModel(signalRef);
			}
		}
		return null;
	}

}
