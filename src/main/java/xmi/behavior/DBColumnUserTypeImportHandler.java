/*
 * Creates a "DBColumnUserType" model from an XMI element. It reads the element's name, a "type"
 * string into the "type" property, and a "dbtype" integer into the "dbType" property. Nothing is
 * prepared before or resolved afterwards.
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

public class DBColumnUserTypeImportHandler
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

        ModelElement3 element = createModel(elem, "DBColumnUserType", XmiPropertyReader.peekName(elem), context, parent, property, this);
        XmiPropertyReader.readName(elem, element, context);

        setStringProperty(element, elem, "type", "type");
        // The XML key is lower-case "dbtype", while the property is "dbType".
        setIntProperty(element, elem, "dbType", "dbtype");

        return element;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }

    /**
     * The current property value is the fallback, so when the attribute is missing the same value
     * is written back.
     */
    private void setIntProperty(ModelElement3 element, XmlElement elem, String propertyName, String key) {
        element.setModelPropertyAsInt(propertyName, elem.getIntAttribute(key, element.getModelPropertyAsInt(propertyName)));
    }

    /**
     * Only a present attribute is written; otherwise the string property is not touched.
     */
    private void setStringProperty(ModelElement3 element, XmlElement elem, String propertyName, String key) {
        String value = elem.getAttribute(key, null);
        if (value != null) {
            element.setModelPropertyAsString(propertyName, value);
        }
    }
    //</editor-fold>
}
