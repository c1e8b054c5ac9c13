package app.actor.table;

import app.model.ActorNode2;

/**
 * One row of the actor table: the actor it shows.
 */
public final class ActorRow {

	private final ActorNode2 actor;

	public ActorRow(ActorNode2 actor) {
		this.actor = actor;
	}

	public ActorNode2 getActor() {
		return actor;
	}

	/** The row's actor, as the search adapter reads it. */
	public ActorNode2 getElement() {
		return actor;
	}

	public ActorNode2 getActorNode() {
		return actor;
	}
}
