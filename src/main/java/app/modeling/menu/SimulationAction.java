package app.modeling.menu;

import app.dalvatro.GuardedAction;

/** 
 * Action to trigger simulation analysis
 */
public class SimulationAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public SimulationAction()
	{
		// Fully qualified because the wrapped action shares this class's simple name.
		super(new app.imports.SimulationAction());
	}
}
