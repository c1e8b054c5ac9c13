package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a package, or of a fragment drawn as one.
 */
public interface PackageShape extends DiagramNode {
}
