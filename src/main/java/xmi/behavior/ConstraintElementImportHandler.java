/*
 * Imports a constraint element in two phases. createCore builds a "ConstraintElement" model named
 * from the XML fragment. resolveReferences runs later, when referenced ids can be looked up in the
 * context. It adds each "constrainedElement" target to the constrained elements and fills a value
 * specification from the "value" child, creating a composite one when the element has none. For
 * that second phase the model must be a PackageElement2.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement2;
import app.model.ValueSpecification;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

public class ConstraintElementImportHandler
        extends ModelElementImporter {

    //<editor-fold defaultstate="collapsed" desc="READER">
    @Override
    protected void prepare(XmlElement frag, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(
            XmlElement elem,
            ModelElement3 parent,
            ModelProperty property,
            DiagramContext context) {

        return createConstraintElement(elem, parent, property, context);
    }

    /**
     * Public as well as used by createCore. The name is peeked to create the model and then read
     * onto the created model through readName.
     */
    public ModelElement3 createConstraintElement(
            XmlElement elem,
            ModelElement3 parent,
            ModelProperty property,
            DiagramContext context) {

        ModelElement3 constraintElement = createModel(elem,
                "ConstraintElement",
                XmiPropertyReader.peekName(elem),
                context,
                parent,
                property,
                this);

        XmiPropertyReader.readName(elem, constraintElement, context);

        return constraintElement;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        XmlElement element = getFragment();

        //link to ModelElement-s
        PackageElement2 constraintElement = (PackageElement2) getModel();
        // Children whose idref is missing, or not known to the context, are skipped without any
        // message.
        for (Iterator<XmlElement> iterator = element.getChildren("constrainedElement"); iterator.hasNext(); ) {
            XmlElement child = iterator.next();

            String idRef = child.getAttribute("idref", null);
            if (idRef != null) {
                ModelElement3 target = context.findModel(idRef);
                if (target != null) {
                    constraintElement.getConstrainedElements().addMetaModelElement(target);
                }
            }

        }

        //link to a value specification
        XmlElement valueElement = element.getChild("value", 0);
        if (valueElement != null) {
            ValueSpecification expr = constraintElement.getSpecification();
            // A new specification is created only when none exists, and it is marked dirty in the
            // context. An existing specification is reused, and its expression and reference are
            // replaced only by attributes that are present.
            if (expr == null) {
                expr = (ValueSpecification) context.getProject()
                .getModelFactory()
                .createElement("CompositeValueSpecification", false);
                context.markDirty(expr);

                constraintElement.setSpecification(expr);
            }

            // Both attributes are optional and independent. A value child may set only the
            // expression text, only the referenced element, both, or neither; in the last case the
            // specification is still created.
            String value = valueElement.getAttribute("value", null);
            if (value != null) {
                expr.setExpression(value);
            }

            String idRef = valueElement.getAttribute("idref", null);
            if (idRef != null) {
                ModelElement3 target = context.findModel(idRef);
                if (target != null) {
                    expr.setReferencedElement(target);
                }
            }
        }
    }
    //</editor-fold>
}
