/*
 * Copies string-array properties between model and XML under the diagram id and property name, and
 * writeToModel passes no fallback. For names that isReferenceName accepts, resolveReferences reads
 * the array again with a true flag and the importer. For rowStereotypes and columnStereotypes on a
 * DiagramMatrixModel or ChartDiagramUI owner, it first turns empty strings into null, then sets
 * the array on the accessor.
 */
package app.property.handlers;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importing.BpmnExporter;
import app.diagram.ChartDiagramUI;
import app.diagram.Diagram2;
import app.model.DiagramMatrixModel;
import app.model.PropertyAccessor;
import app.xml.XmlElement;

public class StringArrayHandler extends PropertyHandler {
    @Override
    public void readFromModel(
        Diagram2 diagram, PropertyAccessor propertyAccessor,
        XmlElement locationElement, BpmnExporter exporter
    ) {
        this.putStringArrayProperty(
            diagram.getId(),
            propertyAccessor.getName(),
            propertyAccessor.getStringArrayValue(), locationElement, exporter
        );
    }

    @Override
    public void writeToModel(
        XmlElement sourceElement, PropertyAccessor propertyAccessor,
        Diagram2 targetElement, BpmnImporter importer
    ) {
        propertyAccessor.setStringArrayValue(
            this.getStringArrayProperty(
                propertyAccessor.getName(),
                sourceElement
            )
        );
    }

    @Override
    public void resolveReferences(
        XmlElement propertyLocationElement,
        PropertyAccessor propertyAccessor,
        BpmnImporter importer
    ) {
        super.resolveReferences(propertyLocationElement, propertyAccessor, importer);
        String propertyName = propertyAccessor.getName();

        if (this.isReferenceName(propertyName)) {
            String[] strings = this.getStringArrayProperty(
                propertyName, propertyLocationElement,
                true, importer
            );

            // Empty row/column stereotype entries of matrices and charts become null.
            if (propertyAccessor.getOwner() instanceof DiagramMatrixModel &&
                (propertyAccessor.getName().equals("rowStereotypes")
                    || propertyAccessor.getName().equals("columnStereotypes")) ||
                propertyAccessor.getOwner() instanceof ChartDiagramUI &&
                    (propertyAccessor.getName().equals("rowStereotypes")
                        || propertyAccessor.getName().equals("columnStereotypes"))) {
                // A null array skips the cleanup but is still passed to the accessor below,
                // replacing the earlier value.
                if (strings != null) {
                    for (int i = 0, len = strings.length; i < len; i++) {
                        // Entries change in place in the returned array: {"A", "", null} becomes
                        // {"A", null, null}, so existing nulls stay and only zero-length strings
                        // are replaced.
                        if (strings[i] != null && strings[i].length() == 0) {
                            strings[i] = null;
                        }
                    }
                }
            }

            // This runs for every reference name, so the array from this second read replaces the
            // one writeToModel set.
            propertyAccessor.setStringArrayValue(strings);
        }
    }
}
