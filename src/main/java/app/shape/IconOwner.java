package app.shape;

import app.view.DiagramNode;

/**
 * A diagram node that shows icons (a mind map node); the icons are kept in the project's icon
 * registry under the node's id.
 */
public interface IconOwner extends DiagramNode {
}
