/*
 * Routes Yes to All to onYesToAll, which applies the radio choice to all remaining elements.
 */
package app.dependents;

class YesToAllListener implements java.awt.event.ActionListener
{
	final DeleteViewDialog dialog;

	YesToAllListener(DeleteViewDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		dialog.onYesToAll();
	}
}
