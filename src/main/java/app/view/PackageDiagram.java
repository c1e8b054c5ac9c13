package app.view;

import app.diagram.Diagram2;

/**
 * A package diagram: a diagram of packages and their dependencies, whose property pane shows its
 * package's properties as well.
 */
public interface PackageDiagram extends Diagram2 {
}
