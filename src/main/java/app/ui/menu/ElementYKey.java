/*
 * Key function that returns a diagram element's y coordinate as its key.
 */
package app.ui.menu;

import app.diagram.DiagramElement;

class ElementYKey
implements ElementKey
{
	final LaneMenu menu;

	ElementYKey(final LaneMenu laneMenu)
	{
		menu = laneMenu;
	}

	public int keyOf(DiagramElement de)
	{
		return de.getY();
	}
}
