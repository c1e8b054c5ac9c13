/*
 * Updates the node at the far end of an arc with the branch through that arc, keeping that node's
 * two longest branch lengths and their arcs in its NodeLabel.
 */
package graph.analysis;

import app.graph.Edge;
import app.graph.Node2;

/** Accumulates the two longest path lengths per node during DFS. */
class LongestPathRelaxer extends DfsBase {

    private final NodeLabel[] nodeLabels;

    LongestPathRelaxer(NodeLabel[] nodeLabels) {
        this.nodeLabels = nodeLabels;
    }
    
	protected void relax(Edge arc, Node2 node) {
		Node2 neighbor = arc.opposite(node);
		NodeLabel from = nodeLabels[neighbor.index()];
		NodeLabel to = nodeLabels[node.index()];
		
		// Example: from holds 2 and 1, and to.bestLength is 3, so 4 beats 2. The old best becomes
		// second (2), and the best becomes 4 via arc.
		if (to.bestLength + 1 > from.bestLength) {
			from.secondLength = from.bestLength;
			from.secondArc = from.bestArc;
			from.bestLength = to.bestLength + 1;
			from.bestArc = arc;
		} else if (to.bestLength + 1 > from.secondLength) {
			from.secondLength = to.bestLength + 1;
			from.secondArc = arc;
		}
	}
   
}
