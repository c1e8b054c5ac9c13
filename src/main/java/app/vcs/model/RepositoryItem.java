/*
 * Result holding a project archive and a listener parent; its error message is kept in the title
 * field, so BaseItem's message methods read and write title.
 */
package app.vcs.model;

import app.archive.ProjectArchive;

public class RepositoryItem extends BaseItem {

	private ProjectArchive repository;
	private String title;
	private ItemListener2 parent;
	
	@Override
	public String getErrorMessage() {
		return title;
	}

	@Override
	public void setErrorMessage(String message) {
		this.title = message;
	}

	public void setRepository(ProjectArchive repository) {
		this.repository = repository;
	}

	public ProjectArchive getRepository() {
		return repository;
	}

	public ItemListener2 getParent() {
		return parent;
	}

	/**
	 * Another name for setParent.
	 */
	public void setResult(ItemListener2 parent) {
		setParent(parent);
	}

	public void setParent(ItemListener2 parent) {
		this.parent = parent;
	}

	/** The commit info a confirmed merge hands to the commit that follows it. */
	private final app.teamwork.model.CommitInfoHolder commitInfo = new app.teamwork.model.CommitInfoHolder();

	/**
	 * Returns the same holder on every call; it is created along with the item.
	 */
	public app.teamwork.model.CommitInfoHolder getCommitInfo() {
		return commitInfo;
	}
}
