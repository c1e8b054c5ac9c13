/*
 * Moves a string between a diagram element accessor and XML in two passes. writeValue sets the
 * plain value read by name. onWriteComplete, for reference names, reads it again through the
 * importer, supplying the accessor's current string, and overwrites the earlier value.
 */
package diagram.properties;

import app.model.ElementAccessor;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.xml.XmlElement;

/**
 * Reads and writes a String property.
 */
public class StringValueHandler extends ValueHandler {

    @Override
    public void readValue(ElementAccessor element, XmlElement parent, BpmnExporter exporter) {
        String entryType = element.getOwner().getTypeName();
        String key = element.getName();
        String value = element.getStringValue();
        putStringProperty(entryType, key, value, parent, exporter);
    }

    @Override
    public void writeValue(XmlElement parent, ElementAccessor element, BpmnImporter importer) {
        String key = element.getName();
        String value = getStringProperty(key, parent, element.getStringValue());
        element.setValue(value);
    }

    @Override
    public void onWriteComplete(XmlElement parent, ElementAccessor element, BpmnImporter importer) {
        super.onWriteComplete(parent, element, importer);
        String propValue = element.getName();
        // isReferenceName is applied to the accessor's name, not a value. Names it rejects keep
        // what writeValue set.
        if (isReferenceName(propValue)) {
            String value = getStringProperty(propValue, parent, element.getStringValue(), true, importer);
            element.setValue(value);
        }
    }
}
