/*
 * Moves a double between a diagram element accessor and XML. readValue puts the accessor's value
 * under the owner's type name and the accessor's name. writeValue reads it by name, with the
 * current value passed along, and stores the primitive result on the accessor.
 */
package diagram.properties;

import app.model.ElementAccessor;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.xml.XmlElement;

/**
 * Reads and writes a Double property using double accessors.
 */
public class DoubleValueHandler extends ValueHandler {

    @Override
    public void readValue(ElementAccessor element, XmlElement parent, BpmnExporter exporter) {
        String entryType = element.getOwner().getTypeName();
        String key = element.getName();
        double testValue = element.getDoubleValue();
        putDoubleProperty(entryType, key, testValue, parent);
    }

    @Override
    public void writeValue(XmlElement parent, ElementAccessor element, BpmnImporter importer) {
        String key = element.getName();
        double testValue = getDoubleProperty(key, parent, element.getDoubleValue());
        element.setValue(testValue);
    }
}
