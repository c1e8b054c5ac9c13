/*
 * Menu action that passes its category to the owner's handler through visitElement. The factory
 * offers it as "Open Shape Editor..." when no stencil is selected.
 */
package app.stencil.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.diagram.target.Folder;

class OpenEditorAction extends AbstractAction
{

	/** The associated category. */
	final Folder category;

	final StencilActionFactory owner;

	OpenEditorAction(final StencilActionFactory aOwner, final String aName, final Folder aCategory)
	{
		super(aName);

		owner = aOwner;
		category = aCategory;
	}

	/**
	 * Starts the editor for a new shape.
	 */
	public void actionPerformed(final ActionEvent e)
	{
		owner.handler.visitElement(category);
	}
}
