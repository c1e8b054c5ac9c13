/*
 * Imports a UML2 InteractionConstraint. createCore reads its specification, minint and maxint as
 * OpaqueExpression bodies, each falling back to the element's own default. Diagrams and references
 * need no work.
 */
package app.uml.activity2;

import app.model.InteractionConstraint;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.UmlSemanticNames;
import app.xmi.usecase.UseCaseXmiReader;

/**
 * interactionConstraint
 */
public class InteractionConstraintReader extends ModelElementImporter implements UmlSemanticNames {

    @Override
    public void loadDiagram(XmlElement handle, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty modelProperty, DiagramContext context) {
        String name = UseCaseXmiReader.readName(handle);
        InteractionConstraint e = (InteractionConstraint)createForHandle(handle, "InteractionConstraint",  name, context, owner, modelProperty, this);
        e.setSpecification(readOpaqueBody(handle, "UML2:Constraint.specification", e.getDefaultSpecification()));
        e.setMinInt(readOpaqueBody(handle, "UML2:InteractionConstraint.minint", e.getMinIntDefault()));
        e.setMaxInt(readOpaqueBody(handle, "UML2:InteractionConstraint.maxint", e.getMaxIntDefault()));
        return e;
    }

    /**
     * Returns the body attribute of the first UML2:OpaqueExpression under the first child with the
     * given tag. The default is returned when the tag or the expression is missing, and it is also
     * passed to getAttribute for a missing body. For example, a constraint with no minint block
     * gets e.getMinIntDefault().
     */
    private String readOpaqueBody(XmlElement parent, String tag, String def) {
        XmlElement child = parent.getChild(tag, 0);
        if (null != child) {
            child = child.getChild("UML2:OpaqueExpression", 0);
            if (null != child) {
                return child.getAttribute("body", def);
            }
        }
        return def;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {

    }

}
