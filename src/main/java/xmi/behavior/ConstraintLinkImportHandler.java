/*
 * Imports a constraint link as a "Constraint" model. createCore creates it with its name and
 * optional expression. resolveReferences later connects its source and target classifiers using
 * the ids in the "from" and "to" attributes. As a name resolver, it reports the raw "from" id as
 * the display name and the "to" id as the label.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.diagram12.NameResolver;
import app.lifeline.ModelElementImporter;
import app.model.Classifier;
import app.model.Constraint;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship2;
import uml.metamodel.names.ExtensionTags;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

public class ConstraintLinkImportHandler
        extends ModelElementImporter
        implements ExtensionTags, NameResolver {

    /**
     * Returns the attribute text, which is an id rather than a resolved name, or null when the
     * attribute is absent.
     */
    public final String getDisplayName(XmlElement frag, DiagramContext context) {
        return frag.getAttribute("from", null);
    }

    public final String getLabel(XmlElement frag, DiagramContext context) {
        return frag.getAttribute("to", null);
    }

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

        Constraint constraint = (Constraint) createModel(elem,
                "Constraint",
                XmiPropertyReader.peekName(elem),
                context,
                parent,
                property,
                this);

        XmiPropertyReader.readName(elem, constraint, context);

        //set the expression
        if (elem.hasAttribute("expression")) {
            constraint.setExpression(elem.getAttributeValue("expression"));
        }

        return constraint;
    }

    /**
     * The created Constraint must also be a Relationship2, or the cast below fails.
     */
    @Override
    protected void resolveReferences(DiagramContext context) {
        //the relationship between source and target
        Relationship2 rele = (Relationship2) getModel();
        XmlElement element = getFragment();

        //link the source element
        if (element.hasAttribute("from")) {
            // A missing id, an unknown id or a non-classifier element leaves that end unset. The
            // constraint is kept either way.
            ModelElement3 fromElement = context.findModel(element.getAttributeValue("from"));
            if (fromElement != null && fromElement instanceof Classifier) {
                rele.setSource((Classifier) fromElement);
            }
        }

        // link the target element
        if (element.hasAttribute("to")) {
            ModelElement3 toElement = context.findModel(element.getAttributeValue("to"));
            if (toElement != null && toElement instanceof Classifier) {
                rele.setTarget((Classifier) toElement);
            }
        }
    }
    //</editor-fold>
}
