/*
 * Creates a StateMachine model element from its XMI handle, imports its name, and copies an
 * optional diagramId attribute onto it as a string property. Nothing is resolved before creation
 * or linked afterward.
 */
package app.xmi.uml;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;

public class StateMachineImporter extends ModelElementImporter {
	
	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		// do nothing
	}
	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
			ModelProperty property, DiagramContext context) {
		ModelElement3 stateMachine = createForHandle(handle, "StateMachine", 
			UseCaseXmiReader.readName(handle), context, parent, property, this);
		UseCaseXmiReader.importName(handle, stateMachine, context);
		String diagramId = handle.getAttribute("diagramId", (String)null);
		// Without a diagramId attribute, the new element's diagramId property is not set here.
		if (diagramId != null)
			stateMachine.setModelPropertyAsString("diagramId", diagramId);
		return stateMachine;
	}
	@Override
	protected void resolveReferences(DiagramContext context) {
		// do nothing
	}
}
