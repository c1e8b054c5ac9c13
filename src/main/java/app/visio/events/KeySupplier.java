package app.visio.events;

import app.visio.model.Chapter2;

/** A parser that gives the entity it read. */
public interface KeySupplier {
	Chapter2 getKey();
}
