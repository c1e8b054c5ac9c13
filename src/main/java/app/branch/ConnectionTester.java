/*
 * Holds a ConnectionTestWorker and the values it publishes. runTest calls onLayoutReady on the
 * worker; a valid OK there fills result and repository. passwordHash is set on every OK attempt,
 * and each getter returns null until the worker has set its field.
 */
package app.branch;

import app.net.session.ProjectSource;
import app.vcs.model.ConnectionSettings;
import app.dialog.BaseDialog2;
import client.login.LoginDialog;

public class ConnectionTester
{
	ProjectSource result;

	String passwordHash;

	LoginDialog worker;

	ConnectionSettings repository;

	public ConnectionTester( ConnectionSettings repository )
	{
		this.worker = new ConnectionTestWorker( this, repository, false, null );
	}

	public ProjectSource getResult()
	{
		return this.result;
	}

	public String getPasswordHash() {
		return this.passwordHash;
	}

	public ConnectionSettings getRepository() {
		return this.repository;
	}

	public BaseDialog2 getWorker()
	{
		return this.worker;
	}

	public void runTest()
	{
		this.worker.onLayoutReady();
	}
}
