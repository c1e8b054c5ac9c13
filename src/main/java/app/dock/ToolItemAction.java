/*
 * ModelHolder action given a category panel; on activation it hands getModel() to minimize on the
 * ribbon's event handler.
 */
package app.dock;

import java.awt.event.ActionEvent;

import app.ui.base.ModelHolder;

class ToolItemAction extends ModelHolder
{
	
	final ToolbarPanel owner;
	
	ToolItemAction(ToolbarPanel owner, CategoryPanel pane)
	{
		super(pane);
		this.owner = owner;
	}	
	
	public void actionPerformed(ActionEvent e)
	{
		owner.getOwner().getRibbon().getEventHandler().minimize(getModel());
	}
}
