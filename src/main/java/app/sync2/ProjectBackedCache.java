/*
 * Project2 used as ProjectCache's base model; it keeps a reference to its owning cache and always
 * reports itself synced.
 */
package app.sync2;

import app.project.Project2;

class ProjectBackedCache extends Project2 {
	final ProjectCache owner;

	ProjectBackedCache(ProjectCache owner, boolean ro, boolean vo) {
		super(ro, vo);
		this.owner = owner;
	}


	@Override
	public boolean isSynced() {
		return true;
	}
}
