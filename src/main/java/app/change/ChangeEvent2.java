package app.change;

import app.actor.Actor;

/** A change made in a table of references: the kind of change and the row (actor) it was made to. */
public class ChangeEvent2 {

	/** The kinds of change: a row added at the end or inserted, removed, moved or edited. */
	public enum Type {
		ADD, INSERT, REMOVE, MOVE, UPDATE
	}

	public final Type type;
	public final Actor actor;

	public ChangeEvent2(Type type, Actor actor) {
		this.type = type;
		this.actor = actor;
	}
}
