/*
 * Repository tree source built on the dialog's project context, whose filter comes from the
 * dialog.
 */
package app.branch;

import app.midavex.AbstractRepoSource;
import app.teamwork2.RevisionFilter;

class ProjectTreeModelAdapter extends AbstractRepoSource {
	public ProjectTreeModelAdapter(RelocateDialog owner) {
		super(owner.context);
		this.owner = owner;
	}

	/**
	 * Each call asks the dialog for a new filter.
	 */
	@Override
	protected RevisionFilter getFilter() {
		return owner.createFilter();
	}
	
	final RelocateDialog owner;
}
