/*
 * Moves an association end's string value between the model and XML. readValue stores it under the
 * owner element's model type and the property name. writeValue reads it back by name, supplying
 * the current value, and sets the result.
 */
package model.properties;

import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.model.AssociationEnd;
import app.model.ModelProperty;
import app.diagram.props.StateRegistry;
import app.xml.XmlElement;

/**
 * Reads and writes an AssociationEnd model property.
 */
public class AssociationEndModelHandler extends ModelPropertyHandler {

    @Override
    public void readValue(ModelProperty property, XmlElement parent, BpmnExporter exporter, StateRegistry registry) {
        // The cast through Object compiles regardless of how AssociationEnd relates to
        // ModelProperty. A property of another class throws ClassCastException here.
        AssociationEnd value = (AssociationEnd) (Object) property;
        String entryType = property.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType();
        String key = property.getName();
        String itemValue = value.getValue();
        putStringProperty(entryType, key, itemValue, parent, exporter);
    }

    @Override
    public void writeValue(XmlElement parent, ModelProperty property, BpmnImporter importer) {
        AssociationEnd value = (AssociationEnd) (Object) property;
        String key = property.getName();
        String itemValue = getStringProperty(key, parent, value.getValue());
        value.setValue(itemValue);
    }
}
