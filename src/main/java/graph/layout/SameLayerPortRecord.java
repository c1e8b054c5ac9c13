package graph.layout;

import app.layout4.NodeLayout;

/**
 * The port record the same-layer router keeps for a node: besides the lists of PortRecord, the
 * least room its routes need above the node's left and right half (limits 0 and 1) and below them
 * (2 and 3), and how many line spacings they need right (baseFactors 0) and left (1) of it.
 */
class SameLayerPortRecord extends PortRecord {

    final double[] limits = new double[4];

    final double[] baseFactors = new double[2];

    SameLayerPortRecord(NodeLayout geometry) {
        super(geometry);
    }
}
