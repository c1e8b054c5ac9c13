package app.table;

import app.actor.Actor;

/** The selection of a references table: whether a row is selected, and its row. */
public class TableSelection {

	public final boolean active;
	public final Actor actor;

	public TableSelection(Actor actor) {
		this.active = actor != null;
		this.actor = actor;
	}
}
