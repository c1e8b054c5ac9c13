package app.visio.events;

import app.visio.model.Annotation2;

/** A parser that gives the table it read. */
public interface IndexSupplier {
	Annotation2 getIndex();
}
