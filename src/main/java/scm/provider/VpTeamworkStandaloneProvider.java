/*
 * Edits standalone Teamwork server settings under type ID 0, with host and port kept in a
 * ServerInfo module and the proxy values in the ProxySettings instance. loadSettings takes the
 * given module or the manager's stored state, reads proxy values only when a ServerInfo is found,
 * and hands everything to the subclass setters. saveSettings writes Standalone mode, then host,
 * port and user, then the proxy fields, and finally calls save().
 */
package scm.provider;

import app.model8.VcsModule;
import app.sync2.TeamworkManager;
import app.vcs.sync.ServerInfo;
import app.vcs.sync.ServerType;
import resources.ProxySettings;

/**
 * A provider for standalone Teamwork server access. 
 */
@Deprecated
public abstract class VpTeamworkStandaloneProvider implements ScmProvider {

	/**
	 * The standalone provider has a type ID of 0.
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

	protected abstract void setKeepAlive(boolean keepAlive);

	protected abstract boolean isKeepAlive();

	protected abstract void setProject( String project );
	
	protected abstract String getProject();

	protected abstract void setPort( String port );

	protected abstract String getPort();

	/**
	 * @see ScmProvider#loadSettings(VcsModule, TeamworkManager)
	 */
	public final void loadSettings(VcsModule module, TeamworkManager manager) {
		String vpHost = null;
		String vpPort = null;
		String vpUser = null;
		boolean vpKeepAlive = false;
		String vpProject = null;
		String vpPassword = null;
		// No default URL is supplied here, so without a ServerInfo every text field is set to null
		// and keep-alive to false.
		if ( !(module instanceof ServerInfo ) ) module = manager.getStateAt(getTypeId());
		if ( module instanceof ServerInfo ) {
			ServerInfo config = (ServerInfo)module;
			vpHost = config.getHost();
			vpPort = config.getPort();
			vpUser = config.getUser();
			ProxySettings s = ProxySettings.getInstance();
			vpKeepAlive = s.isEnabled();
			vpProject = s.getHost();
			// The stored proxy port arrives as its decimal text, for example 0 rather than an
			// empty field.
			vpPassword = String.valueOf( s.getPort() );
		}
		
		setHost( vpHost );
		setUser( vpPort );
		setUrl( vpUser );
		setKeepAlive( vpKeepAlive );
		setProject( vpProject );
		setPort( vpPassword );
	}

	/**
	 * @see ScmProvider#saveSettings(VcsModule)
	 */
	public final void saveSettings(VcsModule change) {
		if ( change instanceof ServerInfo ) {
			ServerInfo config = (ServerInfo)change;
			String vpHost = getHost();
			String vpPort = getUser();
			String vpUser = getUrl();
			boolean vpKeepAlive = isKeepAlive();
			String vpProject = getProject();
			String vpPassword = getPort();
			int vpProxyPort = vpPassword != null && vpPassword.length() != 0 ? Integer.parseInt( vpPassword ) : 0;
			
			// Mode is forced to Standalone on every save, and no context path or data dir is
			// written, so earlier values stay on the module.
			config.setMode(ServerType.Standalone);
			config.setHost(vpHost);
			config.setPort(vpPort);
			config.setUser(vpUser);
			
			ProxySettings s = ProxySettings.getInstance();
			s.setEnabled( vpKeepAlive );
			s.setHost( vpProject );
			// An empty or null port is saved as 0. Text that is not a number throws
			// NumberFormatException before the module has been updated.
			s.setPort( vpProxyPort );
			s.save();
		}
	}

}
