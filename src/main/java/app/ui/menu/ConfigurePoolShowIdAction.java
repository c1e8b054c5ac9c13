/*
 * Runs the pool popup's Configure Show ID Options item: if the owning ShowIdPoolMenu allows
 * editing, the diagram's configureShowIdOptions is called for the menu's shape inside a
 * CompoundEdit that first holds a CreateCommand for that shape.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.command.CreateCommand;
import app.diagram.BusinessProcessDiagramUI;
import app.undo.CompoundEdit;

class ConfigurePoolShowIdAction extends ActionBase {
	/**
	 * Holds the diagram, not a shape; the shape is owner.element.
	 */
	final BusinessProcessDiagramUI element;
	final ShowIdPoolMenu owner;
	ConfigurePoolShowIdAction(ShowIdPoolMenu owner, BusinessProcessDiagramUI diagram) {
		super();
		this.owner = owner;
		this.element = diagram;
	}
    public void performAction(final VPAction action, final VPContext context, final ActionEvent event) {
    	if (this.owner.canEdit()) {
    		final CompoundEdit edit = new CompoundEdit();
    		edit.add(new CreateCommand(this.owner.element, "Configure Show ID Options", 0));
    		edit.start(0);
    		element.configureShowIdOptions("5CfSoIdOps", this.owner.element);
    		edit.finish();
    	}
    }
}
