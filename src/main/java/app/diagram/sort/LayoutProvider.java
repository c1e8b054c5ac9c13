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
}
