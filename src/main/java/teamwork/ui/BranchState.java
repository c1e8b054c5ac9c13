package teamwork.ui;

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
	
}
