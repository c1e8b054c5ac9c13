/*
 * Radial tree layout that, once bound to a map of preferred angles per edge, places each child of
 * a qualifying node as close as it can to its preferred angle. A child moves forward by leaving a
 * gap before it, and moves back only by using up gaps left before earlier children. When the
 * children do not fit, or some child stays farther than the tolerance from its preferred angle,
 * the radius of each child grows by the spacing factor and the placement is tried again. Nodes
 * without a preferred angle on their incoming edge use the inherited layout.
 */
package app.layout8;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.ListNode;
import app.graph.MapAccessor;
import app.graph.Node2;
import layout.tree.NodeBox;
import layout.tree.RadialTreeLayouter;

class RadialNodeLayout extends RadialTreeLayouter {

    MapAccessor nodeLabels;
    EdgeMap arcPositions;
    boolean ready = false;
    /**
     * The largest allowed difference, in the same units as the arc positions, between where a
     * child ends up and its preferred angle.
     */
    double tolerance = 90;

    void setTolerance(double tolerance)
    {
	this.tolerance = tolerance;
    }

    double getTolerance()
    {
	return tolerance;
    }

    /**
     * Until this is called, isApplicable is false for every node and all layout falls back to the
     * superclass.
     */
    void bind(EdgeMap arcPositions, MapAccessor nodeLabels)
    {
	this.nodeLabels = nodeLabels;
	this.arcPositions = arcPositions;
	ready = true;
    }

    /**
     * Each round recomputes the spread, places the children, and ends once they fit and are within
     * tolerance; otherwise it pushes the children outward and repeats.
     */
    protected void spreadSubtree(Node2 root)
    {
	if (!isApplicable(root)) {
	    super.spreadSubtree(root);
	    return;
	}
	double spacingFactor = getSpacingFactor();
	double rootAngle = angularSpan(root);
	double totalAngle = 360 - rootAngle;
	// With a rootAngle of 60, totalAngle is 300, placement starts at 150, and angleOffset is 210,
	// the limit the final offset must not pass.
	double angleOffset = totalAngle / 2 + rootAngle;
	EdgeList children = new EdgeList(root.outEdges());
	while (true) {
	    computeSpread(root);
	    double offset = totalAngle / 2;
	    ListNode collapseStart = null;
	    NodeBox collapseBox = null;
	    ListNode current = children.firstCell();
	    while (current != null) {
		Edge e = (Edge)current.getValue();
		NodeBox n = getNodeData(e.target());
		double targetPos = arcPositions.getDouble(e);
		double pos = offset + n.rightAngle;
		double d = targetPos - pos;
		// If moving forward would push the child's left side past angleOffset, the shift is
		// clamped so the child ends at the limit. When even that is too far, the shift becomes
		// negative and the child is pulled back.
		if (d >= 0 && (targetPos + n.leftAngle) >= angleOffset) {
		    if (offset + n.totalAngle() <= angleOffset) {
			d = angleOffset - offset - n.totalAngle();
		    } else {
			d = 2 * (angleOffset - (targetPos + n.leftAngle));
		    }
		}
		n.extraAngle = 0;
		if (d >= 0) {
		    collapseStart = current;
		    collapseBox = n;
		    n.extraAngle = d;
		} else {
		    // A backward move is limited to half the needed distance, or to half the child's own
		    // width when the distance is larger than that width.
		    d = -d;
		    if (d > n.leftAngle + n.rightAngle) {
			d = (n.leftAngle + n.rightAngle) / 2;
		    } else {
			d /= 2;
		    }
		    offset -= d;
		    // If the pulled-back child now straddles angleOffset, it is shifted so that it ends
		    // exactly at the limit.
		    if (offset <= angleOffset
			&& offset + n.totalAngle() > angleOffset)
		    {
			double base = offset + d;
			d = base + n.totalAngle() - angleOffset;
			offset = base - d;
		    }
		    // The backward move is paid for with the gaps of earlier children, last first;
		    // whatever no gap can cover is added back to offset, so the child moves back only as
		    // far as the freed space allows.
		    while (collapseStart != null && d > collapseBox.extraAngle) {
			d = d - collapseBox.extraAngle;
			collapseBox.extraAngle = 0;
			collapseStart = collapseStart.previous();
			if (collapseStart == null) {
			    collapseBox = null;
			} else {
			    collapseBox
				= getNodeData(((Edge)collapseStart.getValue()).target());
			}
		    }
		    if (collapseStart != null) {
			collapseBox.extraAngle -= d;
		    } else {
			offset += d;
		    }
		}
		offset += n.totalAngle();
		current = current.next();
	    }
	    // Only when all children fit within the limit is the largest placement error measured
	    // against the tolerance.
	    if (offset <= angleOffset) {
		double maxError = 0;
		offset = (360 - rootAngle) / 2;
		EdgeIterator iterator = root.outEdges();
		while (iterator.ok()) {
		    Edge e = iterator.edge();
		    double targetPos = arcPositions.getDouble(e);
		    NodeBox n = getNodeData(e.target());
		    double pos = offset + n.extraAngle + n.rightAngle;
		    if (maxError < Math.abs(pos - targetPos)) {
			maxError = Math.abs(pos - targetPos);
		    }
		    offset += n.totalAngle();
		    iterator.next();
		}
		if (maxError <= tolerance) {
		    break;
		}
	    }
	    ElementCursor nodes = root.successors();
	    while (nodes.ok()) {
		NodeBox n = getNodeData(nodes.getElement());
		// Growing each child's radius gives more room for the next round's spread.
		n.radius = n.radius * (1 + spacingFactor);
		nodes.next();
	    }
	}
    }

    /**
     * For qualifying nodes, leaves get the root angle and inner nodes get the node angle, instead
     * of the inherited span.
     */
    protected double angularSpan(Node2 node)
    {
	if (!isApplicable(node)) {
	    return super.angularSpan(node);
	}
	if (node.outDegree() == 0) {
	    return getRootAngle();
	} else {
	    return getNodeAngle();
	}
    }

    /**
     * Roots never qualify; another node qualifies only if its first incoming edge has an entry in
     * arcPositions.
     */
    boolean isApplicable(Node2 node)
    {
	if (!ready || node.inDegree() == 0) {
	    return false;
	} else {
	    return arcPositions.get(node.firstInEdge()) != null;
	}
    }

    /**
     * Lays out the reduced graph of clusters as a radial tree.
     */
    void layoutClusters(ClusterGraphReducer reducer)
    {
        doLayout(reducer);
    }
}
