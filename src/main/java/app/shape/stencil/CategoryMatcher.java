/*
 * Item filter that accepts a folder item when that item contains the category folder given at
 * construction.
 */
package app.shape.stencil;

import app.diagram.target.Folder;
import app.connector.FolderItem;
import app.filter.ItemFilter;

final class CategoryMatcher implements ItemFilter {
	final Folder category;

	CategoryMatcher(Folder aCategory) {
		category = aCategory;
	}

	public boolean accept( FolderItem archive ) {
		return archive.contains(category);
	}
}
