/*
 * Gives the name and user-ID field bindings the panel's current actor, read again on every call.
 */
package app.actor.table;

import app.command.ModelAccessor;
import app.model.ModelElement3;

class ElementSource implements ModelAccessor {
	final ActorListPanel owner;

	ElementSource(ActorListPanel owner) {
		this.owner = owner;
	}

	public ModelElement3 getElement() {
		return owner.element;
	}
}
