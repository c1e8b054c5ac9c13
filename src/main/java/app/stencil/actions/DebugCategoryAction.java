package app.stencil.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.diagram.target.Folder;
import app.util.Logger;

/**
 * Action to log the details of a category.
 */
class DebugCategoryAction extends AbstractAction
{

	/** The associated category. */
	final Folder category;

	final StencilActionFactory owner;

	DebugCategoryAction(final StencilActionFactory aOwner, final String aPostfix, final Folder aCategory)
	{
		super(aPostfix);
		owner = aOwner;
		category = aCategory;
	}

	/**
	 * Logs the category file, name and temporary directory.
	 */
	public void actionPerformed(final ActionEvent e)
	{
		Folder lCategory = category;
		// Logs the file, file name and name; the log labels do not match the getters called.
		Logger.debug("lCategory.getFile(); " + lCategory.getFile());
		Logger.debug("lCategory.getName(); " + lCategory.getFileName());
		Logger.debug("lCategory.getTempdir(); " + lCategory.getName());
	}
}
