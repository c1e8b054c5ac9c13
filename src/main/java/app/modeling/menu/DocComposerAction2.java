package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to call the document composer
 */
public class DocComposerAction2 extends GuardedAction
{
	/**
	 * Constructor
	 */
	public DocComposerAction2()
	{
		super(new app.imports.DocComposerAction2());
	}
}
