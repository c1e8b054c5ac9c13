package app.source;

/**
 * Where the shapes read from a drawing come from when they have no parent shape: the drawing's
 * package, handed to a shape factory for the masters it builds
 * (app.diagram.archimatebpmn.ElementFactory).
 */
public interface ShapeData {
}
