/*
 * Deferred task that reassigns z-orders in a diagram, walking each top-level node tree depth-first
 * with a counter that falls by two per node.
 */
package app.diagram.importer;

import app.view.DiagramNode;
import app.diagram.Diagram2;

class SequenceNumberer implements Runnable {

	private final Diagram2 node;
	
	public SequenceNumberer(Diagram2 pNode) {
		node = pNode;
	}
	
	@Override
	public void run() {
		int counter = 0;
		
		DiagramNode[] items = node.getNodes();
		if (items != null && items.length > 1) {	// needs at least two nodes
			// The counter starts at twice the node count; for example, node A, its child B and
			// node C get 6, 4 and 2.
			counter = items.length * 2;
			for (DiagramNode n : items) {
				if (n.getParentNode() != null) {	// only top-level nodes start a numbering
					continue;
				}
				counter = assignNumbers(n, counter);
			}
		}
	}

	private int assignNumbers(DiagramNode n, int counter) {
		n.setZOrder(counter);
		counter -= 2;
		DiagramNode[] subItems = n.getChildNodes();
		if (subItems != null) {
			for (DiagramNode c : subItems) {
				counter = assignNumbers(c, counter);
			}
		}
		return counter;
	}
}
