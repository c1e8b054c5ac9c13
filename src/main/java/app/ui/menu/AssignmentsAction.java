/*
 * Menu action that opens the owning BpmnMenuBuilder's specification view for one model element, on
 * its "Assignments" page.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.model.ModelElement3;

class AssignmentsAction extends ActionBase
{
	AssignmentsAction(BpmnMenuBuilder adaptee, ModelElement3 element)
	{
		super();
		this.owner = adaptee;
		this.node = element;
	}
	
	public void performAction(VPAction action, VPContext context, ActionEvent event)
	{
		this.owner.openSpecification(this.node, "Assignments");
	}
	
	/**
	 * Element whose specification is opened. BpmnMenuBuilder passes the task itself here, because
	 * this item is offered only when the task has no implementation.
	 */
	final ModelElement3 node;
	final BpmnMenuBuilder owner;
}
