package app.uml.activity;

import app.diagram12.DiagramContext;
import app.uml.statemachine.ObjectNodeReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Supports import of activity parameter node
 */
public class ActivityParameterNodeHandler extends ObjectNodeReader
{

	/**
	 * Type name of the created element
	 */
	@Override
	protected String getStereotype(XmlElement handle) {
		// Every element built by this handler gets this type name whatever the handle holds.
		return "ActivityParameterNode";
	}
	
	/**
	 * Creates the node and reads its direction
	 */
	@Override
	protected ModelElement3 createObjectNode(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext diagState) {
		ModelElement3 parameterNode = super.createObjectNode(handle, owner, property, diagState);
		
		// direction
		if (handle.hasAttribute("direction")) {
			String direction = handle.getAttribute("direction");
			// Input maps to direction 1 and output to direction 2; any other
			// direction attribute leaves the property unchanged.
			if ("apDirInput".equals(direction)) {
				parameterNode.setModelPropertyAsInt("direction", 1);
			} else if ("apDirOutput".equals(direction)) {
				parameterNode.setModelPropertyAsInt("direction", 2);
			}
		}
		
		return parameterNode;
	}
	
}
