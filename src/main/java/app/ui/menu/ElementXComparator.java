/*
 * Orders lane elements by ascending x coordinate. Any object that is not a lane element causes a
 * ClassCastException.
 */
package app.ui.menu;

import java.util.Comparator;

import app.shapes.LaneElement;

class ElementXComparator
implements Comparator
{
	final LaneMenu menu;

	ElementXComparator(final LaneMenu laneMenu)
	{
		menu = laneMenu;
	}

	public int compare(Object obj1, Object obj2)
	{
		return (((LaneElement) obj1).getX() - ((LaneElement) obj2).getX());
	}
}
