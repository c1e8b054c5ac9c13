/*
 * Queued by PopupMenuFocusListener when a popup hides, so focus returns to the pane later.
 */
package app.classdiagram;

class FocusRequestAfterHide implements Runnable
{
	final PopupMenuFocusListener owner;

	FocusRequestAfterHide(PopupMenuFocusListener owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		owner.editor.requestFocus();
	}
}
