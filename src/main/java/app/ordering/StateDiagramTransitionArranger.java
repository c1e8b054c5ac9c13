/*
 * Configures DiagramTraverser for state diagrams. InitialStateWidgets are the primary types, a
 * focus's PseudoState children are its targets and its StateTransition children are its children.
 * PseudoStates are always routable.
 */
package app.ordering;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.uml.InitialStateWidget;
import app.uml.PseudoState;
import app.uml.StateTransition;

/**
 * 
 * StateDiagramTransitionArranger is a DiagramTraverser that orders pseudo
 * states and transitions of state diagrams.
 *  
 */
public class StateDiagramTransitionArranger extends DiagramTraverser {
  
  @Override
  protected boolean canSort(Diagram2 diagram) {
    return "StateDiagram".equals(diagram.getDiagramType());
  }
 	
	@Override
	protected Class[] getPrimaryTypes() {
		return new Class[] {InitialStateWidget.class};
	}

	@Override
	protected DiagramElement[] getTargets(DiagramElement focus) {
		return getChildrenOfType(focus,PseudoState.class);
	}
	
	@Override
	protected DiagramElement[] getChildren(DiagramElement parent) {
    return getChildrenOfType(parent,StateTransition.class);
  }
  
  @Override
  public boolean isRoutable(DiagramElement element){
  	// The cast to Object lets this instanceof compile whatever the relation between the types;
  	// anything else falls back to the base check.
  	if (((Object) element instanceof PseudoState)){
  		return true;
  	} else {
  		return super.isRoutable(element);
  	}
  }
}
