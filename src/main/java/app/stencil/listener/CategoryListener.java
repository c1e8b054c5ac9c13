package app.stencil.listener;

import app.diagram.target.Folder;
import app.diagram.target.Item;

/**
 * Represents the gallery callback listener.
 */
public interface CategoryListener
{
	/**
	 * Sets the flag of the <code>category</code>.
	 */
	void setCategoryFlag(Folder category, boolean flag);

	/**
	 * Called when the src category is added under the given category.
	 */
	void addCategoryItem(Folder category, Folder src);

	/**
	 * Removes the source <code>category</code>.
	 */
	void removeCategoryItem(Folder category, Folder src);

	/**
	 * Rename the <code>category</code>.
	 */
	void renameCategory(Folder category, String name);

	/**
	 * stencil added to sub category category stencils.
	 */
	void addStencilItem(Folder category, Item stencil);

	/**
	 * stencil removed from sub category stencils.
	 */
	void removeStencilItem(Folder category, Item stencil);

}
