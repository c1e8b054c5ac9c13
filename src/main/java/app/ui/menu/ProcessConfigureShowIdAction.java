/*
 * Menu action that runs the diagram's Show ID configuration for the menu's element inside one
 * compound edit. It does so only when the owning ProcessMenuBuilder's canEdit check passes.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.command.CreateCommand;
import app.diagram.BusinessProcessDiagramUI;
import app.undo.CompoundEdit;

class ProcessConfigureShowIdAction extends ActionBase
{
	ProcessConfigureShowIdAction(ProcessMenuBuilder adaptee, BusinessProcessDiagramUI diagramUI)
	{
		super();
		this.owner = adaptee;
		this.diagram = diagramUI;
	}
	
	
	public void performAction(VPAction action, VPContext context, ActionEvent event)
	{

		// When canEdit is false, nothing is begun, configured or ended.
		if ( owner.canEdit() )
		{
			// Whatever configureShowIdOptions changes falls between begin and end of this compound
			// edit.
			CompoundEdit compound = new CompoundEdit();
			
			compound.begin(new CreateCommand(owner.element,
					"Configure Show ID Options", 0));
			compound.setMode(0);
			
			diagram.configureShowIdOptions("5CfSoIdOps", owner.element);
			
			compound.end();
		}
	}
	
	final ProcessMenuBuilder owner;
	final BusinessProcessDiagramUI diagram;
}
