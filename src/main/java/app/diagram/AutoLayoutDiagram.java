package app.diagram;

/**
 * A diagram whose shapes the application lays out itself; an import that adds connectors back to
 * it restores their layout.
 */
public interface AutoLayoutDiagram extends Diagram2 {
}
