package app.shapes;

/**
 * The shape of a business process sub-process on a diagram, which the elements inside it belong
 * to; the diagram shape itself is the diagram implementation's.
 */
public interface SubProcessShape extends ActivityFigure {
}
