package scm.provider;

import app.model8.ModuleChange;
import app.model8.VcsModule;
import app.sync2.TeamworkManager;

/**
 * <p>An interface to be implemented by providers which edit the settings of a version control system.
 */
public interface ScmProvider {
	/**
	 * Returns the type identifier of the provider.
	 * @return the type identifier
	 */
	int getTypeId();

	/**
	 * Returns a new, empty settings module of the type this provider reads and writes in
	 * loadSettings and saveSettings.
	 */
	VcsModule createSettings();
	
	/**
	 * @return the name of the provider
	 */
	String getName();
	
	/**
	 * Loads the settings from the given module, or from the manager's state for this type
	 * if the module is of another type. 
	 * @param change the module to load from
	 * @param manager the manager supplying the fallback state
	 */
	void loadSettings(VcsModule change, TeamworkManager manager);
	
	/**
	 * Save configuration settings in the given module.
	 * @param change the module to save to
	 */
	void saveSettings(VcsModule change);
	
	/**
	 * Called before the provider is used; release is its counterpart.
	 */
	void initialize();
	
	void release();

	/**
	 * Returns true if the given module is supported by the receiving provider.
	 */
	boolean supports(ModuleChange module);
}
