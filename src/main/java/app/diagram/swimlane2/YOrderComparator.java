/*
 * Orders diagram nodes by ascending y by subtracting their y values.
 */
package app.diagram.swimlane2;

import java.util.Comparator;

import app.view.DiagramNode;

class YOrderComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		DiagramNode n1 = (DiagramNode)o1;
		DiagramNode n2 = (DiagramNode)o2;
		return n1.getY() - n2.getY();
	}

}
