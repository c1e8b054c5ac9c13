/*
 * Menu action that refreshes the owner's model. The factory offers it beside the shape editor
 * action in the menu shown when no stencil is selected.
 */
package app.stencil.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to refresh the model.
 */
class RefreshAction extends AbstractAction
{

	final StencilActionFactory owner;

	RefreshAction(final StencilActionFactory labelName, final String aName)
	{
		super(aName);
		owner = labelName;
	}

	/**
	 * Refreshes the model.
	 */
	public void actionPerformed(final ActionEvent e)
	{
		owner.model.refresh();
	}
}
