/*
 * Builds a DecisionNode model element for an XMI element and names it after that element; the
 * prepare and resolveReferences hooks are empty.
 */
package app.uml.interaction;

import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.DecisionNodeElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;

public class DecisionNodeMapper extends ModelElementImporter {

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty owningProperty, DiagramContext context) {
		// createForHandle attaches the node to its owner and owning property, and importName then
		// copies the name from the handle.
		DecisionNodeElement core = (DecisionNodeElement) createForHandle(handle, "DecisionNode", UseCaseXmiReader.readName(handle), context, owner, owningProperty, this);
		UseCaseXmiReader.importName(handle, core, context);
		return core;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
	}
}
