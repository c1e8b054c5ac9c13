/*
 * Sends focus back to the pane's editor after a popup menu is cancelled.
 */
package app.grid2;

class PopupCancelTask implements Runnable
{
	final PopupListener listener;

	PopupCancelTask(PopupListener listener)
	{
		this.listener = listener;
	}

	public void run()
	{
		listener.editor.requestFocus();
	}
}
