/*
 * Holds the state for one export run. It keeps the archiver, project and definition set by the
 * ProcessArchiver constructor, plus the model cache set during build. The store, dispatcher,
 * export context and namer are created together with the context, so their getters never return
 * null. Exporter, model, definition and project stay null until their setters run.
 */
package app.context;

import v.jpdl.ExportContext;
import v.jpdl.ExportDispatcher;
import v.model.DiagramExporter;
import v.model.DocumentData;
import v.model.EditorContext2;
import app.node.ModelCache;
import v.util.UniqueNamer;

public class ProcessContext
{
	private ProcessArchiver exporter;
	private ModelCache model;
	private DiagramExporter definition;
	private EditorContext2 project;
	/**
	 * Collects every export output as name and content pairs, so callers read results here after
	 * build().
	 */
	private DocumentData store = new DocumentData();
	private ExportDispatcher result = new ExportDispatcher();
	private ExportContext image = new ExportContext();
	private UniqueNamer settings = new UniqueNamer();

	public void setExporter(ProcessArchiver exporter)
	{
		this.exporter = exporter;
	}

	public ProcessArchiver getExporter()
	{
		return exporter;
	}

	public void setModel(ModelCache model)
	{
		this.model = model;
	}

	public ModelCache getModel()
	{
		return model;
	}

	public void setDefinition(DiagramExporter definition)
	{
		this.definition = definition;
	}

	public DiagramExporter getDefinition()
	{
		return definition;
	}

	public void setProject(EditorContext2 project)
	{
		this.project = project;
	}

	public EditorContext2 getProject()
	{
		return project;
	}

	public DocumentData getStore()
	{
		return store;
	}

	public ExportDispatcher getResult()
	{
		return result;
	}

	public ExportContext getImage()
	{
		return image;
	}

	public UniqueNamer getSettings()
	{
		return settings;
	}
}
