/*
 * Base for menu actions that work on one lane element, holding that element and the lane menu that
 * created the action.
 */
package app.ui.menu;

import app.actions.ActionBase;
import app.shapes.LaneElement;

abstract class BaseElementAction extends ActionBase
{
	protected LaneElement getElement()
	{
		return element;
	}

	BaseElementAction(final LaneMenu laneMenu, final LaneElement laneElem)
	{
		super();
		owner = laneMenu;
		element = laneElem;
	}

	private LaneElement element;
	final LaneMenu owner;
}
