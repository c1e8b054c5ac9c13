package app.visio.events;

import app.visio.model.SectionGroup;

/** A parser that gives the trigger or view it read. */
public interface ProcessSupplier {
	SectionGroup getProcess();
}
