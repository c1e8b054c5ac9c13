/*
 * Maps an event or trigger element, choosing its element kind from flags that prepare reads out of
 * the XMI extension. resolveName depends on prepare having filled those fields, since they start
 * as null and false. createCore adds the extension's expression and imports an optional eventType
 * child into the event's eventType property.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.mapping2.Event;
import app.model.ActivityNode;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.xmi.util.XmiUtil;

public class EventElement extends Event {
    private String triggerKind = null;
    private boolean anyTrigger = false;
    private boolean messageTrigger = false;

    @Override
    protected String resolveName(XmlElement source, DiagramContext context) {
        // A handle that passes isValid is named from messageTrigger alone, and triggerKind is
        // ignored.
        if (isValid(source, context)) {
            if (this.messageTrigger) {
                return "MessageTrigger";
            }
            return "AnyTrigger";
        } else if (this.triggerKind == null) {
            return "Event";
        } else {
            // Example: for an invalid handle whose extension kind is trigger with a type of
            // message event, triggerKind is AnyTrigger and both flags are true, so the name is
            // MessageTrigger; with kind event, anyTrigger is false and the name is Event.
            if (!this.messageTrigger || !this.anyTrigger) {
                return this.triggerKind;
            }
            return "MessageTrigger";
        }
    }

    @Override
    protected void prepare(XmlElement source, DiagramContext context) {
        super.prepare(source, context);
        XmlElement ext = XmiUtil.getExtension(source);
        if (ext != null) {
            // Any other extension kind leaves triggerKind null, which resolveName turns into
            // Event.
            if (ext.isKind("event")) {
                this.triggerKind = "Event";
                this.anyTrigger = false;
            } else if (ext.isKind("trigger")) {
                this.triggerKind = "AnyTrigger";
                this.anyTrigger = true;
            }
            XmlElement typeElem = ext.child("type", 0);
            // Only the exact value message event sets the flag.
            if (typeElem != null && "message event".equals(typeElem.attribute("value", (String) null))) {
                this.messageTrigger = true;
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement source, ModelElement3 owner, ModelProperty property, DiagramContext context) {
        ActivityNode event;
        ModelElement3 element = super.createCore(source, owner, property, context);
        if ((element instanceof ActivityNode) && (event = (ActivityNode) element) != null) {
            XmlElement ext = XmiUtil.getExtension(source);
            if (ext != null) {
                XmlElement expressionElem = ext.child("expression", 0);
                if (expressionElem != null) {
                    event.setExpression(expressionElem.attribute("xmi:value", event.getExpression()));
                }
                XmlElement eventTypeElem = ext.child("eventType", 0);
                if (eventTypeElem != null) {
                    // The eventType child is resolved with no owner but with the event's eventType
                    // property, and the element it builds becomes the event type.
                    ElementBuilder wrapper = context.getRepository().resolveOwnedElement(eventTypeElem, (ModelElement3) null, event.getModelPropertyByName("eventType"), context);
                    if (wrapper != null) {
                        event.setEventType(wrapper.getElement());
                    }
                }
            }
        }
        return element;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }
}
