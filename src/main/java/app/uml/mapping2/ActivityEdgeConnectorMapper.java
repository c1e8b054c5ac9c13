/*
 * Creates an ActivityEdgeConnector model element for an XMI handle, seeded with the handle's
 * anchor name, and then applies the imported name. It does no preparation and resolves no
 * references of its own.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import xmi.model2.XmiPropertyIo;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.CallBehaviorProvider;
import app.xml.XmlElement;

class ActivityEdgeConnectorMapper extends app.mapping2.AbstractElementMapper implements CallBehaviorProvider
{
    @Override
    protected void prepare(XmlElement handle, DiagramContext context)
    {
        // do nothing
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 root, ModelProperty property, DiagramContext context)
    {
        String name = XmiPropertyIo.readAnchorName(handle, context);
        ModelElement3 me = createForHandle(handle, "ActivityEdgeConnector", name, context, root, property, this);
        // importName runs after creation, so it works on the element already built from the anchor
        // name.
        XmiPropertyIo.importName(handle, me, context);
        return me;
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
        // do nothing
    }
}
