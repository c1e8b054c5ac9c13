/*
 * Moves a Subversion URL and path between a LinkInfo settings module and subclass accessors under
 * type ID 1, loading from the given module or the manager's stored state and saving only into a
 * LinkInfo.
 */
package scm.provider;

import app.model8.VcsModule;
import app.sync2.TeamworkManager;
import v.nodes2.LinkInfo;
import teamwork.ui.SvnLocator;

public abstract class SubversionProvider implements ScmProvider {

    public final int getTypeId() {
        return 1;
    }

    public VcsModule createSettings() {
    	return new LinkInfo();
    }
    
	public final String getName() {
		return "Subversion";
	}

	protected abstract void setUrl( String url );
	
	protected abstract String getUrl();

	protected abstract void setPath( String path );
	
	protected abstract String getPath();
	
	public final void loadSettings(VcsModule change, TeamworkManager manager) {
		String svnURL = null;
		String svnPath = null;
		if ( !(change instanceof LinkInfo ) ) change = manager.getStateAt(getTypeId());
		if ( change instanceof LinkInfo ) {
			LinkInfo config = (LinkInfo)change;
			svnURL = config.getUrl();
			svnPath = config.getLabel();
		}
		// Only the path gets a default from SvnLocator when it is null or blank; a missing URL
		// stays null and is passed to setUrl as null.
		if ( svnPath == null || svnPath.trim().equals("") ) {
			svnPath = SvnLocator.findSvnPath();
		}
		setUrl( svnURL );
		setPath( svnPath );
	}

	public final void saveSettings(VcsModule change) {
		if ( change instanceof LinkInfo ) {
			LinkInfo config = (LinkInfo)change;
			String svnURL = getUrl();
			String svnPath = getPath();
			config.setUrl(svnURL);
			config.setLabel(svnPath);
		}
	}

}
