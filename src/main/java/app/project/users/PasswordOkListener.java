/*
 * Forwards OK button clicks to validateAndSubmit, so subclass overrides of that method take
 * effect.
 */
package app.project.users;

class PasswordOkListener implements java.awt.event.ActionListener
{
	PasswordOkListener(PasswordDialog owner)
	{
		this.owner = owner;
	}

	final PasswordDialog owner;

	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		owner.validateAndSubmit();
	}
}
