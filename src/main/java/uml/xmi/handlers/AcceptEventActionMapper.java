/*
 * Turns an XMI accept-event or send-signal element into a model figure. accepts picks the concrete
 * type name from the signaltype attribute, or from the short type code if that is missing, and it
 * does so before calling the base acceptance. onPrepare then keeps the figure's trigger in line
 * with whether the element is a time event. Only diagrams are read as children.
 */
package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.diagram.render.AcceptEventActionElement;
import app.diagram.render.ModelBoundRenderer;
import app.model.keys.VisualUmlImporter;
import app.model.AcceptEventAction;
import app.model.ActivityNode;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app2.model.TimeEventType;
import app.xml.XmlElement;

/**
 * Reads &lt;AcceptEventAction&gt; &lt;SendSignalAction&gt; elements from the XMI model.
 */
public class AcceptEventActionMapper extends OwnedElementHandler {
	public AcceptEventActionMapper() {
		super("AcceptEventAction");
	}
	
	@Override
	protected ModelBoundRenderer newBuilder() {
		return new AcceptEventActionElement();
	}
	
	@Override
	protected boolean accepts(XmlElement xmlNode, ElementLoader parent, VisualUmlImporter importer) {
		// modify type of "send signal Actions"
		String signalType = readString(xmlNode, "signaltype", null);
		// An explicit signaltype takes precedence, and any value other than Send leaves the
		// current type name unchanged.
		if ("Send".equals(signalType)) {
			setTypeName("SendSignalAction");
		}
		// The type code decides only when signaltype is absent. SR and SL become a send action, RR
		// and RL an accept action, and any other code leaves the type name as is.
		if (signalType == null) {
			String typ = xmlNode.getAttribute("type", null);
			if ("SR".equals(typ) || "SL".equals(typ)) {
				setTypeName("SendSignalAction");
			} else if ("RR".equals(typ) || "RL".equals(typ)) {
				setTypeName("AcceptEventAction");
			}
		}
		return super.accepts(xmlNode, parent, importer);
	}

	@Override
	protected String[][] getChildSpecs(XmlElement xmlNode, VisualUmlImporter importer) {
		return new String[][] { new String[] { "diagrams", "diagram" } };
	}
	
	@Override
	protected void onPrepare(VisualUmlImporter importer, ElementLoader parent) {
		super.onPrepare(importer, parent);
		XmlElement xmlNode = getXmlNode();
		ModelElement3 figure = getFigure();
		// Only accept-event figures carry a trigger, so any other figure passes through untouched.
		if (figure != null && figure instanceof AcceptEventAction) {
			AcceptEventAction aea = (AcceptEventAction)getFigure();
			// For a Time signal, a missing trigger is first resolved under the id
			// "<elementId>_trigger" and bound to the trigger property, so the event-type check
			// below can dereference it.
			if ("Time".equals(readString(xmlNode, "signaltype", null))) {
				if (aea.getTrigger() == null) {
					ModelProperty triggerProp = aea.getModelPropertyByName("trigger");
					aea.setTrigger((ActivityNode)importer.resolveElementWithParent(getElementId() + "_trigger", "Event", null, triggerProp));
				}
				// A time event type is resolved under "<elementId>_time" only if the trigger does
				// not already hold one, so an existing time type is kept.
				if (!(aea.getTrigger().getEventType() instanceof TimeEventType)) {
					ModelProperty eventTypeProp = aea.getTrigger().getModelPropertyByName("eventType");
					aea.getTrigger().setEventType(importer.resolveElementWithParent(getElementId() + "_time", "EventTypeTime", null, eventTypeProp));
				}
			} else {
				// For any other signal type, a leftover time event type is cleared, while a
				// non-time event type stays.
				if (aea.getTrigger() != null && aea.getTrigger().getEventType() instanceof TimeEventType) {
					aea.getTrigger().setEventType(null);
				}
			}
		}
	}
	
}
