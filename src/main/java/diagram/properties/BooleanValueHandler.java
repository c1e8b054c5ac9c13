/*
 * Copies a boolean between a diagram element accessor and its XML. readValue writes the accessor's
 * value into the parent under the owner's type name and the accessor's name. writeValue reads it
 * back by that name and stores the resulting Boolean on the accessor.
 */
package diagram.properties;

import app.model.ElementAccessor;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.xml.XmlElement;

/**
 * Reads and writes a boolean property using boolean accessors on the element.
 */
public class BooleanValueHandler extends ValueHandler {

    @Override
    public void readValue(ElementAccessor element, XmlElement parent, BpmnExporter exporter) {
        String entryType = element.getOwner().getTypeName();
        String key = element.getName();
        boolean value = element.getBooleanValue();
        putBooleanProperty(entryType, key, value, parent);
    }

    @Override
    public void writeValue(XmlElement parent, ElementAccessor element, BpmnImporter importer) {
        String key = element.getName();
        boolean defaultValue = element.getBooleanValue();
        Boolean value = getBooleanProperty(key, parent, Boolean.valueOf(defaultValue));
        element.setValue(value);
    }
}
