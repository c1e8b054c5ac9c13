/*
 * Exports and imports string properties, treating the property named documentation specially. Its
 * plain and HTML text come from DocumentationUtils and travel as two entries, documentation and
 * documentation_html. Every other name goes through the accessor's string value. For names that
 * isReferenceName accepts, resolveReferences reads the string again with a true flag and the
 * importer, then stores the result.
 */
package app.property.handlers;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importing.BpmnExporter;
import app.docs.DocumentationUtils;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;
import app.xml.XmlElement;

public class DocumentationHandler extends PropertyHandler {
    @Override
    public void readFromModel(
        Diagram2 diagram, PropertyAccessor propertyAccessor,
        XmlElement locationElement, BpmnExporter exporter
    ) {
        String documentation = null;

        if ("documentation".equals(propertyAccessor.getName())) {
            String htmlDocumentation = DocumentationUtils.getHtmlDocumentation(diagram, false);

            documentation = DocumentationUtils.getDocumentation(diagram);

            // The HTML entry's name is the property name plus _html, giving documentation_html
            // here; writeToModel reads back the same derived name.
            this.putStringProperty(
                diagram.getId(),
                propertyAccessor.getName() + "_html",
                htmlDocumentation, locationElement, exporter
            );

            this.putStringProperty(
                diagram.getId(),
                propertyAccessor.getName(),
                documentation, locationElement, exporter
            );
        }
        else {
            // Other names export the accessor's string as it is, with no DocumentationUtils
            // lookup.
            this.putStringProperty(
                diagram.getId(),
                propertyAccessor.getName(),
                propertyAccessor.getStringValue(),
                locationElement, exporter
            );
        }
    }


    @Override
    public void writeToModel(
        XmlElement sourceElement, PropertyAccessor propertyAccessor,
        Diagram2 targetElement, BpmnImporter importer
    ) {
        String documentation = null;

        if ("documentation".equals(propertyAccessor.getName())) {
            // The diagram's current documentation is passed as the fallback value for this read.
            documentation = this.getStringProperty(
                propertyAccessor.getName(),
                sourceElement,
                DocumentationUtils.getDocumentation(targetElement)
            );

            // Plain text is set before the HTML read, and the HTML fallback is taken from the
            // target after this set, so reordering these steps can change which fallback is used.
            DocumentationUtils.setDocumentation(targetElement, documentation);

            String htmlDocumentation = this.getStringProperty(
                propertyAccessor.getName() + "_html",
                sourceElement,
                DocumentationUtils.getHtmlDocumentation(targetElement, false)
            );

            DocumentationUtils.setHtmlDocumentation(targetElement, htmlDocumentation);
        }
        else {
            documentation = this.getStringProperty(
                propertyAccessor.getName(),
                sourceElement,
                propertyAccessor.getStringValue()
            );

            propertyAccessor.setStringValue(documentation);
        }
    }


    @Override
    public void resolveReferences(
        XmlElement propertyLocationElement,
        PropertyAccessor propertyAccessor,
        BpmnImporter importer
    ) {
        super.resolveReferences(propertyLocationElement, propertyAccessor, importer);
        String propertyName = propertyAccessor.getName();

        // Only names that isReferenceName accepts are read a second time; other names keep the
        // value that writeToModel set.
        if (this.isReferenceName(propertyName)) {
            String reference = this.getStringProperty(
                propertyName, propertyLocationElement,
                propertyAccessor.getStringValue(), true, importer
            );

            propertyAccessor.setStringValue(reference);
        }
    }
}
