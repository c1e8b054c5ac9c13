/*
 * Menu action that reads the diagram id stored on the element's model element, looks that diagram
 * up in the diagram model and opens it.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.diagram.DiagramModel2;

class RefreshDiagramAction extends ActionBase
{
	RefreshDiagramAction(DiagramMenu2 adaptee)
	{
		super();
		this.owner = adaptee;
	}
	
	public void performAction(VPAction action, VPContext context, ActionEvent event)
	{
		DiagramModel2 dm = owner.element.getDiagram().getDiagramModel();
		// The id is read from the model property "diagramId" and resolved with findDiagram before
		// openDiagram is called.
		dm.openDiagram(dm.findDiagram(owner.element.getModelElement().getModelPropertyAsString("diagramId")));
	}
	
	final DiagramMenu2 owner;
}
