/*
 * Imports a foreign key constraint in two phases. createCore creates a named
 * "DBForeignKeyConstraint" model. resolveReferences later sets its "foreignKey" and "refColumn"
 * properties to the models whose ids appear in the attributes of the same names. That second phase
 * depends on those models being registered in the context by then. An id that is missing or not
 * found leaves the property unchanged.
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

public class DBForeignKeyConstraintImportHandler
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
                "DBForeignKeyConstraint",
                XmiPropertyReader.peekName(elem),
                context,
                parent,
                property,
                this);

        XmiPropertyReader.readName(elem, dbfk, context);

        return dbfk;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {

        XmlElement xme = getFragment();
        ModelElement3 target = getModel();

        //get the foreignKey element
        linkMetaModelElement(target, xme, "foreignKey", "foreignKey", context);
        //get the refColumn element
        linkMetaModelElement(target, xme, "refColumn", "refColumn", context);
    }

    /**
     * Used for both links. In both calls the attribute name and the property name are the same.
     */
    private void linkMetaModelElement(ModelElement3 target, XmlElement xme, String propertyName, String key, DiagramContext context) {
        String id = xme.getAttribute(key, null);
        if (id != null) {
            ModelElement3 metaModelElement = context.findModel(id);
            if (metaModelElement != null) {
                target.setModelPropertyAsMetaModelElement(propertyName, metaModelElement);
            }
        }
    }
    //</editor-fold>
}
