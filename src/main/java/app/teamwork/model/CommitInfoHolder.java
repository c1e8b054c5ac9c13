package app.teamwork.model;

import app.vcs.model.RemoteItem;

/**
 * The commit info that a merge hands to the commit that follows it: the project item the commit
 * is made on, set before the commit is confirmed.
 */
public class CommitInfoHolder {

	private RemoteItem projectItem;

	public void setProjectItem(RemoteItem projectItem) {
		this.projectItem = projectItem;
	}
}
