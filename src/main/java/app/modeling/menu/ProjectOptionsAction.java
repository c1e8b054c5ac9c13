package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger project options dialogue
 */
public class ProjectOptionsAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public ProjectOptionsAction()
	{
		// Fully qualified because the wrapped action shares this class's simple name.
		super(new app.imports.ProjectOptionsAction());
	}
}
