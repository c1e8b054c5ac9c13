package app.visio.events;

import app.visio.model.Lead;

/** A parser that gives the relationship it read. */
public interface RoutineSupplier {
	Lead getRoutine();
}
