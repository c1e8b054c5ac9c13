/*
 * Orders connectors by ascending Y, so a sort places the topmost connector first; connectors at
 * equal Y compare as 0.
 */
package app.uml.mapping3;

import java.util.Comparator;

import app.diagram.Connector;

// define order of messages, sorting on their Y axis

class YOrderComparator
	implements Comparator
{
	final SequenceDiagram diagram;
	
	YOrderComparator (SequenceDiagram diagram)
	{
		this.diagram = diagram;
	}
	
	public int compare (Object o1, Object o2)
	{
		// Both arguments must be connectors; any other object fails the cast with a
		// ClassCastException.
		Connector f = (Connector) o1;
		Connector s = (Connector) o2;
		if (s.getY () < f.getY ())
			return 1;
		else if (s.getY () > f.getY ())
			return -1;
		return 0;
	}
}
