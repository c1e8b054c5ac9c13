package app.model;

import app.change.OperationBase;

/**
 * A relationship changed on both sides: its name, its name on the other side (the same unless it
 * was renamed) and its changed members.
 */
public class MergedOperation extends OperationBase {
	private String originalName;

	public MergedOperation(String name, String originalName, boolean conflict) {
		super(name, conflict);
		this.originalName = originalName;
	}

	/** An operation of the nickname sync renamed on one side, known also by these names. */
	public MergedOperation(String name, String[] aliases) {
		this(name, null, false);
		setAliases(aliases);
	}

	public void setOriginalName(String originalName) {
		this.originalName = originalName;
	}

	public String getTitle() {
		return getName();
	}

	public String getOriginalName() {
		return originalName;
	}

	public String getRightName() {
		return getOriginalName();
	}
}
