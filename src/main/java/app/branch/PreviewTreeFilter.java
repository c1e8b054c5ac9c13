/*
 * A repository tree source for the structure preview. It reports the source branch as not
 * openable. When it lists that branch's children, it appends the dialog's preview node as the last
 * child.
 */
package app.branch;

import app.vcs.model.AbstractItem;
import teamwork.update.ProjectContext;
import app.net.session.ProjectEntry;
import app.midavex.AbstractRepoSource;

class PreviewTreeFilter extends AbstractRepoSource {

	final StructurePreviewDialog owner;

	PreviewTreeFilter(StructurePreviewDialog dialog, ProjectContext project) {
		super(project);
		this.owner = dialog;
	}

	@Override
	public boolean canOpen(AbstractItem item) {
		if (owner.branch.equals(item)) {
			return false;
		}
		return super.canOpen(item);
	}

	// Appends the preview node to the children of the source branch
	@Override
	public AbstractItem[] getSubFolders(AbstractItem item) {
		AbstractItem[] children = super.getSubFolders(item);
		// The node is created once and then reused. Later listings and the debounce listeners
		// therefore all work on the same object.
		if (item instanceof ProjectEntry && owner.branch.equals(item)) {
			if (owner.previewNode == null) {
				owner.previewNode = owner.createPreviewNode();
			}
			// Null or empty children become a one-element array. Otherwise the children are copied
			// into an array one slot longer, so 3 children give 4, with the preview at index 3.
			if (children == null || children.length < 1) {
				children = new AbstractItem[] { owner.previewNode };
			} else {
				int existing = children.length;
				AbstractItem[] expanded = new AbstractItem[existing + 1];
				System.arraycopy(children, 0, expanded, 0, existing);
				expanded[existing] = owner.previewNode;
				children = expanded;
			}
		}
		return children;
	}
}
