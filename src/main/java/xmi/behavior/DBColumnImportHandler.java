/*
 * Imports a database column. createCore creates a "DBColumn" model and copies its scalar settings
 * from attributes. resolveReferences then links the column's "attributeModel" once ids can be
 * looked up. Foreign-key constraints and user types are read as element collections from child
 * elements.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.model.Column;
import app.model.DbMetaElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import uml.metamodel.names.ExtensionTags;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

public class DBColumnImportHandler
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

        Column column = (Column) createModel(elem,
                "DBColumn",
                XmiPropertyReader.peekName(elem),
                context,
                parent,
                property,
                this);

        XmiPropertyReader.readName(elem, column, context);

        // Each read passes the current getter value as its fallback. Example: with no "length"
        // attribute, setLength receives getLength() and the value stays unchanged.
        column.setDefaultValue(readStringProperty(elem, "defaultValue", column.getDefaultValue()));
        column.setType(readStringProperty(elem, "type", column.getType()));
        column.setNullable(readBooleanProperty(elem, "nullable", column.isNullable()));
        column.setUnique(readBooleanProperty(elem, "unique", column.isUnique()));
        column.setPrimaryKey(readBooleanProperty(elem, "primaryKey", column.isPrimaryKey()));
        column.setTypeName(readStringProperty(elem, "typeName", column.getTypeName()));
        column.setCheckConstraint(readStringProperty(elem, "checkConstraint", column.getCheckConstraint()));
        column.setLength(readIntProperty(elem, "length", column.getLength()));
        column.setScale(readIntProperty(elem, "scale", column.getScale()));
        column.setIdGenerator(readStringProperty(elem, "idGenerator", column.getIdGenerator()));
        // Unlike the other fields, the id generator key has null as its fallback and is set only
        // when the attribute is present, so setIdGeneratorKey is never called with null.
        String str = readStringProperty(elem, "idGeneratorKey", null);
        if (str != null) {
            column.setIdGeneratorKey(str);
        }

        column.setSyncType(readIntProperty(elem, "syncType", column.getSyncType()));
        // For user types the XML child name differs from the property name: "columnUserTypes"
        // fills "userTypes".
        XmiPropertyReader.readElementCollection(column, "foreignKeyConstraints", elem, "foreignKeyConstraints", context);
        XmiPropertyReader.readElementCollection(column, "userTypes", elem, "columnUserTypes", context);

        return column;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        XmlElement element = getFragment();

        // The attribute value is an id. An unknown id leaves the property unset.
        linkElement(getModel(), element, "attributeModel", "attributeModel", context);
    }

    private int readIntProperty(XmlElement root, String key, int value) {
        return root.getIntAttribute(key, value);
    }

    private boolean readBooleanProperty(XmlElement root, String key, boolean value) {
        return root.getBooleanAttribute(key, value);
    }

    private String readStringProperty(XmlElement root, String key, String value) {
        return root.getAttribute(key, value);
    }

    /**
     * Sets modelProperty on parent to the model whose id is in attribute key. Does nothing when
     * the attribute is missing or the id is not found.
     */
    private void linkElement(ModelElement3 parent, XmlElement elem, String modelProperty, String key, DiagramContext context) {
        String id = elem.getAttribute(key, null);
        if (id != null) {
            ModelElement3 metaModelElement = context.findModel(id);
            if (metaModelElement != null) {
                parent.setModelPropertyAsMetaModelElement(modelProperty, metaModelElement);
            }
        }
    }
    //</editor-fold>
}
