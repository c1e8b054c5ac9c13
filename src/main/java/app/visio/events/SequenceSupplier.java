package app.visio.events;

import app.visio.model.Bookmark;

/** A parser that gives the procedure it read. */
public interface SequenceSupplier {
	Bookmark getSequence();
}
