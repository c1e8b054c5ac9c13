package app.uml.activity;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Interface used by handler of activity diagram root elements.
 */
interface ActivityHandler {
	/**
	 * Handles activity graph element.
	 * 
	 * @return the created activity element
	 */
	ModelElement3 buildElement(XmlElement handle, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context, ElementBuilder cmd);
	
	/**
	 * Links the activity parameters of the built element
	 * @param context
	 */
	void linkParameters(DiagramContext context);
	
	/**
	 * Returns false in ActivityHandlerImpl.
	 */
	boolean isExpandable();
}
