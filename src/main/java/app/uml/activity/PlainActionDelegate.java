/*
 * Forwards action building and linking to a StateNodeHandler owned by this delegate; the
 * ActivityDiagramHandler argument is not passed on.
 */
package app.uml.activity;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Reads actions through the state node handler
 */
public class PlainActionDelegate implements ActionDelegate2 {
	
	private StateNodeHandler stateHandler;
	
	/**
	 * Create empty instance
	 */
	public PlainActionDelegate() {
		// Each delegate has its own handler, so linkAction resolves references for the element
		// this delegate built.
		this.stateHandler = new StateNodeHandler();
	}
	
	/**
	 * Delegate
	 */
	public ModelElement3 buildElement(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext context, ActivityDiagramHandler handler) {
		return this.stateHandler.buildElement(handle, owner, property, context);
	}
	
	/**
	 * Delegate
	 */
	public void linkAction(DiagramContext context) {
		this.stateHandler.resolveReferences(context);
	}
}
