/*
 * Creates a named DurationConstraint element from the handle. Later it links that element to the
 * models its startTime and endTime attributes refer to. The links are set in resolveReferences,
 * using the element and handle kept from creation, with each id looked up in the context.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import xmi.model2.XmiPropertyIo;
import app.model.DurationConstraintAware;
import app.model.ModelElement3;
import app.model.ModelProperty;
import io.uml.xmi.UmlXmiTags;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;

public class DurationConstraintMapper extends app.mapping2.AbstractElementMapper implements
        DurationConstraintAware, XmiTagNames, UmlXmiTags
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
        ModelElement3 me = createForHandle(handle, "DurationConstraint", name, context, root, property, this);
        XmiPropertyIo.importName(handle, me, context);
        return me;
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
        ModelElement3 me = getElement();
        XmlElement handle = getHandle();

        // Each end is optional and handled on its own. An id that finds no model leaves that
        // property unset, so one end can be linked while the other is not.
        if (handle.hasAttribute("startTime"))
        {
            String startTimeId = handle.getAttributeValue("startTime");
            ModelElement3 startTime = context.findModel(startTimeId);
            if (startTime != null)
            {
                me.setModelPropertyAsMetaModelElement("startTime", startTime);
            }
        }
        if (handle.hasAttribute("endTime"))
        {
            String endTimeId = handle.getAttributeValue("endTime");
            ModelElement3 endTime = context.findModel(endTimeId);
            if (endTime != null)
            {
                me.setModelPropertyAsMetaModelElement("endTime", endTime);
            }
        }
    }
}
