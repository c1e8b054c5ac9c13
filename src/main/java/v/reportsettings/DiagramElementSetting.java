/*
 * Holds one element's report settings: a key, a generate flag (true by default) and a diagram
 * element. The element is either set directly or looked up on demand from an id bound with a
 * project, which bindElementId must supply before getElement can resolve it.
 */
package v.reportsettings;

import app.settings.ElementSettings;
import com.vp.plugin.diagram.IDiagramElement;

import app.diagram.DiagramUtil;
import app.util.IdGenerator;
import app.project.Project2;
import app.diagram.DiagramElement;

public class DiagramElementSetting implements ElementSettings
{
	private final String key;
	private String diagramElementId;
	private Project2 project;
	private DiagramElement element;
	private boolean generate = true;
	private boolean fromDefault = false;

	public DiagramElementSetting()
	{
		this(IdGenerator.nextId());
		// Only settings made with a generated key are marked as coming from defaults;
		// writeElementSetting clears the mark when the setting is written.
		this.fromDefault = true;
	}

	public DiagramElementSetting(String key)
	{
		this.key = key;
	}

	public DiagramElement getElement()
	{
		// The lookup runs only while nothing is cached and an id was bound; a found element is
		// cached, while a null result leads to another lookup on the next call.
		if (element == null && diagramElementId != null)
		{
			element = project.getDiagramModel().findElement(diagramElementId);
		}
		return element;
	}
	
	public IDiagramElement getDiagramElement()
	{
		return DiagramUtil.toPluginElement(getElement());
	}

	public void setElement(DiagramElement element)
	{
		this.element = element;
	}
	
	public void bindElementId(String diagramElementId, Project2 project)
	{
		this.diagramElementId = diagramElementId;
		this.project = project;
	}

	public boolean getGenerate()
	{
		return generate;
	}

	public void setGenerate(boolean generate)
	{
		this.generate = generate;
	}

	public String getKey()
	{
		return key;
	}

	public boolean isFromDefault()
	{
		return fromDefault;
	}

	public void clearFromDefault()
	{
		this.fromDefault = false;
	}
}
