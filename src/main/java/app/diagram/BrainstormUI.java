package app.diagram;

/**
 * A brainstorm diagram: its notes stand free on the canvas, so an importer keeps a margin around
 * them.
 */
public interface BrainstormUI extends Diagram2 {
}
