/*
 * Renders AcceptEventAction nodes. When the resolved model name is SendSignalAction, it switches
 * the type name to that value before the base acceptance check runs.
 */
package app.diagram.render;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.xml.XmlElement;

/**
 * ElementRenderer for the <code>AcceptEventAction</code> element.
 */
public class AcceptEventActionElement extends ModelBoundRenderer {
    public AcceptEventActionElement() {
        super("AcceptEventAction");
    }

    @Override
    protected boolean accepts(XmlElement node, ElementLoader parent, VisualUmlImporter ctx) {
        // The type name is set before super.accepts, so the base check sees the switched type.
        if ("SendSignalAction".equals(resolveModelName(node, ctx))) {
            setTypeName("SendSignalAction");
        }
        return super.accepts(node, parent, ctx);
    }
}
