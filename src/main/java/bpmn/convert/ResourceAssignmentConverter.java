/*
 * Imports a resource assignment expression. It creates a BPResourceAssignmentExpression with a
 * null parent element and the given parent property, then copies the text of its expression child.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.AssignmentExpression;
import app.xml.XmlElement;

import static app.bpmn.importing.BpmnNamespaces.elementNames;

public class ResourceAssignmentConverter extends AbstractModelBuilder {

	@Override
	protected final ElementFilter[] getDescriptors() {
		return null;
	}

	@Override
	protected final void buildElement(
			BpmnImporter importer, AbstractModelBuilder parent,
			ModelElement3 parentElement, ModelProperty parentProperty) {
		XmlElement xml = getNode();

		// Create the expression
		AssignmentExpression expr = (AssignmentExpression) importer.getOrCreateElement(
				getElementName(), "BPResourceAssignmentExpression", null, null, parentProperty, getElementType());
		setModel(expr);

		// The current expression is passed as the default, so without an expression child the
		// element keeps its existing expression.
		expr.setExpression(getStringOrDefault(xml, elementNames.expression, expr.getExpression()));
	}
}
