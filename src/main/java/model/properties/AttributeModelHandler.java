/*
 * Moves an attribute's numeric value as a double between the model and XML. readValue stores
 * getNumber under the owner's model type and the property name. writeValue reads it back by name,
 * with the current number supplied, and sets it on the attribute.
 */
package model.properties;

import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.model.AttributeModel;
import app.model.ModelProperty;
import app.diagram.props.StateRegistry;
import app.xml.XmlElement;

/**
 * Reads and writes an attribute model property.
 */
public class AttributeModelHandler extends ModelPropertyHandler {

    @Override
    public void readValue(ModelProperty property, XmlElement parent, BpmnExporter exporter, StateRegistry registry) {
        AttributeModel value = (AttributeModel) (Object) property;
        String entryType = property.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType();
        String key = property.getName();
        double itemValue = value.getNumber();
        putDoubleProperty(entryType, key, itemValue, parent);
    }

    @Override
    public void writeValue(XmlElement parent, ModelProperty property, BpmnImporter importer) {
        AttributeModel value = (AttributeModel) (Object) property;
        String key = property.getName();
        // The stored number is handed to the lookup along with the key, and the property then
        // takes whatever the lookup returns.
        double itemValue = getDoubleProperty(key, parent, value.getNumber());
        value.setValue(itemValue);
    }
}
