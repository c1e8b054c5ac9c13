package app.stencil.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import app.diagram.target.Folder;

/**
 * Action to delete a category.
 */
class DeleteCategoryAction extends AbstractAction
{

	/** The associated category. */
	final Folder category;

	final Action delegate;

	final StencilActionFactory owner;

	/**
	 * Constructs a new action to delete the given category.
	 */
	DeleteCategoryAction(final StencilActionFactory aOwner, final String aLabelName, final Folder aCategory,
			final Action actCancel)
	{
		super(aLabelName);
		owner = aOwner;
		category = aCategory;
		delegate = actCancel;
	}

	/**
	 * Deletes the category.
	 */
	public void actionPerformed(final ActionEvent aActionEvent)
	{
		// Passes the cancel action as aParent, which selects the category dialog; "Close Instead"
		// then runs that action.
		ConfirmResult aResult = owner.confirmDelete(category.getFileName(), delegate);
		if (ConfirmResult.Close == aResult)
		{
			// The delegate may not be null when Close is chosen.
			delegate.actionPerformed(aActionEvent);
		}
		else if (ConfirmResult.Delete == aResult)
		{
			// The handler is told first, then the view drops the category.
			owner.handler.markElement(category);
			owner.model.getView().categoryRemoved(category);
		}
	}
}
