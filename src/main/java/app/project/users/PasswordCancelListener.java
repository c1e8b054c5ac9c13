/*
 * Forwards Cancel button clicks to the owning PasswordDialog's onCancel, which sets result 2 and
 * closes.
 */
package app.project.users;

class PasswordCancelListener implements java.awt.event.ActionListener
{
	PasswordCancelListener(PasswordDialog owner)
	{
		this.owner = owner;
	}

	final PasswordDialog owner;

	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		owner.onCancel();
	}
}
