/*
 * Accepts only non-null gallery items that contain the category of the AddCategoryAction it was
 * built for.
 */
package app.stencil.actions;

import app.connector.FolderItem;
import app.filter.ItemFilter;

class CategoryFilter implements ItemFilter
{

	final AddCategoryAction addCategory;

	CategoryFilter(final AddCategoryAction acation)
	{
		addCategory = acation;
	}

	public boolean accept(final FolderItem i)
	{
		if (null == i)
		{
			return false;
		}

		return i.contains(addCategory.category);
	}
}
