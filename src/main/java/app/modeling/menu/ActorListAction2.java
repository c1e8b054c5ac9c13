package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger the actor list printing
 */
public class ActorListAction2 extends GuardedAction
{
	/**
	 * Constructor
	 */
	public ActorListAction2()
	{
		// Fully qualified because the wrapped action shares this class's simple name.
		super(new app.imports.ActorListAction2());

	}
}
