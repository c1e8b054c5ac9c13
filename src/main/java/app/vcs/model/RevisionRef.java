/*
 * Result that refers to a NameMatcher item and flags it as valid or read-only; both flags start
 * false.
 */
package app.vcs.model;

public class RevisionRef extends BaseItem {
	
	private NameMatcher item;
	private boolean readOnly, valid;
	
	public RevisionRef() {
		
	}

	public void setItem(NameMatcher item) {
		this.item = item;
	}

	public NameMatcher getItem() {
		return item;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	
}
