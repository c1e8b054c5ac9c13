/*
 * A branch action with a numeric type, an owner and a summary, all plain values set by callers.
 */
package app.vcs.model;

public class ChangeItem extends BranchAction {
	
	private int type;
	private String owner, summary;
	
	public String getSummary() {
		return summary ;
	}

	public void setSummary(String summary) {
		this.summary  = summary;
	}

	public void setType(int p_type) {
		this.type = p_type;
	}

	public int getType() {
		return type;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

}
