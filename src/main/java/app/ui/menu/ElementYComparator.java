/*
 * Orders lane elements by ascending y coordinate. Any object that is not a lane element causes a
 * ClassCastException.
 */
package app.ui.menu;

import java.util.Comparator;

import app.shapes.LaneElement;

class ElementYComparator
implements Comparator
{
	final LaneMenu menu;

	ElementYComparator(final LaneMenu laneMenu)
	{
		menu = laneMenu;
	}

	public int compare(Object obj1, Object obj2)
	{
		return (((LaneElement) obj1).getY() - ((LaneElement) obj2).getY());
	}
}
