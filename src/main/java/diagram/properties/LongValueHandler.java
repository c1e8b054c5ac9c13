/*
 * Moves a long between a diagram element accessor and XML. readValue stores the accessor's value
 * under the owner's type name and the accessor's name. writeValue reads it back by name, with the
 * current value supplied, and sets the primitive result.
 */
package diagram.properties;

import app.model.ElementAccessor;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.xml.XmlElement;

/**
 * Reads and writes Long property using long accessors.
 */
public class LongValueHandler extends ValueHandler {

    @Override
    public void readValue(ElementAccessor element, XmlElement parent, BpmnExporter exporter) {
        String entryType = element.getOwner().getTypeName();
        String key = element.getName();
        long value = element.getLongValue();
        putLongProperty(entryType, key, value, parent);
    }

    @Override
    public void writeValue(XmlElement parent, ElementAccessor element, BpmnImporter importer) {
        String key = element.getName();
        long value = getLongProperty(key, parent, element.getLongValue());
        element.setValue(value);
    }
}
