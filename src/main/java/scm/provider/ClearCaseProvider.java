/*
 * Maps a ClearCase view path and config spec between a BranchRef settings module and the accessors
 * a subclass implements. loadSettings falls back to the manager's stored state for type 4 when it
 * is given another module type, then pushes both values into the subclass; saveSettings reads them
 * back and writes them onto the module.
 */
package scm.provider;

import app.location.BranchRef;
import app.model8.VcsModule;
import app.sync2.TeamworkManager;

/**
 * A base class for ClearCase settings providers. 
 */
public abstract class ClearCaseProvider implements ScmProvider {

	/**
	 * @see ScmProvider#getTypeId()
	 */
    public final int getTypeId() {
        return 4;
    }

    /**
     * @see ScmProvider#createSettings()
     */
	public VcsModule createSettings() {
		return new BranchRef();
	}
	
	/**
	 * @see ScmProvider#getName()
	 */
	public final String getName() {
		return "ClearCase";
	}

	protected abstract void setViewPath(String viewPath);

	protected abstract String getViewPath();

	protected abstract void setConfigSpec(String configSpec);

	protected abstract String getConfigSpec();

	/**
	 * @see ScmProvider#loadSettings(VcsModule, TeamworkManager)
	 */
	public final void loadSettings(VcsModule change, TeamworkManager manager) {
		String viewPath = null;
		String configSpec = null;
		// If neither the given module nor the stored state is a BranchRef, both values stay null
		// and the two setters below receive null.
		if ( !(change instanceof BranchRef ) ) change = manager.getStateAt(getTypeId());
		if ( change instanceof BranchRef ) {
			BranchRef config = (BranchRef)change;
			viewPath = config.getBranch();
			configSpec = config.getTag();
		}
		setViewPath( viewPath );
		setConfigSpec( configSpec );
	}

	/**
	 * @see ScmProvider#saveSettings(VcsModule)
	 */
	public final void saveSettings(VcsModule change) {
		if ( change instanceof BranchRef ) {
			BranchRef config = (BranchRef)change;
			String viewPath = getViewPath();
			String configSpec = getConfigSpec();
			config.setBranch( viewPath );
			config.setTag( configSpec );
		}
	}
}
