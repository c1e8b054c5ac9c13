/*
 * Handles the integer registered under code 'c', read through the accessor's getIntegerValue as a
 * primitive int. readValue stores it in the XML parent under the owner's type name and the
 * accessor's name, and writeValue reads it back by name and sets it on the accessor.
 */
package diagram.properties;

import app.model.ElementAccessor;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.xml.XmlElement;

/**
 * Reads and writes a Integer property using integer accessors.
 */
public class IntegerValueHandler extends ValueHandler {

    @Override
    public void readValue(ElementAccessor value, XmlElement parent, BpmnExporter exporter) {
        String entryType = value.getOwner().getTypeName();
        String key = value.getName();
        int itemValue = value.getIntegerValue();
        putIntegerProperty(entryType, key, itemValue, parent);
    }

    @Override
    public void writeValue(XmlElement parent, ElementAccessor value, BpmnImporter importer) {
        String key = value.getName();
        int itemValue = getIntegerProperty(key, parent, value.getIntegerValue());
        value.setValue(itemValue);
    }
}
