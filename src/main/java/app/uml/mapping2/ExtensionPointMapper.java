/*
 * Creates a named ExtensionPoint element. When references resolve, it registers that element as a
 * composite extensionPoint of the model named by the handle's extension attribute.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import xmi.model2.XmiPropertyIo;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ExtensionAware;
import app.xml.XmlElement;

public class ExtensionPointMapper extends app.mapping2.AbstractElementMapper implements ExtensionAware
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
        ModelElement3 me = createForHandle(handle, "ExtensionPoint", name, context, root, property, this);
        XmiPropertyIo.importName(handle, me, context);
        return me;
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
        ModelElement3 me = getElement();
        String extensionId = getHandle().getAttributeValue("extension");
        // Without the attribute, or when the id finds no model, no owner link is made here.
        if (extensionId != null)
        {
            ModelElement3 owner = context.findModel(extensionId);
            // The link is set on the owner's side, not on the extension point itself.
            if (owner != null)
                owner.setModelPropertyAsCompositeMetaModelElement("extensionPoint", me);
        }
    }
}
