/*
 * Queued by PopupMenuFocusListener after a popup is cancelled, so focus returns to the pane later.
 */
package app.classdiagram;

class FocusRequestAfterCancel implements Runnable
{
	final PopupMenuFocusListener owner;

	FocusRequestAfterCancel(PopupMenuFocusListener owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		owner.editor.requestFocus();
	}
}
