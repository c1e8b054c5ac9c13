package teamwork.ui;

/**
 * Class that holds the selected 
 * branch.
 */
public class BranchHolder {
	
	/**
	 * Null until a branch is selected; getBranchName then returns null.
	 */
	private CommentFilter branch;

	/**
	 * Get the selected branch
	 * 
	 * @return the branch.
	 */
	public CommentFilter getBranch() {
		return branch;
	}
	
	/**
	 * Set the selected branch.
	 * 
	 * @param branch the branch.
	 */
	public void setBranch(CommentFilter branch) {
		this.branch = branch;
	}
	
	/**
	 * Get the name of the branch.
	 * 
	 * @return the name or null if not selected.
	 */
	public String getBranchName() {
		// Returns null rather than throwing when no branch has been selected.
		if (branch != null) {
			return branch.getMetaName();
		} else {
			return null;
		}
	}
	
}
