/*
 * Routes Show Views to onShowViews, which opens a modal window listing the model element's views.
 */
package app.dependents;

class ShowViewsListener implements java.awt.event.ActionListener
{
	final DeleteViewDialog dialog;

	ShowViewsListener(DeleteViewDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		dialog.onShowViews();
	}
}
