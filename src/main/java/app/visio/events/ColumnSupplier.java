package app.visio.events;

import app.visio.model.Note;

/** A parser that gives the group it read. */
public interface ColumnSupplier {
	Note getColumn();
}
