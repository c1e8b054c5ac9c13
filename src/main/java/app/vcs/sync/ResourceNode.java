/*
 * Tree node for a Revision reached through a RepositoryConnection, offering that revision as its
 * item.
 */
package app.vcs.sync;

import app.model8.ItemProvider;
import app.model.ItemReference;
import teamwork.ui.RepositoryNode;

public class ResourceNode extends RepositoryNode implements ItemProvider {

	private Revision item;
	private RepositoryConnection owner;

	public ResourceNode(RepositoryConnection server, Revision entry) {
		owner = server;
		item = entry;
		// The name is fixed here from getTitle; for a deleted RevisionEntry, that is its path
		// followed by " (Deleted)".
		setName(entry.getTitle());
	}

	public RepositoryConnection getOwner() {
		return owner;
	}

	public Revision getEntry() {
		return item;
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		} else if (object instanceof ResourceNode) {
			// Revision as shown keeps Object's equals, so two nodes match only when they wrap the
			// same instance.
			return item.equals(((ResourceNode) object).getEntry());
		} else {
			return false;
		}
	}

	@Override
	public boolean isProject() {
		return false;
	}

    public ItemReference getItem() {
        return getEntry();
    }

}
