/*
 * Forwards OK button clicks to the owning UserDialog's abstract onConfirm.
 */
package app.project.users;

class UserOkListener implements java.awt.event.ActionListener
{
	UserOkListener(UserDialog owner)
	{
		this.owner = owner;
	}

	final UserDialog owner;

	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		owner.onConfirm();
	}

}
