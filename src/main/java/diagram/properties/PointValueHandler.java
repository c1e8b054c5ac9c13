/*
 * Moves a java.awt.Point between a diagram element accessor and XML. Reading back yields a
 * Point2D, which is rounded to integer coordinates before being set on the accessor.
 */
package diagram.properties;

import java.awt.Point;

import app.model.ElementAccessor;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.xml.XmlElement;

/**
 * Reads and writes a Point property from the element's point value.
 */
public class PointValueHandler extends ValueHandler {

    @Override
    public void readValue(ElementAccessor element, XmlElement parent, BpmnExporter exporter) {
        String entryType = element.getOwner().getTypeName();
        String key = element.getName();
        Point value = element.getPointValue();
        putPointProperty(entryType, key, value, parent);
    }

    @Override
    public void writeValue(XmlElement parent, ElementAccessor element, BpmnImporter importer) {
        String key = element.getName();
        java.awt.geom.Point2D read = getPointProperty(key, parent, element.getPointValue());
        // Each coordinate goes through Math.round and then an int cast, so (2.5, -1.5) becomes (3,
        // -1). A null read sets null on the accessor.
        Point value = read == null ? null : new Point((int) Math.round(read.getX()), (int) Math.round(read.getY()));
        element.setValue(value);
    }
}
