package app.visio.events;

import app.visio.model.Tag2;

/** A parser that gives the domain it read. */
public interface DomainSupplier {
	Tag2 getDomain();
}
