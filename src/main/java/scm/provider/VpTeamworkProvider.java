/*
 * Edits Teamwork server settings for either a standalone server or one reached through a web
 * server, splitting them between a ServerInfo module and the ProxySettings instance. loadSettings
 * reads the module (or the manager's stored state for type 0) plus the proxy values and passes
 * them all to the subclass setters. saveSettings asks isWebServer() which mode to write and stores
 * host and port either as entered or parsed out of the URL. It then writes the proxy values and
 * calls save() on ProxySettings.
 */
package scm.provider;

import app.model8.VcsModule;
import app.sync2.TeamworkManager;
import app.vcs.sync.ServerInfo;
import app.vcs.sync.ServerType;
import resources.ProxySettings;

/**
 * A provider for Teamwork server access, either standalone or through a web server. 
 */
public abstract class VpTeamworkProvider implements ScmProvider {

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

	protected abstract void setHost(String host);

	protected abstract String getHost();

	protected abstract void setUser( String user );
	
	protected abstract String getUser();

	protected abstract void setUrl( String url );
	
	protected abstract String getUrl();

	protected abstract void setProject( String project );
	
	protected abstract String getProject();

	protected abstract void setKeepAlive(boolean keepAlive);

	protected abstract boolean isKeepAlive();

	protected abstract void setPassword( String password );
	
	protected abstract String getPassword();

	protected abstract void setPort( String port );

	protected abstract String getPort();

	protected abstract void setTimeout( String timeout );

	protected abstract String getTimeout();

	protected abstract void setRetries( String retries );
	
	protected abstract String getRetries();

	protected abstract boolean isWebServer();

	/**
	 * @see ScmProvider#loadSettings(VcsModule, TeamworkManager)
	 */
	public final void loadSettings(VcsModule module, TeamworkManager manager) {
		String vpHost = null;
		String vpPort = null;
		String vpUser = null;
		String vpUrl = null;
		String vpProject = null;
		boolean vpKeepAlive = false;
		String vpPassword = null;
		
		String vpTimeout = null;
		String vpRetries = null;
		// Proxy values are read only when a ServerInfo is found, so without one the keep-alive
		// flag stays false and the other proxy fields stay null.
		if ( !(module instanceof ServerInfo ) ) module = manager.getStateAt(getTypeId());
		if ( module instanceof ServerInfo ) {
			ServerInfo config = (ServerInfo)module;
			vpHost = config.getHost();
			vpPort = config.getPort();
			vpUrl = config.getUrl();
			vpProject = config.getUser();
			ProxySettings s = ProxySettings.getInstance();
			vpKeepAlive = s.isEnabled();
			vpPassword = s.getHost();
			// String.valueOf turns the stored proxy port into text, so a port of 0 reaches the
			// subclass as the text 0 and parses back to 0 on save.
			vpUser = String.valueOf( s.getPort() );
			vpTimeout = s.getUser();
			vpRetries = s.getPassword();
		}
		// The default URL is applied even when no ServerInfo was found, so the subclass always
		// receives a non-blank URL.
		if ( vpUrl == null || vpUrl.trim().length() == 0 ) {
			vpUrl = "http://localhost/vpteamwork/";
		}
		
		setHost( vpHost );
		setUser( vpPort );
		setUrl( vpUrl );
		setProject( vpProject );
		setKeepAlive( vpKeepAlive );
		setPassword( vpPassword );
		setPort( vpUser );
		setTimeout( vpTimeout );
		setRetries( vpRetries );
	}

	/**
	 * @see ScmProvider#saveSettings(VcsModule)
	 */
	public final void saveSettings(VcsModule change) {
		if ( change instanceof ServerInfo ) {
			ServerInfo config = (ServerInfo)change;
			boolean vpWebserver = isWebServer();
			String vpProject = getProject();
			boolean vpKeepAlive = isKeepAlive();
			String vpPassword = getPassword();
			String vpUser = getPort();
			int vpProxyPort = vpUser != null && vpUser.length() != 0 ? Integer.parseInt( vpUser ) : 0;
			String vpTimeout = getTimeout();
			String vpRetries = getRetries();

			String vpHost = null;
			String vpPort = null;
			String vpUrl = null;
			String vpDataDir = null;
			
			// set mode dependent on server
			if ( vpWebserver ) {
				config.setMode(ServerType.WebServer);
			} else {
				config.setMode(ServerType.Standalone);
			}
			
			if ( vpWebserver ) {
				vpUrl = getUrl();
				// An https URL is marked by storing the scheme text as the data dir; any other URL
				// leaves the data dir null.
				if ( vpUrl != null && vpUrl.startsWith("https://") ) {
					vpDataDir = "https://";
				}
			} else {
				// In standalone mode the context path and data dir are never set here, so they
				// keep whatever the module already held.
				vpHost = getHost();
				vpPort = getUser();
			}
			
			if ( !vpWebserver ) {
				// store host and port for standalone server
				config.setHost(vpHost);
				config.setPort(vpPort);
			} else {
				// extract host and port from URL
				String psHost = vpUrl;
				String psPort = null;
				if ( psHost.startsWith( "http" + "://" ) ) {
					psHost = psHost.substring( ( "http" + "://" ).length() );
				} else if ( psHost.startsWith( "https" + "://" ) ) {
					psHost = psHost.substring( ( "https" + "://" ).length() );
				}
				// Worked case: with the scheme removed, h:8080/vp/ is cut at the first slash to
				// h:8080, then split at the colon into host h and port 8080; with no colon the
				// port stays null.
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
				config.setContextPath(vpUrl);
				config.setDataDir(vpDataDir);
			}

			config.setUser(vpProject);
			ProxySettings s = ProxySettings.getInstance();
			s.setEnabled( vpKeepAlive );
			s.setHost( vpPassword );
			// A blank proxy port is saved as 0; text that is not a number throws before the module
			// has been updated.
			s.setPort( vpProxyPort );
			
			s.setUser( vpTimeout );
			s.setPassword( vpRetries );
			
			// save() is the last call, made after every proxy field has been set on the instance.
			s.save();
		}
	}
}
