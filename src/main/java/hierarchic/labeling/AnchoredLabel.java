package hierarchic.labeling;

import app.geom.Rect;
import app.graph.Node2;

/**
 * A copy of a node's bounds that keeps the node, so overlap handlers can tell which node was hit.
 */
final class AnchoredLabel extends Rect {
    Node2 anchor;

    public AnchoredLabel(Rect label, Node2 anchor) {
        super(label.x, label.y, label.width, label.height);
        this.anchor = anchor;
    }
}
