/*
 * Writes a text annotation element with its id, documentation and a text child. When
 * includeVpContent is on, the annotation's HTML text is also written inside an extension element.
 */
package app.bpmn.export2;

import static app.bpmn.importing.BpmnNamespaces.elementNames;

import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.IdentifiedData;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class TextAnnotationWriter extends ShapeConverter {
    @Override
    public XmlElement createShape(final XmlElement parent, final ModelElement3 element, final BpmnExporter context, final StateRegistry registry) {
        final IdentifiedData model = (IdentifiedData)element;
        final StringSet state = registry.stateFor(model);

        final XmlElement shape = parent.addChild(elementNames.textAnnotation);
        writeElementId(shape, model, context);

        writeDocumentation(shape, model);
        state.add("name");
        state.add("documentation");

        // The plain text goes into a child element named by elementNames.text rather than an
        // attribute.
        writeTextElement(shape, elementNames.text, model.getText());
        state.add("text");

        if (context.includeVpContent) {
            final String htmlText = model.getHtmlText(false);
            // The extension element is created only when HTML text is non-empty, so annotations
            // without it get no extension at all.
            if (htmlText != null && htmlText.length() > 0) {
                final XmlElement extension = BpmnExtensionHelper.getOrCreateExtensions(shape);
                writeTextElement(extension, "HtmlText", htmlText);
            }
        }
        return shape;
    }
}
