/*
 * Imports a class-like model element from an XML element. prepare gets the element from the
 * importer by its id, under the parent model and with the meta type fixed at construction. It then
 * sets the nickname from the name attribute, copies the first documentation child's text and
 * applies property children as tagged values. getModelElement returns the element kept by prepare,
 * so it is null until prepare has run.
 */
package app.view.alvotor;

import java.util.Iterator;

import app.docs.DocumentationUtils;
import app.model.ModelElement3;
import app.model.TaggedValue;
import app.xml.XmlElement;
import app.xml.XmlText2;
import alvotor.importer.ModelImporter;

public class ClassImporter extends AbstractDiagramImporter implements ModelElementProvider {
	private final String metaType;
	private ModelElement3 element;

	public ClassImporter(XmlElement xmlElement, ModelElement3 parentModel,
			String modelType) {
		super(xmlElement, parentModel);
		this.metaType = modelType;
	}

	@Override
	public void prepare(ModelImporter importer) {
		XmlElement xmlElement = getXmlNode();
		String id = xmlElement.getAttribute("id", null);
		String name = xmlElement.getAttribute("name", null);

		// The element comes from the importer keyed by the id attribute; absent id or name
		// attributes are passed on as null.
		this.element = importer.getOrCreateElement(id, getModelElement3(),
				name, this.metaType);
		this.element.setNickname(name);
		XmlElement documentationElement = xmlElement.getChild("documentation", 0);

		if (documentationElement != null) {
			XmlText2 xmlText2 = documentationElement.getTextNode(0); // get documentation text node
			if (xmlText2 != null) {
				String documentation = xmlText2.getText();
				if (documentation != null) {
					// Documentation mode 1 stores the text as both HTML and plain documentation;
					// any other mode clears the HTML documentation and stores only the plain text.
					// Nothing changes without a documentation child, text node or text.
					if (this.element.getModelRepository().getProjectOptions().getDocumentationMode() == '\001') {
						DocumentationUtils.setHtmlDocumentation(this.element, documentation);
						DocumentationUtils.setDocumentation(this.element, documentation);
					} else {
						DocumentationUtils.setHtmlDocumentation(this.element, null);
						DocumentationUtils.setDocumentation(this.element, documentation);
					}
				}

			}
		}

		applyTaggedValues(xmlElement, this.element);
	}

	public ModelElement3 getModelElement() {
		return this.element;
	}

	/**
	 * Writes each property child's key and value into the element's taggedValues container,
	 * creating the container when it is absent. A tagged value already named by the key is reused,
	 * so with a repeated key the last value wins. Returns at once on a null XML element, no
	 * property children, or an element without a taggedValues property; null keys are skipped.
	 */
	static void applyTaggedValues(XmlElement xmlElement,
			ModelElement3 modelElement) {
		if ((xmlElement == null) || (!xmlElement.hasChildren("property"))
				|| (modelElement.getModelPropertyByName("taggedValues") == null))
			return;
		ModelElement3 container = modelElement
				.getModelPropertyAsCompositeMetaModelElement("taggedValues");
		if (container == null) {
			container = modelElement.getModelRepository().createModelElement(
					"TaggedValueContainer");
			modelElement.setModelPropertyAsCompositeMetaModelElement(
					"taggedValues", container);
		}
		Iterator iterator = xmlElement.getChildren("property");
		while (iterator.hasNext()) {
			XmlElement propertyElement = (XmlElement) iterator.next();
			String key = propertyElement.getAttribute("key", null);
			if (key == null)
				continue;
			String value = propertyElement.getAttribute("value", null);
			TaggedValue taggedValue = (TaggedValue) container
					.getChildByName("TaggedValue", key);
			if (taggedValue == null)
				taggedValue = (TaggedValue) container
						.createChild("TaggedValue", key);
			taggedValue.setValue(value);
		}
	}
}
