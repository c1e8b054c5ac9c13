/*
 * Deletes a stencil once the owner's confirmation dialog allows it. Close runs the delegate action
 * instead, Delete passes the stencil to the handler, and Cancel does nothing.
 */
package app.stencil.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import app.diagram.target.Folder;
import app.diagram.target.Item;

/**
 * Action to delete a stencil.
 */
class DeleteStencilAction extends AbstractAction
{

	/** The associated stencil. */
	final Item stencil;

	final Action delegate;

	final StencilActionFactory owner;

	DeleteStencilAction(final StencilActionFactory aOwner, final String aLabel, final Item aStencil,
			final Action aCancelOp)
	{
		super(aLabel);
		owner = aOwner;
		stencil = aStencil;
		delegate = aCancelOp;
	}

	/**
	 * Deletes the stencil.
	 */
	public void actionPerformed(final ActionEvent aActionEvent)
	{
		ConfirmResult lConfirm = owner.confirmDelete(stencil.getInfo().getName(), delegate);
		if (ConfirmResult.Close == lConfirm)
		{
			delegate.actionPerformed(aActionEvent);
		}
		else if (ConfirmResult.Delete == lConfirm)
		{
			// The category is read before the handler call. The view is told of the removal only
			// if the stencil has actually left that category's stencil list.
			Folder lCategory = stencil.getCategory();
			owner.handler.leaveRelation(stencil);
			if (!lCategory.getStencils().contains(stencil))
			{
				owner.model.getView().stencilRemoved(lCategory, stencil);
			}
		}
	}
}
