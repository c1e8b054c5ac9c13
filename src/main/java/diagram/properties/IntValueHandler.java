/*
 * Handles the integer registered under code 'i', read through the accessor's getIntValue and held
 * as an Integer object. Both directions use the same integer put and get helpers as the code-'c'
 * handler, keyed by the owner's type name and the accessor's name.
 */
package diagram.properties;

import app.model.ElementAccessor;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.xml.XmlElement;

/**
 * Reads and writes an Integer property.
 */
public class IntValueHandler extends ValueHandler {

    @Override
    public void readValue(ElementAccessor element, XmlElement parent, BpmnExporter exporter) {
        String entryType = element.getOwner().getTypeName();
        String key = element.getName();
        Integer value = element.getIntValue();
        putIntegerProperty(entryType, key, value, parent);
    }

    @Override
    public void writeValue(XmlElement parent, ElementAccessor element, BpmnImporter importer) {
        String key = element.getName();
        Integer value = getIntegerProperty(key, parent, element.getIntValue());
        element.setValue(value);
    }
}
