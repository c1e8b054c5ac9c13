package app.binding;

import app.command.CommandRunner;

/**
 * The actor list's command runner: the edits the list and its detail panels make to the model are
 * its commands, for as long as the list is bound to it.
 */
public class ElementListBinding extends CommandRunner<Object> {

	private Object owner;

	public ElementListBinding(Object owner) {
		this.owner = owner;
	}

	public Object getOwner() {
		return owner;
	}

	/** The list closed: it is no longer the runner's owner. */
	public void unbind(Object list) {
		if (owner == list) {
			owner = null;
		}
	}
}
