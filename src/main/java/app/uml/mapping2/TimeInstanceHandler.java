/*
 * Imports a time instance in two phases. createCore creates and names it and stores the stimulus
 * and time-constraint references as plain strings. resolveReferences later links the time unit and
 * state condition to the models their references resolve to.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.TimeAware;
import io.uml.xmi.UmlXmiTags;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class TimeInstanceHandler extends AbstractElementMapper implements TimeAware, XmiTagNames, UmlXmiTags {

    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {

    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property, DiagramContext context) {

        ModelElement3 element = createForHandle(handle, "TimeInstance", XmiPropertyIo.readAnchorName(handle, context), context, parent, property, this);

        XmiPropertyIo.importName(handle, element, context);

        // Both references are stored as raw strings without lookup, and only when the handle has
        // that child.
        if (handle.hasChild("stimulus"))
            element.setModelPropertyAsString("stimulus", handle.getReference("stimulus"));

        if (handle.hasChild("timeConstraint"))
            element.setModelPropertyAsString("timeConstraint", handle.getReference("timeConstraint"));

        return element;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {

        ModelElement3 element = getElement();
        XmlElement handle = getHandle();

        // A link is set only when the lookup succeeds, so an unknown reference leaves the current
        // value in place.
        if (handle.hasChild("timeUnit")) {
            ModelElement3 target = context.findModel(handle.getReference("timeUnit"));
            if (target != null)
                element.setModelPropertyAsMetaModelElement("timeUnit", target);
        }

        if (handle.hasChild("stateCondition")) {
            ModelElement3 target = context.findModel(handle.getReference("stateCondition"));
            if (target != null)
                element.setModelPropertyAsMetaModelElement("stateCondition", target);
        }
    }
}
