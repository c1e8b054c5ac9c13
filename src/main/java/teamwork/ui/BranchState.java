package teamwork.ui;

import app.change.ChangeSet;
import app.model.ChangeItem;
import app.project.Project2;
import app.sync2.CommitOptions;
import app.sync2.TeamworkManager;
import app.ui3.SpaceEstimator;

/**
 * Data model for the commit / update dialog.
 */
public class BranchState extends CompareModel {

	/**
	 * Latest server revision shown in the commit dialog.
	 */
	private int state;
	
	/**
	 * Defaults to false until setModified2 is called.
	 */
	private boolean modified2 = false;
	
	/**
	 * The commit result
	 */
	private CommitOptions result;

	private ChangeItem[] items;

	private ChangeSet[] refs;

	private boolean tagged;

	private boolean compact;

	/**
	 * Whether the commit brings the project to a new version of its format.
	 */
	private boolean upgrade;
	
	/**
	 * Check if the modified flag is set.
	 * 
	 * @return true if it is.
	 */
	public boolean isModified2() {
		return modified2;
	}

	/**
	 * Get the latest server revision.
	 * 
	 * @return the revision.
	 */
	public int getState() {
		return state;
	}
	
	/**
	 * Set the latest server revision.
	 * 
	 * @param state the revision.
	 */
	public void setState(int state) {
		this.state = state;
	}
	
	/**
	 * Sets the modified flag.
	 * 
	 * @param modified2 the flag.
	 */
	public void setModified2(boolean modified2) {
		this.modified2 = modified2;
	}
	
	/**
	 * Sets the commit result state.
	 * 
	 * @param result the result.
	 */
	public void setResult(CommitOptions result) {
		this.result = result;
	}
	
	/**
	 * Gets the commit result state.
	 * 
	 * @return the result.
	 */
	public CommitOptions getResult() {
		return result;
	}

	/** The options the commit started with; the dialog hands them back as its result. */
	public void setOptions(CommitOptions options) {
		setResult(options);
	}

	public void setItem(ProjectItem item) {
		setSettings(item);
	}

	public void setProject2(Project2 project) {
		setProject(project);
	}

	public void setOwner(TeamworkManager owner) {
		setSelection(owner);
	}

	public void setEstimator(SpaceEstimator estimator) {
		setRenderer(estimator);
	}

	private app.sync2.FileArchiver cache;

	/** The copies the commit dialog compares: the original, the server's latest and the merged project. */
	public void setCache(app.sync2.FileArchiver cache) {
		this.cache = cache;
	}

	/** The change items the commit holds. */
	public void setItems(ChangeItem[] items) {
		this.items = items;
	}

	public ChangeItem[] getItems() {
		return items;
	}

	/** The change sets of the revisions the commit spans. */
	public void setRefs(ChangeSet[] refs) {
		this.refs = refs;
	}

	public ChangeSet[] getRefs() {
		return refs;
	}

	/** Whether the commit is tagged. */
	public void setTagged(boolean tagged) {
		this.tagged = tagged;
	}

	public boolean isTagged() {
		return tagged;
	}

	/** Whether the project is compacted as it is committed. */
	public void setCompact(boolean compact) {
		this.compact = compact;
	}

	public boolean isCompact() {
		return compact;
	}

	public boolean isUpgrade() {
		return upgrade;
	}

	public void setUpgrade(boolean upgrade) {
		this.upgrade = upgrade;
	}
}
