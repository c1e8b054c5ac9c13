package app.modeling.menu;

import app.dalvatro.GuardedAction;

/** 
 * Action to trigger the model animation
 */
public class AnimationAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public AnimationAction()
	{
		// Fully qualified because the wrapped action shares this class's simple name.
		super(new app.imports.AnimationAction());
	}
}
