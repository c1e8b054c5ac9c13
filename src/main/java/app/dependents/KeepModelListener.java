/*
 * Routes the Yes button to onYes, which applies the radio choice to this element only.
 */
package app.dependents;

class KeepModelListener implements java.awt.event.ActionListener
{
	final DeleteViewDialog dialog;

	KeepModelListener(DeleteViewDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		dialog.onYes();
	}
}
