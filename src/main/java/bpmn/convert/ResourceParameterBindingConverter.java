/*
 * Imports a resource parameter binding in two phases. buildElement creates a
 * BPResourceParameterBinding and copies its expression child, and onAttach resolves the
 * parameterRef attribute to a ResourceParameter through the importer.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ResourceParameter;
import bpmn.model.ResourceParameterBinding;
import app.xml.XmlElement;

import static app.bpmn.importing.BpmnNamespaces.attributeNames;
import static app.bpmn.importing.BpmnNamespaces.elementNames;

public class ResourceParameterBindingConverter extends AbstractModelBuilder {

	@Override
	protected final ElementFilter[] getDescriptors() {
		return null;
	}

	@Override
	protected final void buildElement(
			BpmnImporter importer, AbstractModelBuilder parent,
			ModelElement3 parentElement, ModelProperty parentProperty) {
		XmlElement xml = getNode();

		// Create the element
		ResourceParameterBinding binding = (ResourceParameterBinding) importer.getOrCreateElement(
				getElementName(), "BPResourceParameterBinding", null, null, 
				parentProperty, getElementType());
		setModel(binding);
		// The current expression is the default, so a missing expression child leaves it
		// unchanged.
		binding.setExpression(getStringOrDefault(
				xml, elementNames.expression, binding.getExpression()));
	}

	@Override
	protected final void onAttach(AbstractModelBuilder parent, BpmnImporter importer) {
		super.onAttach(parent, importer);
		XmlElement xml = getNode();
		// This cast relies on buildElement having stored the binding as the model.
		ResourceParameterBinding binding = (ResourceParameterBinding) getModel();
		String paramRef = xml.getAttribute(attributeNames.parameterRef, (String) null);
		if (paramRef != null) {
			ModelElement3 element = importer.findModelElement(paramRef);
			// Unknown ids, and elements that are not ResourceParameters, leave the binding's
			// parameter unchanged.
			if (element instanceof ResourceParameter) {
				binding.setParameter((ResourceParameter) element);
			}
		}
	}
}
