/*
 * Forwards Cancel button clicks to UserDialog.onCancel, which sets result 2 and closes.
 */
package app.project.users;

class UserCancelListener implements java.awt.event.ActionListener
{
	UserCancelListener(UserDialog owner)
	{
		this.owner = owner;
	}

	final UserDialog owner;

	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		owner.onCancel();
	}
}
