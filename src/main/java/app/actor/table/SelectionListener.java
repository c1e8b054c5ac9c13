/*
 * Callbacks for an actor's name and user-ID commits and for selection changes.
 */
package app.actor.table;

import app.model.ActorNode2;

public interface SelectionListener {
	public void onNameChanged(ActorNode2 element);

	public void onUserIdChanged(ActorNode2 element);

	public void onSelectionChanged(ActorNode2 element);
}
