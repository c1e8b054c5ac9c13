/*
 * Tree filter for the project relocate dialog: it accepts only remote items whose getLabel4 value
 * equals that of the item being relocated, and rejects every other item.
 */
package app.branch;

import app.teamwork2.RevisionFilter;
import app.vcs.model.AbstractItem;
import app.vcs.model.RemoteItem;

class ProjectFilter implements RevisionFilter {
	ProjectFilter(ProjectRelocateDialog owner) {
		this.owner = owner;
	}

	public boolean accept(AbstractItem item) {
		if (item instanceof RemoteItem) {
			RemoteItem remote = (RemoteItem)item;
			return remote.getLabel4().equals(owner.selected.getLabel4());
		} else {
			return false;
		}
	}

	final ProjectRelocateDialog owner;
}
