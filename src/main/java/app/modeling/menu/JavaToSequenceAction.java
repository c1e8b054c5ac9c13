package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.InstantReverseJavaAction;

/**
 * Action for converting Java to Sequence Diagram
 */
public class JavaToSequenceAction extends GuardedAction
{
	/**
	* Constructor
	*/
	public JavaToSequenceAction()
	{
		// Wraps the Java instant reverse action that produces sequence diagrams.
		super(new InstantReverseJavaAction());
	}
}
