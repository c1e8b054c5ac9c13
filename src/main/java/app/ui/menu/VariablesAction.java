/*
 * Menu action that opens the "Variables" page of a model element's specification through the
 * owning DiagramMenu2.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.model.ModelElement3;

class VariablesAction extends ActionBase
{
	VariablesAction(DiagramMenu2 adaptee, ModelElement3 element)
	{
		super();
		this.owner = adaptee;
		this.node = element;
	}
	
	public void performAction(VPAction action, VPContext context, ActionEvent event)
	{
		this.owner.openSpecification(this.node, "Variables");
	}
	
	/**
	 * Element captured when the menu was built; the action opens this same element each time it
	 * runs.
	 */
	final ModelElement3 node;
	final DiagramMenu2 owner;
}
