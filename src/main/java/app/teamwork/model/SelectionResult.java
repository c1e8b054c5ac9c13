package app.teamwork.model;

/**
 * The answer to the first step of a partial commit, which records the chosen models: whether they
 * may be committed (or the error why not), and whether the project has no local change at all, so
 * that nothing of the selection is to commit.
 */
public class SelectionResult extends app.model8.BaseItem {

	private boolean nothingChanged;

	public boolean isNothingChanged() {
		return nothingChanged;
	}

	public void setNothingChanged(boolean nothingChanged) {
		this.nothingChanged = nothingChanged;
	}
}
