package app.stencil.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.diagram.target.Folder;

/**
 * Action to rename a category.
 */
class RenameCategoryAction extends AbstractAction
{

	/** The associated category. */
	final Folder category;

	final StencilActionFactory owner;

	/**
	 * Constructs a new category action for the given category.
	 */
	RenameCategoryAction(final StencilActionFactory aOwner, final String aName, final Folder aCategory)
	{
		super(aName);
		owner = aOwner;
		category = aCategory;
	}

	/**
	 * Renames the category.
	 */
	public void actionPerformed(final ActionEvent e)
	{

		// A cancelled or empty input is passed to the handler unchanged, and the view is still
		// notified.
		String lNewName = owner.askNewName(category.getFileName());
		owner.handler.visitElementNamed(category, lNewName);
		owner.model.getView().categoryRenamed(category);
	}
}
