/*
 * Key function that returns a diagram element's x coordinate as its key.
 */
package app.ui.menu;

import app.diagram.DiagramElement;

class ElementXKey
implements ElementKey
{
	final LaneMenu menu;

	ElementXKey(final LaneMenu laneMenu)
	{
		menu = laneMenu;
	}

	public int keyOf(DiagramElement de)
	{
		return de.getX();
	}
}
