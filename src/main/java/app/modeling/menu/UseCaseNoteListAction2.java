package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger use case note list printing
 */
public class UseCaseNoteListAction2 extends GuardedAction
{
	/**
	 * Constructor
	 */
	public UseCaseNoteListAction2()
	{
		// Fully qualified because the wrapped action shares this class's simple name.
		super(new app.imports.UseCaseNoteListAction2());
	}
}
