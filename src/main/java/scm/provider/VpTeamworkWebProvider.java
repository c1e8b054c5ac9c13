/*
 * Edits Teamwork settings for a server reached through a web server under type ID 0, keeping the
 * URL and user in a ServerInfo module and the proxy values in the ProxySettings instance.
 * loadSettings reads the given module or the manager's stored state, falls back to a fixed local
 * URL when none is set, and passes the values to the subclass. saveSettings writes WebServer mode,
 * parses host and port out of the URL, and then updates and saves the proxy settings.
 */
package scm.provider;

import app.model8.VcsModule;
import app.sync2.TeamworkManager;
import app.vcs.sync.ServerInfo;
import app.vcs.sync.ServerType;
import resources.ProxySettings;

/**
 * A provider for Teamwork server access through a web server. 
 */
@Deprecated
public abstract class VpTeamworkWebProvider implements ScmProvider {

	/**
	 * @see ScmProvider#getTypeId()
	 */
    public final int getTypeId() {
        return 0;
    }

    public VcsModule createSettings() {
    	return new ServerInfo();
    }
    
	/**
	 * @see ScmProvider#getName()
	 */
	public final String getName() {
		return "VP Teamwork Server";
	}

	protected abstract void setUrl( String url );
	
	protected abstract String getUrl();

	protected abstract void setUser( String user );
	
	protected abstract String getUser();

	protected abstract void setKeepAlive(boolean keepAlive);

	protected abstract boolean isKeepAlive();

	protected abstract void setPassword( String password );
	
	protected abstract String getPassword();

	protected abstract void setPort( String port );

	protected abstract String getPort();

	/**
	 * @see ScmProvider#loadSettings(VcsModule, TeamworkManager)
	 */
	public final void loadSettings(VcsModule module, TeamworkManager manager) {
		String vpUrl = null;
		String vpUser = null;
		boolean vpKeepAlive = false;
		String vpPassword = null;
		String vpPort = null;
		if ( !(module instanceof ServerInfo ) ) module = manager.getStateAt(getTypeId());
		if ( module instanceof ServerInfo ) {
			ServerInfo config = (ServerInfo)module;
			vpUrl = config.getUrl();
			vpUser = config.getUser();
			ProxySettings s = ProxySettings.getInstance();
			vpKeepAlive = s.isEnabled();
			vpPassword = s.getHost();
			vpPort = String.valueOf( s.getPort() );
		}
		// Blank or whitespace-only URLs, including the null left when no ServerInfo was found, are
		// replaced by the fixed default.
		if ( vpUrl == null || vpUrl.trim().length() == 0 ) {
			vpUrl = "http://localhost/vpteamwork/";
		}
		setUrl( vpUrl );
		setUser(vpUser);
		setKeepAlive(vpKeepAlive);
		setPassword(vpPassword);
		setPort(vpPort);
	}

	/**
	 * @see ScmProvider#saveSettings(VcsModule)
	 */
	public final void saveSettings(VcsModule change) {
		if ( change instanceof ServerInfo ) {
			ServerInfo config = (ServerInfo)change;
			String vpUrl = getUrl();
			String vpDataDir = null;
			// Only an https URL sets the data dir, to the scheme text itself; any other URL writes
			// it as null.
			if ( vpUrl != null && vpUrl.startsWith("https://") ) {
				vpDataDir = "https://";
			}
			String vpUser = getUser();
			boolean vpKeepAlive = isKeepAlive();
			String vpPassword = getPassword();
			String vpPort = getPort();
			int vpProxyPort = vpPort != null && vpPort.length() != 0 ? Integer.parseInt( vpPort ) : 0;
			
			config.setMode( ServerType.WebServer );

			// extract host and port from URL
			String psHost = vpUrl;
			String psPort = null;
			if ( psHost.startsWith( "http" + "://" ) ) {
				psHost = psHost.substring( ( "http" + "://" ).length() );
			} else if ( psHost.startsWith( "https" + "://" ) ) {
					psHost = psHost.substring( ( "https" + "://" ).length() );
			}
			// Worked case: after the scheme is dropped, h:8080/vp/ is cut at the first slash to
			// h:8080 and split at the colon into host h and port 8080; a URL with no colon gives a
			// null port.
			int portIndex = psHost.indexOf( "/" );
			if ( portIndex != -1 ) {
				// strip path from URL
				psHost = psHost.substring( 0, portIndex );
			}
			// extract port from URL
			portIndex = psHost.indexOf( ":" );
			if ( portIndex != -1 ) {
				psPort = psHost.substring( portIndex + 1 );
				// extract host from URL
				psHost = psHost.substring( 0, portIndex );
			}
			// store host and port for web server
			config.setHost(psHost);
			config.setPort(psPort);
			// The untouched URL, scheme and path included, is kept as the context path beside the
			// parsed host and port.
			config.setContextPath(vpUrl);
			config.setDataDir(vpDataDir);
			
			config.setUser(vpUser);
			
			ProxySettings s = ProxySettings.getInstance();
			s.setEnabled( vpKeepAlive );
			s.setHost( vpPassword );
			// A blank proxy port is saved as 0; text that is not a number throws before the module
			// has been changed.
			s.setPort( vpProxyPort );
			s.save();
		}
	}
	
}
