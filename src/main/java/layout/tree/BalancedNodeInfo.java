package layout.tree;

import app.graph.LinkedCollection;
import app.graph.Node2;

/**
 * What the balanced tree layouter keeps per subtree: its left and right contours (one
 * ContourEntry a depth, each offset relative to the entry above) and its shift from its parent's
 * centre.
 */
class BalancedNodeInfo {

    LinkedCollection leftContour;
    LinkedCollection rightContour;
    double shift;

    /** The subtree of a leaf: its half width on both sides. */
    BalancedNodeInfo(BalancedTreeLayouter layouter, Node2 leaf) {
        this(layouter, new LinkedCollection(), new LinkedCollection(), 0.0d);
        double halfWidth = layouter.getGraph().getNodeWidth(leaf) / 2.0d;
        leftContour.addFirst(new ContourEntry(layouter, halfWidth, 0.0d));
        rightContour.addFirst(new ContourEntry(layouter, halfWidth, 0.0d));
    }

    BalancedNodeInfo(BalancedTreeLayouter layouter, LinkedCollection leftContour, LinkedCollection rightContour, double shift) {
        this.leftContour = leftContour;
        this.rightContour = rightContour;
        this.shift = shift;
    }
}
