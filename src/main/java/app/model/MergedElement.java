package app.model;

/**
 * An element changed on both sides: its name, its name on the other side (the same unless it was
 * renamed) and its changed members.
 */
public class MergedElement extends app.change.NicknameElement {
	private String originalName;

	/** The name taken in the merge: the other side's name until it is set. */
	private Object value;
	/** 0 while undecided, 1 once the change is taken, 2 once it is released. */
	private int changeState;
	private boolean changed = true;

	public MergedElement(String name, String originalName, boolean conflict) {
		super(name, conflict);
		this.originalName = originalName;
		this.value = originalName;
	}

	/** An element of the nickname sync renamed on one side, known also by these names. */
	public MergedElement(String name, String[] aliases) {
		this(name, null, false);
		setAliases(aliases);
	}

	/** The name the element has after the rename. */
	public void setNewName(String newName) {
		setName(newName);
	}

	public void setOriginalName(String originalName) {
		this.originalName = originalName;
		this.value = originalName;
	}

	/** The element's own name, which a reset of the merge takes back. */
	public Object getOriginalValue() {
		return getName();
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public int getChangeState() {
		return changeState;
	}

	public void setChangeState(int changeState) {
		this.changeState = changeState;
	}

	/** The state a row shows: the change state. */
	public int getState() {
		return getChangeState();
	}

	/** The detail a row shows: the name on the other side. */
	public String getDetail() {
		return getOriginalName();
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	public String getOriginalName() {
		return originalName;
	}

	public String getRightName() {
		return getOriginalName();
	}
}
