/*
 * Moves an int model property between the model and XML. readValue stores the value under the
 * owner element's model type and the property name. writeValue reads it back by name, supplying
 * the current value, and sets the primitive result on the same property.
 */
package model.properties;

import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.model.IntegerProperty;
import app.model.ModelProperty;
import app.diagram.props.StateRegistry;
import app.xml.XmlElement;

/**
 * Reads and writes an Integer model property.
 */
public class IntegerModelHandler extends ModelPropertyHandler {

    @Override
    public void readValue(ModelProperty property, XmlElement parent, BpmnExporter exporter, StateRegistry registry) {
        // handlerFor sends IntegerProperty instances here. A property of another class fails this
        // cast with ClassCastException.
        IntegerProperty value = (IntegerProperty) (Object) property;
        String entryType = property.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType();
        String key = property.getName();
        int itemValue = value.getValue();
        putIntegerProperty(entryType, key, itemValue, parent);
    }

    @Override
    public void writeValue(XmlElement parent, ModelProperty property, BpmnImporter importer) {
        IntegerProperty value = (IntegerProperty) (Object) property;
        String key = property.getName();
        int itemValue = getIntegerProperty(key, parent, value.getValue());
        value.setValue(itemValue);
    }
}
