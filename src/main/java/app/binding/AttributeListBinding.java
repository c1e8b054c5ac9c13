package app.binding;

import app.command.CommandRunner;

/**
 * The requirement list's command runner: the edits the list and its detail panel make to the
 * model are its commands, for as long as the list is registered with it.
 */
public class AttributeListBinding extends CommandRunner<Object> {

	private Object owner;

	public AttributeListBinding(Object owner) {
		this.owner = owner;
	}

	public Object getOwner() {
		return owner;
	}

	/** The list closed: it is no longer the runner's owner. */
	public void unregister(Object list) {
		if (owner == list) {
			owner = null;
		}
	}
}
