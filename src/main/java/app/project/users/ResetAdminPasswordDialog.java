/*
 * Reuses the password reset dialog unchanged apart from the administrator title.
 */
package app.project.users;

import app.checkout.ProjectHost;
import app.connector2.VcsConnection;

public class ResetAdminPasswordDialog extends PasswordDialog
{
	private VcsConnection server2 = null;
	private  java.lang.String userName2 = null;

	public ResetAdminPasswordDialog(
		VcsConnection server, java.lang.String name, ProjectHost context)
	{
		super(server, name, context);

		setDialogTitle("Reset Administrator Password");
	}

}
