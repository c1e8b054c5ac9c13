package app.grid2;

import app.dependents.ElementProvider;
import app.model.ModelElement3;

/**
 * Supplies the pane's currently selected triggers as an element list.
 */
class SelectionProvider2 implements ElementProvider
{
	final TriggerPane editor;

	SelectionProvider2(TriggerPane editor)
	{
		this.editor = editor;
	}

	public ModelElement3[] getElements()
	{
		// The cast of null selects the ModelElement3[] overload of getSelectedTriggers.
		return editor.getSelectedTriggers((ModelElement3[])null);
	}
}
