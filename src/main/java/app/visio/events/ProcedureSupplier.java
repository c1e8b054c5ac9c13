package app.visio.events;

import app.visio.model.Marker;

/** A parser that gives the view or package it read. */
public interface ProcedureSupplier {
	Marker getProcedure();
}
