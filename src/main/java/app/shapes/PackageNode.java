package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a package-style state, which gathers the shapes drawn inside it.
 */
public interface PackageNode extends DiagramNode {
}
