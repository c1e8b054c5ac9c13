package app.stencil.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.diagram.target.Item;

/**
 * Action to edit a stencil.
 */
class EditStencilAction extends AbstractAction
{

	/** The associated stencil. */
	final Item stencil;

	final StencilActionFactory owner;

	EditStencilAction(final StencilActionFactory aOwner, final String aLable, final Item aStencil)
	{
		super(aLable);
		owner = aOwner;
		stencil = aStencil;
	}

	/**
	 * Edits the stencil.
	 */
	public void actionPerformed(final ActionEvent e)
	{
		// Edit passes the stencil to the handler; the view is not notified here.
		owner.handler.visitRelation(stencil);
	}
}
