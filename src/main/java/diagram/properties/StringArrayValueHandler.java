/*
 * Moves a string array between a diagram element accessor and XML in two passes. writeValue sets
 * the plain array read by name. onWriteComplete then handles names that isReferenceName accepts:
 * it reads the key again with the flag set and the importer supplied, and overwrites what
 * writeValue set.
 */
package diagram.properties;

import app.model.ElementAccessor;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.xml.XmlElement;

/**
 * Reads and writes a String array property.
 */
public class StringArrayValueHandler extends ValueHandler {

    @Override
    public void readValue(ElementAccessor element, XmlElement parent, BpmnExporter exporter) {
        String entryType = element.getOwner().getTypeName();
        String key = element.getName();
        String[] value = element.getStringArrayValue();
        putStringArrayProperty(entryType, key, value, parent, exporter);
    }

    @Override
    public void writeValue(XmlElement parent, ElementAccessor element, BpmnImporter importer) {
        String key = element.getName();
        String[] value = getStringArrayProperty(key, parent);
        element.setValue(value);
    }

    @Override
    public void onWriteComplete(XmlElement parent, ElementAccessor element, BpmnImporter importer) {
        super.onWriteComplete(parent, element, importer);
        String propValue = element.getName();
        // The test is applied to the accessor's name, not its value. Names it rejects keep the
        // array that writeValue set.
        if (isReferenceName(propValue)) {
            String[] value = getStringArrayProperty(propValue, parent, true, importer);
            element.setValue(value);
        }
    }
}
