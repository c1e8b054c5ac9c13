/*
 * Imports an XMI event as an Event model element and makes sure its eventType composite holds an
 * EventTypeSignal. prepare and resolveReferences do nothing, so all the work happens in
 * createCore.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class EventMapper extends AbstractElementMapper implements ElementHandler {

    @Override
    protected void prepare(XmlElement element, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty mp,
            DiagramContext context) {
        ModelElement3 result = createForHandle(element, "Event", XmiPropertyIo.readAnchorName(element, context), context,
                parent, mp, this);

        ModelElement3 te = result.getModelPropertyAsCompositeMetaModelElement("eventType");
        // A missing eventType, or one of any other model type, is replaced by a new
        // EventTypeSignal that is marked dirty before being attached.
        if (te == null || !te.getModelType().equals("EventTypeSignal")) {
            te = context.getProject().getModelRepository().createElement("EventTypeSignal");
            context.markDirty(te);

            result.setModelPropertyAsCompositeMetaModelElement("eventType", te);
        }

        return result;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }

}
