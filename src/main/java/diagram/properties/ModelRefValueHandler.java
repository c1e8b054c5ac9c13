/*
 * Exports a reference to a model element for a diagram accessor. On import, the reference is
 * restored only in onWriteComplete, where the importer resolves it. writeValue is left empty, so
 * nothing is set during the first pass.
 */
package diagram.properties;

import app.model.ElementAccessor;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * Reads and writes a ModelRef property.
 */
public class ModelRefValueHandler extends ValueHandler {

    @Override
    public void readValue(ElementAccessor element, XmlElement parent, BpmnExporter exporter) {
        String entryType = element.getOwner().getTypeName();
        String key = element.getName();
        ModelElement3 modelRef = element.getModelRefValue();
        putModelRefProperty(entryType, key, modelRef, parent, exporter);
    }

    @Override
    public void writeValue(XmlElement parent, ElementAccessor element, BpmnImporter importer) {
        // no initial read; the value is resolved in onWriteComplete
    }

    @Override
    public void onWriteComplete(XmlElement parent, ElementAccessor element, BpmnImporter importer) {
        super.onWriteComplete(parent, element, importer);
        String key = element.getName();
        ModelElement3 modelRef = getModelRefProperty(key, parent, importer, null);
        // A null lookup keeps whatever model element the accessor already holds, so an unresolved
        // reference does not clear it.
        if (modelRef != null) {
            element.setValue(modelRef);
        }
    }
}
