package app.model;

/** A port of a structured classifier. */
public interface ModelPort extends ModelElement3 {
}
