package app.branch;

import javax.swing.SwingUtilities;

import teamwork.update.ProjectContext;
import app.vcs.model.TagItem;

class EditableTagTree extends RepositoryTreeHandler {
	TagItem selected;
	final RepositoryTreeDialog owner;

	/**
	 * Create a tree handler for the given dialog.
	 * 
	 * @param owner owning dialog.
	 * @param branch project context.
	 */
	public EditableTagTree(RepositoryTreeDialog owner, ProjectContext branch) {
		super(owner, branch);
		this.owner = owner;
	}

	@Override
	public boolean isConnected() {
		return true;
	}

	public boolean allowsNewFolders() {
		return false;
	}

	/**
	 * Blocks while the folder dialog is shown. The callback sets selected on success, so null
	 * means cancelled or failed.
	 */
	@Override
	public TagItem resolveItem(TagItem item) {
		selected = null;
		TagRenameCallback callback = new TagRenameCallback(this, item);
		// show remote folder dlg
		NewRemoteFolderDialog.show(SwingUtilities.getRoot(owner), callback);
		return selected;
	}
}
