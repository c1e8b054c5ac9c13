/*
 * Moves a java.awt.Color between a diagram element accessor and XML. readValue stores the
 * accessor's color under the owner's type name and the accessor's name. writeValue looks it up by
 * name, passing the current color along, and sets the result on the accessor.
 */
package diagram.properties;

import app.model.ElementAccessor;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.xml.XmlElement;

/**
 * Reads and writes a Color property.
 */
public class ColorValueHandler extends ValueHandler {

    @Override
    public void readValue(ElementAccessor element, XmlElement parent, BpmnExporter exporter) {
        String entryType = element.getOwner().getTypeName();
        String key = element.getName();
        java.awt.Color value = element.getColorValue();
        putColorProperty(entryType, key, value, parent);
    }

    @Override
    public void writeValue(XmlElement parent, ElementAccessor element, BpmnImporter importer) {
        String key = element.getName();
        java.awt.Color value = getColorProperty(key, parent, element.getColorValue());
        element.setValue(value);
    }
}
