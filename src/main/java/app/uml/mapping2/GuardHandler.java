/*
 * Imports guard-like elements whose metaclass can be switched with setElementName; the default is
 * "Guard". createCore fills the new element according to its actual type. A Guard takes its body
 * from the nested guardExpression and booleanExpression. An InteractionConstraint takes
 * specification, maxint and minint from the text of child elements. Any other type keeps only its
 * name, and no references are resolved afterwards.
 */
package app.uml.mapping2;

import app.mapping2.AbstractElementMapper;
import app.diagram12.DiagramContext;
import app.model.Guard;
import app.model.InteractionConstraint;
import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.model2.XmiPropertyIo;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;

public class GuardHandler extends AbstractElementMapper
        implements XmiTagNames {
    /**
     * Holds the metaclass name used by createCore, where null means "Guard". It must be set before
     * createCore runs to have any effect.
     */
    private String elementName;

    public void setElementName(String name) {
        this.elementName = name;
    }

    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty prop, DiagramContext context) {
        String name = this.elementName;
        if (name == null) {
            name = "Guard";
        }
        ModelElement3 elem = createForHandle(handle, name, XmiPropertyIo.readAnchorName(handle, context), context, parent, prop, this);
        XmiPropertyIo.importName(handle, elem, context);
        if (elem instanceof Guard) {
            Guard exp = (Guard) elem;
            XmlElement gex = handle.getChild("guardExpression", 0);
            if (gex != null) {
                XmlElement bex = gex.getChild("booleanExpression", 0);
                if (bex != null) {
                    // The current body is the default, so a booleanExpression without a body
                    // attribute leaves the body unchanged.
                    String body = bex.getAttribute("body", exp.getBody());
                    exp.setBody(body);
                }
            }
        } else if (elem instanceof InteractionConstraint) {
            InteractionConstraint cst = (InteractionConstraint) elem;
            XmlElement child = handle.getChild("specification", 0);
            if (child != null) {
                // Each value falls back to the element's current one, so missing text keeps the
                // existing specification, maxint or minint.
                String v = app.xmi.util2.XmiValues.getTextValue(child, cst.getSpecification());
                cst.setSpecification(v);
            }
            child = handle.getChild("maxint", 0);
            if (child != null) {
                String v = app.xmi.util2.XmiValues.getTextValue(child, cst.getMaxint());
                cst.setMaxint(v);
            }
            child = handle.getChild("minint", 0);
            if (child != null) {
                String v = app.xmi.util2.XmiValues.getTextValue(child, cst.getMinint());
                cst.setMinint(v);
            }
        }
        return elem;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }
}
