/*
 * Creates a new, empty category under the gallery item that holds this action's category, then
 * reports it to the view. The gallery is found by a CategoryFilter, which reads this action's
 * category field.
 */
package app.stencil.actions;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;

import app.connector.FolderItem;
import app.diagram.target.Folder;

class AddCategoryAction extends AbstractAction
{

	/** The associated category. */
	final Folder category;

	final StencilActionFactory owner;

	AddCategoryAction(final StencilActionFactory aOwner, final String aName, final Folder aCategory)
	{
		super(aName);
		owner = aOwner;
		category = aCategory;
	}

	/**
	 * Creates a new category in the gallery that holds the given <code>category</code>.
	 */
	public void actionPerformed(final ActionEvent e)
	{

		// If no gallery item contains the category, nothing is created.
		FolderItem lGallery = owner.model.findItem(new CategoryFilter(this));
		if (null == lGallery)
		{
			return;
		}

		String lTitle = lGallery.getSource().getName3();
		File lCategoryDir = lGallery.getSource().getDirectory();

		lCategoryDir = new File(lCategoryDir + "/categorys");

		// first free "Category N" directory, starting at 1
		String lPrefix = "Category ";
		File lCategoryFile = null;
		// With "Category 1" and "Category 2" already on disk, the loop stops at i = 2 and the new
		// folder is "Category 3".
		for (int i = 0; true; ++i)
		{
			lCategoryFile = new File(lCategoryDir, (lPrefix + (i + 1)));
			if (!lCategoryFile.exists())
			{
				break;
			}
		}

		Folder lCategory = new Folder(lTitle, lCategoryFile);

		// The folder goes at the front of the gallery, and its directory is made on disk
		// afterwards.
		lGallery.insert(0, lCategory);
		lCategoryFile.mkdirs();

		owner.model.getView().categoryAdded(lCategory);
	}
}
