/*
 * Imports a foreign key relationship. createCore creates a named "DBForeignKey" model and copies
 * flags, phrases, sync type and multiplicities from attributes. resolveReferences then links the
 * source and target classifiers from the "from" and "to" ids, and the "relationshipEndModel" and
 * "indexColumn" properties from their ids. Ids that are empty, and lookups that find nothing,
 * leave the field as it was. For that second phase the model must be a Relationship2.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.model.Classifier;
import app.model.DbMetaElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship2;
import uml.metamodel.names.ExtensionTags;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

public class DBForeignKeyImportHandler
        extends ModelElementImporter
        implements DbMetaElement, ExtensionTags {

    //<editor-fold defaultstate="collapsed" desc="READER">
    @Override
    protected void prepare(XmlElement frag, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement elem,
                                       ModelElement3 parent,
                                       ModelProperty property,
                                       DiagramContext context) {

        ModelElement3 dbfk = createModel(elem,
                "DBForeignKey",
                XmiPropertyReader.peekName(elem),
                context,
                parent,
                property,
                this);

        XmiPropertyReader.readName(elem, dbfk, context);

        // "identifying" and "syncType" are always written, even when the attribute is absent, so
        // whatever readBooleanAttribute and readIntAttribute return for a missing attribute
        // replaces the model's value. The phrases and multiplicities are written only when
        // present.
        dbfk.setModelPropertyAsBoolean("identifying", elem.readBooleanAttribute("identifying"));
        if (elem.hasAttribute("fromPhrase")) {
            dbfk.setModelPropertyAsString("fromPhrase", elem.readAttribute("fromPhrase"));
        }
        if (elem.hasAttribute("toPhrase")) {
            dbfk.setModelPropertyAsString("toPhrase", elem.readAttribute("toPhrase"));
        }

        dbfk.setModelPropertyAsInt("syncType", elem.readIntAttribute("syncType"));
        if (elem.hasAttribute("toMultiplicity")) {
            // Multiplicities go through the string-selection setter, while the phrases use the
            // plain string setter.
            dbfk.setModelPropertyAsStringSelection("toMultiplicity", elem.readAttribute("toMultiplicity"));
        }

        if (elem.hasAttribute("fromMultiplicity")) {
            dbfk.setModelPropertyAsStringSelection("fromMultiplicity", elem.readAttribute("fromMultiplicity"));
        }
        return dbfk;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        XmlElement xme = getFragment();
        ModelElement3 target = getModel();
        Relationship2 rele = (Relationship2) target;


        //set the source
        String source = xme.getAttributeValue("from");
        // Both null and the empty string count as no reference. A found element that is not a
        // classifier is skipped.
        if (source != null && !"".equals(source)) {
            ModelElement3 sourceElement = context.findModel(source);
            if (sourceElement != null && sourceElement instanceof Classifier) {
                rele.setSource((Classifier) sourceElement);
            }
        }

        //set target
        String targetref = xme.getAttributeValue("to");
        if (targetref != null && !"".equals(targetref)) {
            ModelElement3 targetElement = context.findModel(targetref);
            if (targetElement != null && targetElement instanceof Classifier) {
                rele.setTarget((Classifier) targetElement);
            }
        }


        // hasAttribute is checked first, and the value read is then still tested for null and
        // empty.
        if (xme.hasAttribute("relationshipEndModel")) {
            String property = xme.readAttribute("relationshipEndModel");
            if (property != null && !"".equals(property)) {
                ModelElement3 element = context.findModel(property);
                if (element != null) {
                    target.setModelPropertyAsMetaModelElement("relationshipEndModel", element);
                }
            }
        }

        if (xme.hasAttribute("indexColumn")) {
            String property = xme.readAttribute("indexColumn");
            if (property != null && !"".equals(property)) {
                ModelElement3 element = context.findModel(property);
                if (element != null) {
                    target.setModelPropertyAsMetaModelElement("indexColumn", element);
                }
            }
        }
    }
    //</editor-fold>
}
