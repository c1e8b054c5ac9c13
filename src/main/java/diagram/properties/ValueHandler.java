package diagram.properties;

import app.model.ElementAccessor;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.xml.XmlElement;

/**
 * Abstract base for value handlers that read/write specific property types.
 */
public abstract class ValueHandler extends DiagramPropertyBase {

    /**
     * Moves the element's value out into the XML parent. The exporter is passed through for
     * handlers that need it.
     */
    public abstract void readValue(ElementAccessor element, XmlElement parent, BpmnExporter exporter);

    /**
     * Reads the value from XML into the element. Reference handlers defer this step to
     * onWriteComplete.
     */
    public abstract void writeValue(XmlElement parent, ElementAccessor element, BpmnImporter importer);

    /**
     * Runs after writeValue, once references can be resolved. Overrides call super first.
     */
    public void onWriteComplete(XmlElement parent, ElementAccessor element, BpmnImporter importer) {
        // no-op by default
    }
}
