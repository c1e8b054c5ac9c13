/*
 * Moves Perforce server, user and client values between a RevisionItem settings module and
 * subclass accessors under type ID 3. loadSettings reads the given module, or the manager's stored
 * state when the module is another type, fills a blank server from PerforceUtils and then calls
 * all three setters; saveSettings copies the three getters onto a RevisionItem and ignores other
 * module types.
 */
package scm.provider;

import app.model8.VcsModule;
import app.remote.RevisionItem;
import app.sync2.TeamworkManager;
import teamwork.ui.PerforceUtils;

/**
 * A base class for Perforce settings providers.
 */
public abstract class PerforceProvider implements ScmProvider {
	
    /**
     * The Perforce provider has a type ID of 3.
     * @see ScmProvider#getTypeId()
     */
    public final int getTypeId() {
        return 3;
    }

    public VcsModule createSettings() {
    	return new RevisionItem();
    }
    
	/**
	 * @see ScmProvider#getName()
	 */
	public final String getName() {
		return "Perforce";
	}

	protected abstract void setServer( String server );
	
	protected abstract String getServer();
	
	protected abstract void setUser(String user);
	
	protected abstract String getUser();
	
	protected abstract void setClient(String client);
	
	protected abstract String getClient();
	
	/**
	 * @see ScmProvider#loadSettings(VcsModule, TeamworkManager)
	 */
	public final void loadSettings(VcsModule change, TeamworkManager manager) {
		String server = null;
		String user = null;
		String client = null;
		// When the fallback state is not a RevisionItem either, user and client stay null and the
		// server takes the located default below.
		if ( !(change instanceof RevisionItem ) ) change = manager.getStateAt(getTypeId());
		if ( change instanceof RevisionItem ) {
			RevisionItem config = (RevisionItem)change;
			server = config.getRevisionTag();
			user = config.getLocalPath();
			client = config.getRemotePath();
		}
		// Whitespace-only text counts as blank here, so it is replaced rather than kept.
		if ( server == null || server.trim().equals("") ) {
			server = PerforceUtils.findP4Path();
		}
		setServer( server );
		setUser( user );
		setClient( client );
	}

	/**
	 * @see ScmProvider#saveSettings(VcsModule)
	 */
	public final void saveSettings(VcsModule change) {
		if ( change instanceof RevisionItem ) {
			RevisionItem config = (RevisionItem)change;
			String server = getServer();
			String user = getUser();
			String client = getClient();
			config.setRevisionTag(server);
			config.setLocalPath(user);
			config.setRemotePath(client);
		}
	}
}
