/*
 * Tree node for a whole ActionTree. For a null project no listeners are attached and fetchItems
 * returns null instead of the filtered children.
 */
package app.conflict;

import merge.ActionTree;

class ProjectNode extends ContainerNode {

	private final ActionTree project;
	
	final ModelTree owner;
	
	public ProjectNode(ModelTree owner, ActionTree project) {
		super(owner);
		this.owner = owner;
		this.project = project;
		setUserObject(this.project);
		if (this.project != null) {
			super.attachListeners(this.project);
		}
	}

	@Override
	protected Object[] fetchItems() {
		return project == null ? null : owner.filterItems(project.getChildren());
	}

}
