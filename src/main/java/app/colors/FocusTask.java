/*
 * Moves keyboard focus to the editor's focus component, then has the editor update its state.
 */
package app.colors;

class FocusTask implements Runnable
{
	final StyleEditor editor;

	FocusTask(StyleEditor source)
	{
		this.editor = source;
	}

	public void run()
	{
		this.editor.getFocusComponent().requestFocus();
		this.editor.updateState();
	}
}
