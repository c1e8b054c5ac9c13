package app.diagram.sort;

import v.reportsettings.ReportSettings;

/**
 * Indicate availability of a ReportSettings object
 * 
 */
public interface LayoutProvider 
{
	/**
	 * Indicate whether this layout should be used, or should we resort to defaults?
	 * @return true if settings are available
	 */
	public boolean isEnabled();
	
	/**
	 * Obtain the ReportSettings object (if available)
	 */
	public ReportSettings getLayout();

	/** Whether the run uses the settings given rather than asking the user: the settings are used. */
	default boolean isCustomOptions()
	{
		return isEnabled();
	}

	/** Whether failures are only logged, not shown: a run with its own settings shows no dialogs. */
	default boolean isQuiet()
	{
		return isEnabled();
	}
}
