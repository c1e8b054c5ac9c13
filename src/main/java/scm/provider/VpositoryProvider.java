/*
 * Edits settings for the hosted VPository service under type ID 0, where the module keeps only a
 * tenant name and the other values live in the ProxySettings instance. loadSettings reads the
 * tenant from the given module or the manager's stored state, and the proxy values from
 * ProxySettings. saveSettings writes VPository mode, derives host and context path from the
 * tenant, clears port and data dir, then updates and saves the proxy settings. saveDebugSettings
 * does the same but takes the context path from its argument.
 */
package scm.provider;

import app.model8.VcsModule;
import app.sync2.TeamworkManager;
import app.vcs.sync.ServerInfo;
import app.vcs.sync.ServerType;
import app.util.Logger;
import resources.ProxySettings;

/**
 * A provider for VPository access. 
 */
public abstract class VpositoryProvider implements ScmProvider {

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

	protected abstract void setTenant( String tenant );
	
	protected abstract String getTenant();

	protected abstract void setKeepAlive(boolean keepAlive);

	protected abstract boolean isKeepAlive();

	protected abstract void setUser( String user );
	
	protected abstract String getUser();

	protected abstract void setPort( String port );

	protected abstract String getPort();

	protected abstract void setTimeout( String timeout );

	protected abstract String getTimeout();

	protected abstract void setRetries( String retries );
	
	protected abstract String getRetries();

	/**
	 * @see ScmProvider#loadSettings(VcsModule, TeamworkManager)
	 */
	public final void loadSettings(VcsModule module, TeamworkManager manager) {
		String vpTenant = null;
		boolean vpKeepAlive = false;
		String vpUser = null;
		String vpPassword = null;
		String vpTimeout = null;
		String vpRetries = null;
		// Proxy values are read only inside this branch, so with no ServerInfo the tenant and all
		// proxy fields are passed on as null and keep-alive as false.
		if ( !(module instanceof ServerInfo ) ) module = manager.getStateAt(getTypeId());
		if ( module instanceof ServerInfo ) {
			ServerInfo config = (ServerInfo)module;
			vpTenant = config.getTenant();
			ProxySettings s = ProxySettings.getInstance();
			vpKeepAlive = s.isEnabled();
			vpUser = s.getHost();
			vpPassword = String.valueOf( s.getPort() );
			vpTimeout = s.getUser();
			vpRetries = s.getPassword();
		}
		
		setTenant( vpTenant );
		setKeepAlive(vpKeepAlive);
		setUser(vpUser);
		setPort(vpPassword);
		setTimeout(vpTimeout);
		setRetries(vpRetries);
	}

    /**
     * @see ScmProvider#saveSettings(VcsModule)
     */
    public final void saveSettings(VcsModule change) {
		if ( change instanceof ServerInfo ) {
			ServerInfo config = (ServerInfo)change;
			String vpTenant = getTenant();
			boolean vpKeepAlive = isKeepAlive();
			String vpUser = getUser();
			String vpPassword = getPort();
			int vpProxyPort = vpPassword != null && vpPassword.length() != 0 ? Integer.parseInt( vpPassword ) : 0;
			String vpTimeout = getTimeout();
			String vpRetries = getRetries();
			config.setMode(ServerType.VPository);

			// The host and the context path below are set only when the tenant is not empty.
			config.setHost(vpTenant != null && vpTenant.length() > 0 ? vpTenant + ".cloudrepo.example" : null);
			// Port and data dir are always written as null in this mode, whatever the module held
			// before.
			config.setPort(null);
			config.setTenant(vpTenant);

			if ( vpTenant != null && vpTenant.length() > 0 ) {
				config.setContextPath("https://" + vpTenant + ".cloudrepo.example/vpteamwork/");
			} else {
				config.setContextPath(null);
			}
			config.setDataDir(null);

			ProxySettings s = ProxySettings.getInstance();
			s.setEnabled( vpKeepAlive );
			s.setHost( vpUser );
			// A blank proxy port is saved as 0; text that is not a number throws
			// NumberFormatException before the module has been changed.
			s.setPort( vpProxyPort );
			s.setUser( vpTimeout );
			s.setPassword( vpRetries );
			s.save();
		}
    }
    
    /**
     * Saves the settings using the given URL instead of the tenant's address.
     */
    @Deprecated
    public final void saveDebugSettings(VcsModule change, String debugPoint) {
		// Unlike saveSettings, this leaves host and port unchanged on the module and takes the
		// context path from debugPoint instead of the tenant.
		if ( change instanceof ServerInfo ) {
			ServerInfo config = (ServerInfo)change;
			String vpTenant = getTenant();
			boolean vpKeepAlive = isKeepAlive();
			String vpUser = getUser();
			String vpPassword = getPort();
			int vpProxyPort = vpPassword != null && vpPassword.length() != 0 ? Integer.parseInt( vpPassword ) : 0;
			String vpTimeout = getTimeout();
			String vpRetries = getRetries();
			config.setMode(ServerType.VPository);
			config.setTenant(vpTenant);
			config.setContextPath(debugPoint);
			// The log line runs after the context path is set, so it shows the URL the module
			// reports for the debug address.
			Logger.debug(">>> using debug VPository: " + config.getUrl());
			config.setDataDir(null);

			ProxySettings s = ProxySettings.getInstance();
			s.setEnabled( vpKeepAlive );
			s.setHost( vpUser );
			// As in saveSettings, a blank port is stored as 0, and non-numeric text has already
			// thrown before the module was changed.
			s.setPort( vpProxyPort );
			s.setUser( vpTimeout );
			s.setPassword( vpRetries );
			s.save();
		}
    }
}
