/*
 * Asks for a new stencil name, starting from the current one, then renames the stencil through the
 * handler and tells the view.
 */
package app.stencil.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.diagram.target.Item;
import app.util.Logger;

/**
 * Action to rename a stencil.
 */
class RenameStencilAction extends AbstractAction
{

	/** The associated stencil. */
	final Item stencil;

	final StencilActionFactory owner;

	RenameStencilAction(final StencilActionFactory aOwner, final String aName, final Item aStencil)
	{
		super(aName);
		owner = aOwner;
		stencil = aStencil;
	}

	/**
	 * Renames the stencil.
	 */
	public void actionPerformed(final ActionEvent e)
	{
		String newName = owner.askNewName(stencil.getInfo().getName());
		// A null result, as when the input dialog is cancelled, or an empty name stops here. An
		// unchanged name stops below.
		if (newName == null || newName.length() <= 0)
		{
			return;
		}

		if (newName.equals(stencil.getInfo().getName()))
		{
			Logger.info("same name , return ");
			return;
		}
		owner.handler.visitRelationNamed(stencil, newName);
		owner.model.getView().stencilRenamed(stencil.getCategory(), stencil);
	}
}
