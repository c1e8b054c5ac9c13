package app.stencil.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.diagram.target.Item;
import app.util.Logger;

/**
 * Action to log the details of a stencil.
 */
class DebugStencilAction extends AbstractAction
{

	/** The associated stencil. */
	final Item stencil;

	final StencilActionFactory owner;

	DebugStencilAction(final StencilActionFactory aOwner, final String aPostfix, final Item aStencil)
	{
		super(aPostfix);
		owner = aOwner;
		stencil = aStencil;
	}

	/**
	 * Logs the stencil path and info.
	 */
	public void actionPerformed(final ActionEvent e)
	{
		// Needs a non-null stencil; createDebugMenu passes whatever stencil it receives.
		Logger.debug("aStencil.getPath() " + stencil.getFileName());
		Logger.debug("aStencil.getInfo().getPath() " + stencil.getInfo().getFilePath());
		Logger.debug("aStencil.getInfo().getName() " + stencil.getInfo().getName());
	}
}
