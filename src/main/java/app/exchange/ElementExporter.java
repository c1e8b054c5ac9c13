package app.exchange;

import app.alvotor.importer.AlvotorExporter;
import app.data.type.CellValue;
import app.docs.DocumentationUtils;
import app.model.ModelElement3;
import app.model.TaggedValue;
import app.xml.XmlElement;

public class ElementExporter extends Exporter {

	private final ModelElement3 modelElement;
	private final String elementName;

	ElementExporter(ModelElement3 modelElement, String elementName) {
		this.modelElement = modelElement;
		this.elementName = elementName;
	}

	public ModelElement3 getElement() {
		return modelElement;
	}

	@Override
	protected XmlElement exportElement(AlvotorExporter context, XmlElement parent) {
		return writeElement(parent, "element", elementName, modelElement, context);
	}

	protected static XmlElement writeElement(XmlElement parent, String tagName, String xsiType, ModelElement3 modelElement,
			AlvotorExporter context) {
		XmlElement xmlElement = createChild(parent, tagName, xsiType, context.getElementIdentifier(modelElement), context);
		writeCommon(xmlElement, modelElement, context);
		return xmlElement;
	}

	protected static void writeCommon(XmlElement xmlElement, ModelElement3 modelElement, AlvotorExporter context) {
		if (modelElement.getNickname() != null) {
			writeText(xmlElement, context.getNamespaces().elementNames.name, modelElement.getNickname());
		}

		String documentation = null;

		if (modelElement.getModelRepository().getSettings().getDocumentationStyle() == '\u0001') {
			documentation = DocumentationUtils.getDocumentation(modelElement, false);
		} else {
			documentation = DocumentationUtils.getDocumentation(modelElement);
		}
		
		if (documentation != null && documentation.length() > 0) {
			writeText(xmlElement, "documentation", documentation);
		}
		writeTaggedValues(xmlElement, modelElement, context);
	}

	private static XmlElement createChild(XmlElement parent, String tagName, String xsiType, String identifier, AlvotorExporter context) {
		XmlElement child = parent.createChild(tagName);
		child.setAttribute("xsi:type", xsiType);
		child.setAttribute("identifier", identifier);
		return child;
	}

	private static void writeTaggedValues(XmlElement xmlElement, ModelElement3 modelElement, AlvotorExporter context) {

		ModelElement3 container = modelElement.getModelPropertyAsCompositeMetaModelElement("taggedValues");
		if (container != null) {
			ModelElement3[] taggedValues = container.toChildrenArray("TaggedValue");
			if (taggedValues != null && taggedValues.length > 0) {
				XmlElement properties = null;
				for (ModelElement3 me : taggedValues) {
					TaggedValue tv = (TaggedValue) me;
					CellValue regi = context.resolveStyle(tv);
					if (regi == null) {
						// ignore the tagged value -- no config found for it
					} else {
						if (properties == null) {
							properties = xmlElement.createChild("properties");
						}
						XmlElement property = properties.createChild("property");
						property.setAttribute(context.getNamespaces().attributeNames.name, regi.rawValue);
						writeText(property, "value", regi.dataType.format(tv.getValue()));
					}
				}
			}
		}
	}
}
