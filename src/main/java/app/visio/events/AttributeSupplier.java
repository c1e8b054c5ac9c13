package app.visio.events;

import app.visio.model.Step;

/** A parser that gives the attribute it read. */
public interface AttributeSupplier {
	Step getAttribute();
}
