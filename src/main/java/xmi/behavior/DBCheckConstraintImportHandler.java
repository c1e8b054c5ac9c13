/*
 * Creates a "DBCheckConstraint" model from an XMI element and reads its name. When present, the
 * "checkConstraint" attribute is copied onto the property of the same name. Nothing is prepared
 * before or resolved afterwards, so every value comes from the element itself.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.model.DbMetaElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import uml.metamodel.names.ExtensionTags;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

public class DBCheckConstraintImportHandler
        extends ModelElementImporter
        implements DbMetaElement, ExtensionTags {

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

        ModelElement3 checkConstraint = createModel(elem, "DBCheckConstraint", XmiPropertyReader.peekName(elem), context, parent, property, this);
        XmiPropertyReader.readName(elem, checkConstraint, context);
        // Without the attribute, the property keeps the value the model was created with.
        if (elem.hasAttribute("checkConstraint")) {
            checkConstraint.setModelPropertyAsString("checkConstraint", elem.getAttributeValue("checkConstraint"));
        }

        return checkConstraint;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }
    //</editor-fold>
}
