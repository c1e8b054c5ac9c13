package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger use case rank customization
 */
public class CustomizeUseCaseRanksAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public CustomizeUseCaseRanksAction() 
	{
		super(new app.imports.CustomizeUseCaseRanksAction());
	}
}
