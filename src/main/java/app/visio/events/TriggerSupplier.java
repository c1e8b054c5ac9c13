package app.visio.events;

import app.visio.model.Sheet;

/** A parser that gives the mapping it read. */
public interface TriggerSupplier {
	Sheet getTrigger();
}
