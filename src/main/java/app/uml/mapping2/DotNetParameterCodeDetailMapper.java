/*
 * Creates a DotNetParameterCodeDetail element. It copies the handle's declarativeAttribute text
 * and its optional, params and const flags onto properties with the same names. It neither
 * prepares nor resolves references.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import xmi.model2.XmiPropertyIo;
import app.model.CodeDetailAware;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class DotNetParameterCodeDetailMapper extends app.mapping2.AbstractElementMapper implements CodeDetailAware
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
        ModelElement3 me = createForHandle(handle, "DotNetParameterCodeDetail", name, context, root, property, this);

        // The guard means an absent attribute leaves the property at the new element's default
        // instead of overwriting it.
        if (handle.hasAttribute("declarativeAttribute"))
            me.setModelPropertyAsString("declarativeAttribute", handle.getAttributeValue("declarativeAttribute"));

        // Each call maps an XMI attribute to the property with the same name.
        XmiPropertyIo.importBoolean(handle, me, "optional", "optional");
        XmiPropertyIo.importBoolean(handle, me, "params", "params");
        XmiPropertyIo.importBoolean(handle, me, "const", "const");

        return me;
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
        // do nothing
    }
}
