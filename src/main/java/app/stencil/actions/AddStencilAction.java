package app.stencil.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.diagram.target.Folder;

/**
 * Asks the handler to add a new stencil to the category; used when the edit menu has no stencil.
 */
class AddStencilAction extends AbstractAction
{

	private final Folder category;

	final StencilActionFactory owner;

	/**
	 * Constructs a new action to add a stencil to the given category.
	 */
	public AddStencilAction(final StencilActionFactory aOwner, final Folder aCategory)
	{
		super("Add...");
		owner = aOwner;
		category = aCategory;
	}

	/**
	 * Adds a stencil to the category.
	 */
	public void actionPerformed(final ActionEvent e)
	{
		owner.handler.leaveElement(category);
	}
}
