package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ImportTextSequenceDiagramAction;

/** 
 * Action to convert a text sequence diagram to a UML sequence diagram
 */
public class TextSequenceDiagramImportAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public TextSequenceDiagramImportAction()
	{
		// Wraps the text-to-sequence-diagram conversion so it runs through GuardedAction.
		super(new ImportTextSequenceDiagramAction());
	}
}
