package app.diagram;

/**
 * A chart diagram: a diagram whose rows and columns are element stereotypes.
 */
public interface ChartDiagramUI extends Diagram2 {
}
