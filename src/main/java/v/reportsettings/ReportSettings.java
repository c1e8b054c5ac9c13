/*
 * Bundles the per-diagram settings with a filter holder that is created on demand.
 */
package v.reportsettings;

/**
 * Contains external settings and settings for diagrams.
 */
public class ReportSettings
{
	private DiagramSetting[] diagramSettings;
	private app.lorvirio.FilterHolder externalSettings;

	public DiagramSetting[] getDiagramSettings()
	{
		return diagramSettings;
	}

	public void setDiagramSettings(DiagramSetting[] diagramSettings)
	{
		this.diagramSettings = diagramSettings;
	}

	public app.lorvirio.FilterHolder getExternalSettings(boolean create)
	{
		// A holder is created only on request: readSettings asks with true, while writeSettings
		// asks with false and so writes no filters when none exist.
		if (externalSettings == null && create)
		{
			externalSettings = new app.lorvirio.FilterHolder();
		}
		return externalSettings;
	}

	public void setExternalSettings(app.lorvirio.FilterHolder externalSettings)
	{
		this.externalSettings = externalSettings;
	}
}
