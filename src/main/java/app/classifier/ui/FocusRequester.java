/*
 * Queued on the Swing thread, focuses the editor's text area and selects all its text.
 */
package app.classifier.ui;

class FocusRequester implements Runnable
{
	final TextAreaEditor owner;


	FocusRequester( TextAreaEditor parent)
	{
		owner = parent;
	}


	@Override
	public void run()
	{
		owner.textArea.requestFocus();
		owner.textArea.selectAll();					
	}
}
