/*
 * Pairs a notation XML element with a point; both fields are final.
 */
package app.uml.mapping3;

import java.awt.Point;

import app.xml.XmlElement;

class ChildEntry
{	
	public final XmlElement node;
	public final Point position;
	
	public ChildEntry (XmlElement node, Point position)
	{
		this.node = node;
		this.position = position;
	}
}
