/*
 * Records which element an EventOccurrence covers and which event it refers to, without creating a
 * model element: createCore returns null, and MessageMapper reads the stored ids through the
 * getters.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Captures the <covered> and <event> attributes of an EventOccurrence node.
 */
public class EventOccurrence extends AbstractElementMapper {

    private String coveredId;

    private String eventId;

    public String getCoveredId() {
        return coveredId;
    }

    public String getEventId() {
        return eventId;
    }

    @Override
    protected void prepare(XmlElement element, DiagramContext context) {
        // the covered id is either an attribute or a nested element with an idref
        String value = element.getAttribute("covered", null);
        if (value == null) {
            // Only the first nested covered child is read; for example, <covered xmi:idref="L1"/>
            // yields L1 when there is no covered attribute, and if both are missing coveredId is
            // null.
            XmlElement alt = element.getChild("covered", 0);
            if (alt != null) {
                value = alt.getAttribute("xmi:idref", null);
            }
        }
        coveredId = value;

        value = element.getAttribute("event", null);
        eventId = value;
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 modelParent, ModelProperty mp, DiagramContext context) {
        return null;

    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }

}
