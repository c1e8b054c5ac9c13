/*
 * Radio button menu item that holds a process definition together with the lane menu that created
 * it. getElement returns that definition.
 */
package app.ui.menu;

import javax.swing.JRadioButtonMenuItem;

import app.model.ProcessDefinition;

class ModelElementMenuItem extends JRadioButtonMenuItem
{
	final ProcessDefinition getElement()
	{
		return element;
	}

	ModelElementMenuItem(final LaneMenu laneMenu, ProcessDefinition elem)
	{
		super();
		menu = laneMenu;
		element = elem;
	}

	private ProcessDefinition element;
	final LaneMenu menu;
}
