/*
 * Hands both phases to one StateBuilder created with the strategy: buildElement calls its
 * createCore and stores the result on it, and resolveReferences resolves on that same delegate, so
 * buildElement must run first.
 */
package app.xmi.statemachine;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class DefaultActionStrategy implements ActionStrategy{
    private StateBuilder delegate;
    public DefaultActionStrategy(){
		delegate=new StateBuilder();
    }
	public ModelElement3 buildElement(XmlElement cmp, ModelElement3 owningElement,ModelProperty owningProperty, DiagramContext context,ActionEventHandler builder){
		
		// Attached to the builder, so that its resolveReferences acts on it.
		ModelElement3 state = delegate.createCore(cmp, owningElement, owningProperty, context);
		delegate.setElement(state);
		return state;
	}
	
	public void resolveReferences(DiagramContext context){
		this.delegate.resolveReferences(context);
	}
}
