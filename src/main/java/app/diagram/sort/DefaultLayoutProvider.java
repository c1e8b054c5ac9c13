package app.diagram.sort;

import v.reportsettings.ReportSettings;

/**
 * Layout provider that is always enabled
 * 
 */
class DefaultLayoutProvider implements LayoutProvider
{
	/**
	 * Layout settings supplied at construction
	 */
	private final ReportSettings layout;
	
	/**
	 * Construct the layout provider wit the layout object
	 * @param ps layout settings
	 */
	public DefaultLayoutProvider(ReportSettings ps)
	{
		// The settings are stored as given and may be null. isEnabled still returns true.
		this.layout = ps;
	}

	/**
	 * Indicate that the layout should be used
	 * @return always true
	 */
	public boolean isEnabled() 
	{
		return true;
	}

	/**
	 * Obtain the report settings object
	 * @return ReportSettings supplied at construction
	 */
	public ReportSettings getLayout() 
	{
		return layout;
	}
}
