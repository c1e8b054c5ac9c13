/*
 * Callback for the new remote folder dialog in the ClearCase tree; it creates a folder, named by
 * the user, under the view path of a given item. validate runs the creation through the ClearCase
 * VCS. On success it hands a new ViewPathElement to the owning EditableTagTree, whose resolveItem
 * returns it.
 */
package app.branch;

import clearcase.ClearCaseVcs;
import clearcase.ViewPath2;
import clearcase.ViewPathElement;
import app.util.PathUtils;
import app.vcs.model.BaseItem;
import app.vcs.model.TagItem;

class TagRenameCallback implements RemoteFolderSource {
	final TagItem item;
	final EditableTagTree owner;

	TagRenameCallback(EditableTagTree owner, TagItem item) {
		this.owner = owner;
		this.item = item;
	}

	public String buildUrl(String shortName) {
		// The item must be a ViewPathElement; its view path is the parent of the new folder.
		ViewPathElement tree = (ViewPathElement) item;
		ViewPath2 selected = tree.getViewPath();
		String path = selected.getPath();
		return PathUtils.join(path, shortName);
	}

	public String validate(String shortName, String comment) {
		ViewPathElement tree = (ViewPathElement) item;
		ViewPath2 selected = tree.getViewPath();
		String path = selected.getPath();
		String fullPath = PathUtils.join(path, shortName);

		// try to create this folder
		ClearCaseVcs vcs = owner.owner.addListeners();
		BaseItem result = vcs.runQuery(selected, shortName, comment);
		// A failed query returns its error message to the folder dialog, while null signals
		// success.
		if (!result.isSuccess()) {
			return result.getErrorMessage();
		} else {
			// create a new path element
			ViewPath2 created = new ViewPath2(selected.getVob(), fullPath);
			// The new element keeps the parent's VOB value together with the joined full path.
			owner.selected = new ViewPathElement(created);
			return null;
		}
	}
}
