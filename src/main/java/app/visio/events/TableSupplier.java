package app.visio.events;

import app.visio.model.Shape2;

/** A parser that gives the shape it read. */
public interface TableSupplier {
	Shape2 getTable();
}
