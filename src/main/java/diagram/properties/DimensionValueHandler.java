/*
 * Moves a java.awt.Dimension between a diagram element accessor and XML. readValue stores it under
 * the owner's type name and the accessor's name. writeValue reads it back by that name, handing
 * the accessor's current dimension to the lookup, and sets the result on the accessor.
 */
package diagram.properties;

import java.awt.Dimension;

import app.model.ElementAccessor;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.xml.XmlElement;

/**
 * Reads and writes a Dimension property from the element's dimension accessor.
 */
public class DimensionValueHandler extends ValueHandler {

    @Override
    public void readValue(ElementAccessor element, XmlElement parent, BpmnExporter exporter) {
        String entryType = element.getOwner().getTypeName();
        String key = element.getName();
        Dimension value = element.getDimensionValue();
        putDimensionProperty(entryType, key, value, parent);
    }

    @Override
    public void writeValue(XmlElement parent, ElementAccessor element, BpmnImporter importer) {
        String key = element.getName();
        Dimension value = getDimensionProperty(key, parent, element.getDimensionValue());
        element.setValue(value);
    }
}
