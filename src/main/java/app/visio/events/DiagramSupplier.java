package app.visio.events;

import app.visio.model.Diagram2;

/** A parser that gives the diagram it read. */
public interface DiagramSupplier {
	Diagram2 getDiagram();
}
