package app.paths;

/**
 * One step of the path from a diagram down to one of its elements, as the diagram navigator lists
 * it: the diagram, the shapes that hold the element, the element. The list holds the diagram and
 * its elements themselves; the navigator matches each step with the node that shows it.
 */
public interface PathItem {
}
