/*
 * Serves as the base of every undoable step: subclasses implement execute and undo, while apply
 * delegates to execute and both revert and reset delegate to undo. Each action carries a name, an
 * array of child actions and four single-value slots for related actions, all holding
 * CompositeEditAction wrappers.
 */
package app.undo2;

public abstract class EditAction {
	private final String name;
	private CompositeEditAction[] children;
	private CompositeEditAction before;
	private CompositeEditAction after;
	private CompositeEditAction inner;
	private CompositeEditAction outer;

	public abstract boolean execute();

	public abstract void undo();

	public boolean apply() {
		return execute();
	}

	public void revert() {
		undo();
	}

	public void reset() {
		undo();
	}

	public EditAction(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	/**
	 * Appends in order. When no children exist yet, the caller's array is kept as is; otherwise a
	 * new array is built from both, so 2 existing and 3 new give 5.
	 */
	protected void addChildren(CompositeEditAction[] values) {
		CompositeEditAction[] children = this.children;
		CompositeEditAction[] tmp;
		if (children == null) {
			tmp = values;
		} else {
			tmp = new CompositeEditAction[children.length + values.length];
			System.arraycopy(children, 0, tmp, 0, children.length);
			System.arraycopy(values, 0, tmp, children.length, values.length);
		}
		this.children = tmp;
	}

	public CompositeEditAction[] getChildren() {
		return children;
	}

	protected void setBefore(CompositeEditAction value) {
		before = value;
	}

	public CompositeEditAction getBefore() {
		return before;
	}

	protected void setAfter(CompositeEditAction value) {
		after = value;
	}

	public CompositeEditAction getAfter() {
		return after;
	}

	protected void setInner(CompositeEditAction value) {
		inner = value;
	}

	public CompositeEditAction getInner() {
		return inner;
	}

	protected void setOuter(CompositeEditAction value) {
		outer = value;
	}

	public CompositeEditAction getOuter() {
		return outer;
	}
}
