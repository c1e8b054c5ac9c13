/*
 * Rectangle copied from a node's bounds at construction, carrying the node so the node-overlap
 * pass can tell which node it stands for.
 */
package hierarchic.labeling;

import java.awt.geom.Rectangle2D;

import app.layout4.NodeLayout;
import app.graph.Node2;

final class AnchoredLabel extends Rectangle2D.Double {
    Node2 anchor;

    public AnchoredLabel(NodeLayout label, Node2 anchor) {
        super(label.getX(), label.getY(), label.getWidth(), label.getHeight());
        this.anchor = anchor;
    }
}
