/*
 * Sorts message connectors top to bottom for DiagramLoader's sequence numbering, comparing only
 * their y positions.
 */
package v.layout;

import java.util.Comparator;

import app.diagram.Connector;

/** Orders connectors by their vertical position. */
class MessageOrderComparator implements Comparator {

	final DiagramLoader loader;

	MessageOrderComparator(DiagramLoader messageLoader) {
		this.loader = messageLoader;
	}

	public int compareOrder(Connector left, Connector right) {
		// A larger y on the left returns +1, so lower connectors sort later; equal heights compare
		// as 0.
		if (right.getY() < left.getY()) {
			return +1;
		} else if (right.getY() > left.getY()) {
			return -1;
		}
		return 0;
	}

	public int compare(Object left, Object right) {
		return compareOrder((Connector) left, (Connector) right);
	}
}
