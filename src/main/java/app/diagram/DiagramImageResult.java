package app.diagram;

/**
 * One image rendered of a diagram (the whole diagram, or one part of it) for a report page.
 */
public interface DiagramImageResult {
}
