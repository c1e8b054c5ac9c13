/*
 * After a successful reconnect, stores the new connection in the dialog and resends the change
 * with submit; cancelling the reconnect leaves the dialog open and unchanged.
 */
package app.project.users;

import app.connector2.VcsConnection;

class ServerChoiceCallback implements app.checkout.ReconnectCallback
{
	ServerChoiceCallback(PasswordDialog owner)
	{
		this.owner = owner;
	}

	final PasswordDialog owner;

	public void onReconnected(VcsConnection server)
	{
		owner.server = server;
		owner.submit();
	}

	public void onReconnectCancelled() {}
}
