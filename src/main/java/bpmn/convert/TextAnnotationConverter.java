/*
 * Imports a text annotation as an IdentifiedData model element. It reads the plain text from the
 * text child and, when BpmnExtensionHelper.findExtensions returns an element, reads the HTML text
 * from an HtmlText entry there. Both reads keep the model's current text as the default.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.IdentifiedData;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class TextAnnotationConverter extends AbstractModelBuilder {
	public TextAnnotationConverter() {
	}

	@Override
	protected ElementFilter[] getDescriptors() {
		return null;
	}

	@Override
	protected void buildElement(final BpmnImporter importer, final AbstractModelBuilder parent,
			final ModelElement3 modelParent, final ModelProperty modelProperty) {
		XmlElement node = getNode();
		// No name is passed here, and the annotation is not registered through
		// importer.setElementName the way named elements are.
		IdentifiedData annotation = (IdentifiedData) importer.getOrCreateElement(
				getElementName(), "BPTextAnnotation", null, modelParent, modelProperty, getElementType());
		setModel(annotation);
		annotation.setText(readStringOrDefault(node, elementNames.text,
				annotation.getText()));
		XmlElement ext = BpmnExtensionHelper.findExtensions(node);
		if (ext != null) {
			annotation.setHtmlText(readStringOrDefault(ext,
					"HtmlText", annotation.getHtmlText(false)));
		}
	}

}
