/*
 * Creates a GeneralDurationConstraint element, copies the constraint text from the handle and
 * applies its imported name. No references need resolving.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import xmi.model2.XmiPropertyIo;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.CallBehaviorProvider;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;

public class GeneralDurationConstraintMapper extends app.mapping2.AbstractElementMapper
        implements CallBehaviorProvider, XmiTagNames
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
        ModelElement3 me = createForHandle(handle, "GeneralDurationConstraint", name, context, root, property, this);

        // The text is in the xmi:value attribute of the first constraint child element, not in an
        // attribute of the handle itself. A missing child or value leaves the property unset.
        XmlElement constraint = handle.getChild("constraint", 0);
        if (constraint != null)
        {
            String value = constraint.getAttributeValue("xmi:value");
            if (value != null)
                me.setModelPropertyAsString("constraint", value);
        }

        XmiPropertyIo.importName(handle, me, context);

        return me;
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
        // do nothing
    }
}
