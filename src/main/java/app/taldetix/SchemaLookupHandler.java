/*
 * Handles the schema property by doing nothing in readValue and, in resetValue, attaching a schema
 * lookup element named after the stored value to the model under schemaLookup. attachSchemaLookup
 * reuses a lookup of that name in the repository's container or creates one, so equal names share
 * one lookup.
 */
package app.taldetix;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.SchemaLookup;
import app.xml.XmlElement;

public class SchemaLookupHandler extends AbstractPropertyHandler {

    @Override
    public boolean accepts(String name) {
        return "schema".equals(name);
    }

    @Override
    protected void readValue(ModelElement3 model, String name, XmlElement modelPropElement, DiagramContext context) {
        // all references are fully resolved one step later
    }

    @Override
    protected void resetValue(ModelElement3 model, String name, XmlElement modelPropElement, DiagramContext context) {
        String value = modelPropElement.getAttribute("value", (String) null);
        attachSchemaLookup(value, model, "schemaLookup");
    }

    public static void attachSchemaLookup(String value, ModelElement3 model, String propName) {
        // Null or empty values attach nothing and leave the model property as it was.
        if (value != null && value.length() > 0) {
            // The repository's lookup container, made when it has none yet.
            ModelElement3 elementRepo = model.getModelRepository().getOrCreateElement("DBLookupContainer", true);
            SchemaLookup lookup = (SchemaLookup) elementRepo.getChildByName("DBSchemaLookup", value);
            if (lookup == null) {
                lookup = (SchemaLookup) elementRepo.createChild("DBSchemaLookup", value);
            }
            model.setModelPropertyAsMetaModelElement(propName, lookup);
        }
    }
}
