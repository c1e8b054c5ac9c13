/*
 * Creates an "InteractionConstraint" from the handle and copies the text of its maxint, minint and
 * specification children onto it before importing its name. Nothing is left to resolve afterwards.
 */
package app.uml.mapping2;

import app.mapping2.AbstractElementMapper;
import app.diagram12.DiagramContext;
import app.model.InteractionConstraint;
import app.model.ModelElement3;
import app.model.ModelLink;
import app.model.ModelProperty;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class InteractionConstraintHandler extends AbstractElementMapper
        implements ModelLink {
    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty prop, DiagramContext context) {
        InteractionConstraint elem = (InteractionConstraint) createForHandle(handle, "InteractionConstraint", XmiPropertyIo.readAnchorName(handle, context), context, parent, prop, this);
        // Each value is set only when the child exists and has text, so absent children leave the
        // element's defaults in place.
        XmlElement child = handle.getChild("maxint", 0);
        if (child != null) {
            String v = app.xmi.util2.XmiValues.getTextValue(child, (String) null);
            if (v != null)
                elem.setMaxint(v);
        }
        child = handle.getChild("minint", 0);
        if (child != null) {
            String v = app.xmi.util2.XmiValues.getTextValue(child, null);
            if (v != null)
                elem.setMinint(v);
        }
        child = handle.getChild("specification", 0);
        if (child != null) {
            String v = app.xmi.util2.XmiValues.getTextValue(child, null);
            if (v != null)
                elem.setSpecification(v);
        }
        XmiPropertyIo.importName(handle, elem, context);
        return elem;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }
}
