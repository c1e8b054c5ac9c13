/*
 * Wraps another EditAction and tags it with the names of the elements that led to it, forwarding
 * execution, undo and every child and slot accessor to the wrapped action. Structure added to the
 * wrapper is therefore stored on the wrapped action, and the wrapper's own base-class fields stay
 * unused.
 */
package app.undo2;

public final class CompositeEditAction extends EditAction {

	private final EditAction action;
	private String[] names;

	public CompositeEditAction(EditAction action, String name) {
		super(action.getName());
		this.action = action;
		names = new String[1];
		names[0] = name;
	}

	@Override
	public boolean execute() {
		action.execute();
		return true;
	}

	@Override
	public void undo() {
		action.undo();
	}

	@Override
	protected void addChildren(CompositeEditAction[] values) {
		action.addChildren(values);
	}

	@Override
	public CompositeEditAction[] getChildren() {
		return action.getChildren();
	}

	@Override
	protected void setBefore(CompositeEditAction value) {
		action.setBefore(value);
	}

	@Override
	public CompositeEditAction getBefore() {
		return action.getBefore();
	}

	@Override
	protected void setAfter(CompositeEditAction value) {
		action.setAfter(value);
	}

	@Override
	public CompositeEditAction getAfter() {
		return action.getAfter();
	}

	@Override
	protected void setInner(CompositeEditAction value) {
		action.setInner(value);
	}

	@Override
	public CompositeEditAction getInner() {
		return action.getInner();
	}

	@Override
	protected void setOuter(CompositeEditAction value) {
		action.setOuter(value);
	}

	@Override
	public CompositeEditAction getOuter() {
		return action.getOuter();
	}

	/**
	 * Adds the name only when it is not already present, growing the array by one. For example,
	 * ["A"] becomes ["A","B"] after addName("B"), and a later addName("A") changes nothing.
	 */
	public void addName(String name) {
		int i = indexOfName(names, name);
		if (i == -1) {
			String[] tmp = new String[names.length + 1];
			System.arraycopy(names, 0, tmp, 0, names.length);
			tmp[names.length] = name;
			names = tmp;
		}
	}

	private int indexOfName(String[] names, String name) {
		for (int i = 0, n = names.length; i < n; i++) {
			if (name.equals(names[i]))
				return i;
		}
		return -1;
	}

	public String[] getNames() {
		return names;
	}

	@Override
	public String toString() {
		return "[CompositeEditAction]" + action.toString() + ", " + action.getName();
	}

	/**
	 * Compares the classes of the wrapped actions and unwraps the argument when it is itself a
	 * composite, so two wrappers around DescriptorEditAction instances count as the same kind.
	 */
	public boolean isSameKind(EditAction action) {
		if (action instanceof CompositeEditAction)
			return ((CompositeEditAction) action).action.getClass().equals(this.action.getClass());
		else
			return action.getClass().equals(this.action.getClass());
	}
}
