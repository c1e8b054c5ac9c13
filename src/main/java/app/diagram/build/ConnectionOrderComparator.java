/*
 * Orders diagram nodes by the owner's countDepth, deepest first: depths 3 and 1 give 1 - 3 = -2,
 * so the depth-3 node sorts before the other.
 */
package app.diagram.build;

import java.util.Comparator;

import app.view.DiagramNode;

class ConnectionOrderComparator implements Comparator {
	final DiagramBuilder owner;

	ConnectionOrderComparator(DiagramBuilder owner2) {
		owner = owner2;
	}

	public int compare(Object o1, Object o2) {
		DiagramNode e1 = (DiagramNode) o1;
		int d1 = owner.countDepth(e1);
		DiagramNode e2 = (DiagramNode) o2;
		int d2 = owner.countDepth(e2);
		return d2 - d1;
	}
}
