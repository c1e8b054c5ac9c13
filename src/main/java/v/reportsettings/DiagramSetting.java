/*
 * Holds one diagram's report settings, keyed by a fixed setting id: the diagram, its element
 * settings and a sorting code.
 */
package v.reportsettings;

import com.vp.plugin.diagram.IDiagramUIModel;

import v.bcf.DiagramUIUtil;
import app.util.IdGenerator;
import app.diagram.Diagram2;

public class DiagramSetting
{
	private final String settingId;
	private Diagram2 diagramUIModel;
	private DiagramElementSetting[] elementSettings;
	/**
	 * Matches the default readDiagramSetting uses when the sorting attribute is absent.
	 */
	private int sorting = 11;

	public DiagramSetting()
	{
		this(IdGenerator.nextId());
	}

	public DiagramSetting(String settingId)
	{
		this.settingId = settingId;
	}

	public Diagram2 getDiagramUIModel()
	{
		return diagramUIModel;
	}
	
	public IDiagramUIModel getUIModel()
	{
		return DiagramUIUtil.toPluginModel(diagramUIModel);
	}

	public void setDiagramUIModel(Diagram2 diagramUIModel)
	{
		this.diagramUIModel = diagramUIModel;
	}

	public int getSorting()
	{
		return sorting;
	}

	public void setSorting(int sorting)
	{
		this.sorting = sorting;
	}

	public DiagramElementSetting[] getElementSettings()
	{
		// May stay null: readDiagramSetting sets it only when at least one element setting was
		// read, and writeDiagramSetting then adds no element section.
		return elementSettings;
	}

	public void setElementSettings(DiagramElementSetting[] elementSettings)
	{
		this.elementSettings = elementSettings;
	}

	public String getSettingId()
	{
		return settingId;
	}
}
