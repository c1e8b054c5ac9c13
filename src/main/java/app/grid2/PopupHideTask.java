/*
 * Sends focus back to the pane's editor after a popup menu hides.
 */
package app.grid2;

class PopupHideTask implements Runnable
{
	final PopupListener listener;

	PopupHideTask(PopupListener listener)
	{
		this.listener = listener;
	}

	public void run()
	{
		listener.editor.requestFocus();
	}
}
