/*
 * Imports time events on top of the base Event mapper. It first picks between a time-trigger name
 * and a time-event name, then fills a TimeEvent from the handle's isRelative attribute and the
 * when child's body and firstTime values. A ChangeEvent result gets only the body. resolveName
 * reads typeOverride only when isValid fails, and the override has an effect only if prepare has
 * already set it.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.Event;
import app.model.ChangeEvent;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.TimeEvent;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class TimeEventHandler extends Event {

    private String typeOverride = null;

    @Override
    protected String resolveName(XmlElement handle, DiagramContext context) {

        // Example: when isValid fails, an extension with an event value gives "EventTypeTime", one
        // with a trigger value gives "TimeTrigger", and one with neither gives "EventTypeTime".
        if (isValid(handle, context))
            return "TimeTrigger";
        else if (typeOverride != null)
            return typeOverride;
        else
            return "EventTypeTime";
    }

    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {

        super.prepare(handle, context);

        XmlElement extension = XmiUtil.getExtension(handle);
        if (extension != null) {

            // When an extension has both values, event takes precedence over trigger.
            if (extension.hasValue("event")) {
                typeOverride = "EventTypeTime";
            } else if (extension.hasValue("trigger")) {
                typeOverride = "TimeTrigger";
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property, DiagramContext context) {

        ModelElement3 element = super.createCore(handle, parent, property, context);
        if (element instanceof TimeEvent) {

            TimeEvent event = (TimeEvent) element;
            // The current flags are passed as defaults, so missing attributes leave them
            // unchanged; the body defaults to null instead.
            event.setRelative(XmiUtil.readBoolean(handle, "isRelative", event.isRelative()));

            XmlElement child = handle.getChild("when", 0);
            if (child != null) {
                event.setBody(XmiUtil.readString(child, "body", null, context));
                event.setFirstTime(XmiUtil.readBoolean(child, "firstTime", event.isFirstTime()));
            }
        } else if (element instanceof ChangeEvent) {

            ChangeEvent event = (ChangeEvent) element;
            XmlElement child = handle.getChild("when", 0);
            if (child != null) {
                event.setBody(XmiUtil.readString(child, "body", null, context));
            }
        }

        return element;
    }
}
