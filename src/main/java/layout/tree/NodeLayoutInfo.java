/*
 * Per-node record: shape size, four side extents, visited flag, depth.
 */
package layout.tree;

import geometry.Size;

final class NodeLayoutInfo {
    Size shape;
    double top, right, bottom, left;
    boolean visited;
    int depth;
}
