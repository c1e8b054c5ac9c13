/*
 * Imports a resource parameter as a BPResourceParameter model element and sets its type and
 * isRequired flag from the XML attributes. isRequired keeps its current value when the attribute
 * is absent.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ResourceParameter;
import app.model.ValueSpecification;
import app.xml.XmlElement;

import static app.bpmn.importing.BpmnNamespaces.attributeNames;

public class ResourceParameterConverter extends AbstractModelBuilder {

	@Override
	protected final ElementFilter[] getDescriptors() {
		return null;
	}

	@Override
	protected final void buildElement(
			BpmnImporter importer, AbstractModelBuilder parent,
			ModelElement3 parentElement, ModelProperty parentProperty) {
		XmlElement xml = getNode();
		String elementId = getElementName();
		String stereotypeName = getElementType();
		String paramName = xml.getAttribute(attributeNames.name, (String) null);

		// Create the BPMN element
		ResourceParameter param = (ResourceParameter) importer.getOrCreateElement(
				elementId, "BPResourceParameter", paramName, null, parentProperty, stereotypeName);
		importer.setElementName(elementId, param, paramName);
		setModel(param);

		// String type attribute
		String type = xml.getAttribute(attributeNames.type, (String) null);
		// The type string is stored as the value of a CompositeValueSpecification, and an existing
		// type spec is reused. A missing attribute leaves the type as it was.
		if (type != null) {
			ValueSpecification typeSpec = param.getType();
			if (typeSpec == null) {
				typeSpec = (ValueSpecification) importer.getProject().getFactory()
						.create("CompositeValueSpecification", false);
				param.setType(typeSpec);
			}
			typeSpec.setValue(type);
		}

		// boolean isRequired
		param.setRequired(xml.getBooleanAttribute(attributeNames.isRequired,
				param.isRequired()));
	}
}
