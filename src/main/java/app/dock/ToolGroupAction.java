/*
 * Action built on ModelHolder with a category panel; each activation passes getModel() to minimize
 * on the ribbon's event handler.
 */
package app.dock;

import java.awt.event.ActionEvent;

import app.ui.base.ModelHolder;

class ToolGroupAction extends ModelHolder
{
	final ToolbarPanel owner;
	ToolGroupAction(ToolbarPanel owner, CategoryPanel pane)
	{
		super(pane);
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.getOwner().getRibbon().getEventHandler().minimize(getModel());
	}
}
