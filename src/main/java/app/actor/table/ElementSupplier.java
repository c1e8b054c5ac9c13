/*
 * Gives the record menu the actor that ActorListPanel currently shows, read again on every call.
 */
package app.actor.table;

import app.classifier.ui.ModelSource;
import app.model.ModelElement3;

class ElementSupplier implements ModelSource {
	final ActorListPanel owner;

	ElementSupplier(ActorListPanel owner) {
		this.owner = owner;
	}

	public ModelElement3 getModel() {
		return owner.element;
	}
}
