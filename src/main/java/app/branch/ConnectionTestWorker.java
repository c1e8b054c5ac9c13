/*
 * Extends the login dialog so that pressing OK builds a fresh ConnectionSettings from the entered
 * credentials and the current connection type. From those settings it works out a host, port and
 * server location. Valid input is published into the owning ConnectionTester's package-private
 * fields and closes the dialog. Invalid input shows a red message instead, and the remember option
 * is hidden.
 */
package app.branch;

import java.awt.Color;

import app.util.PathUtils;
import app.net.session.ProjectSource;
import app.vcs.model.ConnectionSettings;
import app.util.Logger;
import client.login.LoginDialog;
import model.support.HashCombiner;
import teamwork.update.ProjectContext;

class ConnectionTestWorker extends LoginDialog
{
	final ConnectionTester owner;

	ConnectionTestWorker( ConnectionTester owner, ConnectionSettings repository, boolean viewOnly, ProjectContext projectContext )
	{
		super( repository, viewOnly, projectContext );
		this.owner = owner;
	}

	@Override
	protected void onOk()
	{
		String name = getUserName();

		String password = new String( passwordField.getPassword() );
		// The hash is stored on the owner before validation, so it changes on every OK press,
		// including ones later rejected.
		String hashValue = HashCombiner.combine( password, name );

		ConnectionSettings repo = new ConnectionSettings();
		// The timeout is zeroed before fillSettings, so a type that leaves it at 0 uses the fixed
		// server location below.
		repo.setRetries( 0 );
		repo.setTimeout( 0 );

		repo.setSalt( name );
		repo.setFolder( password );
		repo.setRealm( hashValue );

		this.owner.passwordHash = hashValue;

		this.currentType.fillSettings( repo );

		String location = null;
		String host = repo.getCertificate();
		String port = repo.getDefaultPort();

		boolean pushedRemote = repo.getTimeout() == 0;

		if( pushedRemote ) {
			location = "/vpteamwork/VPTeamworkServer";
		} else
		{
			String url = repo.getScheme();
			boolean badUrl = true;

			// Split "http://host[:port]/path" into host, port and server location
			if( (url != null) && (!url.trim().equals("")) )
				try
				{
					String[] split;
					if( url.startsWith("http://") )
					{
						url = url.substring("http://".length());
						int endIndex = url.indexOf("/");
						if (endIndex != -1)
						{
							split = new String[] { url.substring(0, endIndex) };

							location = url.substring(endIndex);
							location = PathUtils.join(location, "VPTeamworkServer");

							int portIndex = split[0].indexOf(":");
							if (portIndex != -1)
							{
								host = split[0].substring(0, portIndex);
								port = split[0].substring(portIndex + 1);
							} else
							{
								host = split[0];
								port = null;
							}

							badUrl = false;
						}
					}
				}
				catch( Exception e ) {
					Logger.error( e );
				}

		}

		// A blank name, host or location keeps the dialog open, and the owner's result and
		// repository stay unchanged.
		if( (isBlank(name)) || (isBlank(host)) || (isBlank(location)) )
		{
			showMessage( "Input Invalid.", Color.RED );
		}
		else {
			this.owner.repository = repo;

			this.owner.result = new ProjectSource( name, hashValue, password, host, port, location, repo.isCompressed(), repo.getSshKey(), repo.getSecondaryPort(), repo.getNote(), repo.getMirror() );

			// The result code is set on the owner's dialog reference, which is this same dialog.
			this.owner.worker.setResultCode( 0 );
			this.owner.worker.closeDialog();
		}
	}

	private boolean isBlank( String input )
	{
		// Both null and whitespace-only strings count as blank.
		return (input == null) || (input.trim().equals(""));
	}

	@Override
	protected boolean showRememberOption()
	{
		return false;
	}

}
