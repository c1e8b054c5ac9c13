/*
 * Callback contract, extending ProjectActions, for setting up a given LoginDialog.
 */
package client.login;

import app.branch.ProjectActions;

public interface LoginDialogInitializer extends ProjectActions {
	public void initDialog(LoginDialog dialog);
}
