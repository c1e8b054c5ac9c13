/*
 * Item filter that accepts a folder item containing the given category folder; the stored manager
 * plays no part in accept.
 */
package app.shape.stencil;

import app.diagram.target.Folder;
import app.connector.FolderItem;
import app.filter.ItemFilter;

class SelectionMatcher implements ItemFilter {
	final Folder         category;
	final StencilManager manager;

	SelectionMatcher(StencilManager manager , Folder aCategory) {
		this.manager  = manager;
		this.category = aCategory;
	}

	public boolean accept( FolderItem archive ) {
		return archive.contains(category);
	}
}
