/*
 * Orders connectors ascending by diagram position so that SequenceDiagramReader can number
 * messages in position order; equal positions compare as zero.
 */
package app.xmi.sequence;

import java.util.Comparator;

import app.diagram.Connector;

class MessageOrderComparator implements Comparator {
	
	final SequenceDiagramReader owner;
	
	MessageOrderComparator(SequenceDiagramReader owner) {
		this.owner = owner;
	}

	public int compare(Object ob1, Object ob2) {
		Connector message1 = (Connector) ob1;
		Connector message2 = (Connector) ob2;

		if (message2.getPosition() < message1.getPosition()) {
			return 1;
		} else if (message2.getPosition() > message1.getPosition()) {
			return -1;
		}

		return 0;
	}
}
