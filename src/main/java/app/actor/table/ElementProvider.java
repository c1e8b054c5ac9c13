/*
 * Gives FlagBinding the actor that ActorListPanel currently shows, read on every call so it
 * follows setElement.
 */
package app.actor.table;

import app.command.ModelAccessor;
import app.model.ModelElement3;

class ElementProvider implements ModelAccessor {
	final ActorListPanel owner;

	ElementProvider(ActorListPanel owner) {
		this.owner = owner;
	}

	public ModelElement3 getElement() {
		return owner.element;
	}
}
