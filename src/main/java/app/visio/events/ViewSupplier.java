package app.visio.events;

import app.visio.model.Frame2;

/** A parser that gives the role it read. */
public interface ViewSupplier {
	Frame2 getView();
}
