package app.visio.events;

import app.visio.model.DefaultConnection;

/** A parser that gives the package it read. */
public interface ModelSupplier {
	DefaultConnection getModel();
}
