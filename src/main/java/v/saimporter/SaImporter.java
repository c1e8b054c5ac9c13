/*
 * Imports System Architect XML files into a project. runImport marks the import state, mutes
 * project notifications, runs one importer instance and shows its message log. Parsing creates one
 * handler per recognised object, chosen by the object's tag plus minor type, then drives all
 * handlers through four phases in a fixed order (link, resolve, finish, postProcess) and finally
 * runs any registered dispatchers. Handlers call back into resolveModel, resolveDefinition and
 * resolveElement. These reuse models, diagrams and shapes from this run or, through the persisted
 * id mapping, from earlier imports, and create new ones when none is found or the type differs.
 */
package v.saimporter;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import dispatch.Dispatcher;
import app.i18n.LanguageManager;
import app.mapping.IdMapping;
import app.importer.ImportCallback;
import app2.imports.ImportIdMap;
import app.messages.ConnectorMessage;
import app.messages.ErrorMessage;
import app.report.ImportError;
import app.messages.ImportLogger;
import app.report.LogMessage;
import app.message.MessageLog;
import app.util.Logger;
import app.model.EditState;
import app.model.ModelElement3;
import app.project.Project2;
import converters2.Converter;
import converters2.DateConverter;
import converters2.PassThroughConverter;
import converters2.PlainConverter;
import converters2.TimeConverter;
import galnetia.bpmn.ActivityImporter;
import galnetia.bpmn.AssociationEndImporter;
import galnetia.bpmn.AssociationImporter;
import galnetia.bpmn.AttributeImporter;
import galnetia.bpmn.ClassImporter;
import galnetia.bpmn.DataObjectImporter;
import galnetia.bpmn.EventImporter;
import galnetia.bpmn.GatewayImporter;
import galnetia.bpmn.GroupImporter;
import galnetia.bpmn.LaneImporter;
import galnetia.bpmn.MessageFlowImporter;
import galnetia.bpmn.PackageImporter;
import galnetia.bpmn.PoolImporter;
import galnetia.bpmn.SequenceFlowImporter;
import app.diagram.kind.BusinessProcessDiagram;
import app.diagram.kind.ClassDiagram2;
import app.diagram.base.AbstractElement;
import app.diagram.bpmn.AssociationElement;
import app.diagram.bpmn.ClassElement;
import app.diagram.bpmn.DataObjectElement;
import app.diagram.bpmn.EventElement;
import app.diagram.bpmn.GatewayElement;
import app.diagram.bpmn.GroupElement;
import app.diagram.bpmn.LaneElement;
import app.diagram.bpmn.MessageFlowElement;
import app.diagram.bpmn.PackageElement;
import app.diagram.bpmn.PoolElement;
import app.diagram.bpmn.SequenceFlowElement;
import app.diagram.bpmn.TaskElement;
import app.task.BackgroundTask;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
*	Importer for Rational System Architect xml files.
*/
public class SaImporter implements SaTagNames
{
	/**
	* Import xml files in the specified file or directory and add the elements into the project.
	*
	* @param project The project where the imported elements will be added.
	* @param fileOrDirectory An xml file or a directory containing 1 or more xml files to import.
	* @param replaceExisting If true, replace existing elements. If false, leave existing and append duplicative ones.
	* @param skipErrors Whether errors are to be skipped.
	* @param parent Used to center dialogs, if any.
	* @param progressMonitor Callback handed over together with the import log.
	* @param task The task whose progress is updated as the import progresses.
	*/
	public static void runImport(Project2 project,
								 File fileOrDirectory,
								 boolean replaceExisting,
								 boolean skipErrors,
								 Component parent,
								 ImportCallback progressMonitor,
								 BackgroundTask task)
	{
		// The previous importing flag is saved and restored in the outer finally rather than
		// cleared, so an enclosing import keeps its flag set after this one ends.
		boolean wasImporting = EditState.isImporting();
		EditState.setImporting(true);
		try
		{
			// Notifications stay off for the whole import and are restored to their prior state
			// even when showing the log throws.
			boolean wasNotificationEnabled = project.isNotificationEnabled();
			try
			{
				project.setNotificationEnabled(false);
				// One log collects messages from every phase; any Throwable from construction or
				// parsing becomes an error entry, so the log is still shown.
				MessageLog log = new MessageLog();
				try
				{
					SaImporter importer = new SaImporter(project, replaceExisting, skipErrors, log, parent);
					importer.parseFiles(fileOrDirectory, task);
					// The id mapping is saved only after parsing returns normally; if anything
					// throws, mappings made during this run are not persisted.
					importer.importedIds.save(project);
				}
				catch (Throwable ex)
				{
					log.add(new ErrorMessage(ex, true));
				}
				// An empty log gets a completion message, so the log shown to the user always has
				// at least one entry.
				if (log.size() == 0)
				{
					log.add(new LogMessage(1, LanguageManager.getInstance().translate("Rational System Architect Importing Completed.")));
				}
				ImportLogger.showLog(parent,
						 			log,
									progressMonitor,
									project,
									"telelogicimporter.SystemArchitect.log",
									LanguageManager.getInstance().translate("Rational System Architect Importer"));
			}
			finally
			{
				project.setNotificationEnabled(wasNotificationEnabled);
			}
		}
		finally
		{
			EditState.setImporting(wasImporting);

		}
	}

	/**
	 * Handlers keyed by their SAObjId value; a later object with the same id replaces the earlier
	 * entry here, while both stay in the handlers list.
	 */
	private Map<String, AbstractElement> handlersById = new HashMap<String, AbstractElement>();
	/**
	 * Every created handler in creation order; each phase walks this list.
	 */
	private Collection<AbstractElement> handlers = new ArrayList<AbstractElement>();
	/**
	 * Maps "tag minorType" keys, such as "SASymbol Pool", to handler class names.
	 */
	private Map<String, String> typeToClassName = new HashMap<String, String>();
	private final Project2 project;
	private final boolean replaceExisting;
	private final boolean skipErrors;
	private final MessageLog log;
	private final IdMapping importedIds;
	private final Component parentComponent;
	/**
	 * Maps each SAObjId to the element id chosen in createHandler.
	 */
	private final Map<String, String> objectIds = new HashMap<String, String>();
	private final Collection<Dispatcher> postProcessors = new ArrayList<Dispatcher>();
	private final Map<String, Converter> valueParsers = new HashMap<String, Converter>();
	/**
	 * Unknown "tag.minorType" keys already written to the debug log, so each is logged once.
	 */
	private Collection<String> warnedTypes = new HashSet<String>();
	private ImportIdMap cache = new ImportIdMap();
	/**
	 * Shapes newly created by resolveElement during this run, consulted by wasCreated.
	 */
	private Collection<DiagramElement> createdElements = new ArrayList<DiagramElement>();

	private SaImporter(Project2 project, boolean replaceExisting, boolean skipErrors, MessageLog log, Component parentComponent)
	{
		this.project = project;
		this.replaceExisting = replaceExisting;
		this.skipErrors = skipErrors;
		this.log = log;
		this.parentComponent = parentComponent;
		// The mapping is loaded from the project at construction, so ids seen in earlier imports
		// resolve to the models, diagrams and shapes already created for them.
		this.importedIds = new IdMapping("saimporter/importedIds");
		importedIds.load(project);
		// The same minor type maps to different classes per tag. For example, "Lane" under
		// SADefinition gives LaneImporter and under SASymbol gives LaneElement, so definitions and
		// symbols of one kind get separate handlers.
		registerType(diagramTag, "Business Process", BusinessProcessDiagram.class);
		registerType(diagramTag, "Class", ClassDiagram2.class);
		registerType(definitionTag, "Participant", PoolImporter.class);
		registerType(definitionTag, "Lane", LaneImporter.class);
		registerType(definitionTag, "BPMN Event", EventImporter.class);
		registerType(definitionTag, "BPMN Process", ActivityImporter.class);
		registerType(definitionTag, "Gateway", GatewayImporter.class);
		registerType(definitionTag, "Data Object", DataObjectImporter.class);
		registerType(definitionTag, "Sequence Flow", SequenceFlowImporter.class);
		registerType(definitionTag, "Message Flow", MessageFlowImporter.class);
		registerType(definitionTag, "Association", AssociationImporter.class);
		registerType(definitionTag, "Data Association", AssociationImporter.class);
		registerType(definitionTag, "Association End", AssociationEndImporter.class);
		registerType(definitionTag, "Group", GroupImporter.class);
		registerType(definitionTag, "Package", PackageImporter.class);
		registerType(definitionTag, "Class", ClassImporter.class);
		registerType(definitionTag, "Class Attribute", AttributeImporter.class);

		registerType(symbolTag, "Pool", PoolElement.class);
		registerType(symbolTag, "Lane", LaneElement.class);
		registerType(symbolTag, "Event", EventElement.class);
		registerType(symbolTag, "Process", TaskElement.class);
		registerType(symbolTag, "Gateway", GatewayElement.class);
		registerType(symbolTag, "Data Object", DataObjectElement.class);
		registerType(symbolTag, "Sequence Flow", SequenceFlowElement.class);
		registerType(symbolTag, "Message Flow", MessageFlowElement.class);
		registerType(symbolTag, "Association", AssociationElement.class);
		registerType(symbolTag, "Data Association", AssociationElement.class);
		registerType(symbolTag, "Group", GroupElement.class);
		registerType(symbolTag, "Package", PackageElement.class);
		registerType(symbolTag, "Class", ClassElement.class);

		// Converters are keyed by property name; getValueParser returns null for any name not
		// registered here.
		valueParsers.put("~C~", new PassThroughConverter());
		valueParsers.put("~T~", new PassThroughConverter());
		valueParsers.put("Initial Date", new DateConverter());
		valueParsers.put("Initial Time", new TimeConverter());
		valueParsers.put("Initial Audit", new PassThroughConverter());
		valueParsers.put("Process Stereotype", new PassThroughConverter());
		valueParsers.put("Ad Hoc", new PassThroughConverter());
		valueParsers.put("Completion Condition", new PlainConverter());
		valueParsers.put("Execution Type", new PassThroughConverter());
		valueParsers.put("Transaction Method", new PassThroughConverter());
		valueParsers.put("Task Type", new PassThroughConverter());
		valueParsers.put("Scope", new PassThroughConverter());
		valueParsers.put("Implementation", new PassThroughConverter());
		valueParsers.put("Instantiate?", new PassThroughConverter());
		valueParsers.put("Test Time", new PassThroughConverter());
		valueParsers.put("Instance Generation", new PassThroughConverter());
		valueParsers.put("Parallel Flow Condition", new PassThroughConverter());
		valueParsers.put("Goal", new PlainConverter());
		valueParsers.put("Measures", new PlainConverter());
		valueParsers.put("Problems", new PlainConverter());
		valueParsers.put("Level", new PassThroughConverter());
		valueParsers.put("Trigger Condition", new PlainConverter());
		valueParsers.put("System Support", new PassThroughConverter());
		valueParsers.put("Last Change Date", new DateConverter());
		valueParsers.put("Last Change Time", new TimeConverter());
		valueParsers.put("Last Change Audit", new PassThroughConverter());
	}

	/**
	* @return Component to show dialogs relative to.
	*/
	public final Component getComponent()
	{
		return parentComponent;
	}

	/**
	* @return The project into which we import
	*/
	public final Project2 getProject()
	{
		return project;
	}

	/**
	* @return The import id map
	*/
	public ImportIdMap getCache()
	{
		return cache;
	}

	/**
	* @return Whether to overwrite an existing definition
	*/
	public final boolean isReplaceExisting()
	{
		return replaceExisting;
	}

	/**
	* @return Whether errors are to be skipped
	*/
	public final boolean isSkipErrors()
	{
		return skipErrors;
	}

	private final void registerType(String elementType, String typeName, Class<? extends AbstractElement> handlerClass)
	{
		// Key example: tag "SADefinition" and type "Class Attribute" give "SADefinition Class
		// Attribute".
		typeToClassName.put(elementType + " " + typeName, handlerClass.getName());
	}

	/**
	* If the specified key is registered, return the corresponding <code>Converter</code>.
	* Otherwise, return null.
	*
	* @param key - the key string to lookup a corresponding Converter for.
	* @return The corresponding value for the specified key, if registered, otherwise null.
	*/
	public final Converter getValueParser(String key)
	{
		return valueParsers.get(key);
	}

	private final AbstractElement createHandler(XmlElement element, String parentId)
	{
		// A missing minor type is concatenated as the text "null", which matches no registered
		// key.
		String minorType = element.getChildValue(objectMinorTypeTag);
		String className = typeToClassName.get(element.getName() + " " + minorType);
		// Example: "SASymbol BPMN Gateway" is not registered, so the retry looks up "SASymbol
		// Gateway" and finds GatewayElement. "SADefinition BPMN Event" matches directly and needs
		// no retry.
		if ((className == null)
			 && ((minorType != null) && minorType.startsWith("BPMN "))) // Retry without the leading "BPMN " of minorType:
		{
			className = typeToClassName.get(element.getName() + " " + minorType.substring("BPMN ".length()));
		}
		// Only the three object tags are reported as unknown; elements with any other tag get no
		// handler without a message.
		if ((className == null) && ((element.getName().equals(diagramTag)) || (element.getName().equals(definitionTag)) || (element.getName().equals(symbolTag))))
		{
			String typeKey = element.getName() + "." + minorType;
			if (!warnedTypes.contains(typeKey))
			{
				warnedTypes.add(typeKey);
				Logger.debug(">>> unknown type: " + element.getName() + ", type: " + minorType);
			}
		}
		if (className != null)
		{
			try
			{
				// The class is loaded by name through this class's loader and built with its
				// no-argument constructor. Any failure is logged as a level 2 message and null is
				// returned, so that object is skipped.
				AbstractElement handler = (AbstractElement)getClass().getClassLoader().loadClass(className).newInstance();
				String objectId = element.getChildValueOrDefault(objectIdTag, null);
				// Element id choice: the GUID property wins. Otherwise the parent id is prefixed,
				// so parent "D1" with object "42" gives "D1:42". Otherwise the bare SAObjId is
				// used.
				String guid = handler.getProperty(element, "GUID", null);
				String elementId;
				if (guid != null)
				{
					elementId = guid;
				}
				else
				{
					if (parentId != null)
					{
						elementId = parentId + ":" + objectId;
					}
					else
					{
						elementId = objectId;
					}
				}
				objectIds.put(objectId, elementId);
				// Handlers are registered under SAObjId, not under the computed element id, so
				// getHandler expects SAObjId values.
				handlersById.put(objectId, handler);
				handlers.add(handler);
				handler.init(elementId, element);
				return handler;
			}
			catch (Exception ex)
			{
				Logger.debug(">>> failed to create handler: " + className);
				Logger.debugException(ex);
				log.add(new LogMessage(2, LanguageManager.getInstance().translate("Failed to create handler: ") + className));
			}
		}
		return null;
	}

	private File[] listImportFiles(File fileOrDirectory)
	{
		// For a directory, only entries accepted by XmlFileFilterFactory are read, in the order
		// listFiles returns them. listFiles can return null on an I/O error, which parseFiles
		// treats as no files.
		if (fileOrDirectory.isDirectory())
		{
			return fileOrDirectory.listFiles(new XmlFileFilterFactory());
		}
		else
		{
			return new File[]{fileOrDirectory};
		}
	}

	private final void parseFiles(File fileOrDirectory, BackgroundTask task)
	{
		// The progress bar shows 0..1 while files are read; each later phase resets it to the
		// handler count.
		task.setNote(LanguageManager.getInstance().translate("Preparing..."));
		task.setMaximum(1);
		task.setMinimum(0);
		task.setProgress(0);
		File[] files = listImportFiles(fileOrDirectory);
		int length = files == null ? 0 : files.length;
		for (int i = 0; i < length; i++)
		{
			try
			{
				// Each file is handled on its own: a load error, or any exception thrown while its
				// objects are processed, is logged as a failed parse and the loop moves on to the
				// next file.
				XmlElement topLevel = new XmlDocument2().load(files[i]).getRootElement();
				// Expected layout is a Classes root holding Class elements; every child of every
				// Class is processed with no parent id. A file with any other root is only
				// reported.
				if (topLevel.getName().equals(classesTag))
				{
					Iterator classes = topLevel.getChildrenNamed(classTag);
					while (classes.hasNext())
					{
						XmlElement obj = (XmlElement)classes.next();
						Iterator objs = obj.getChildren();
						while (objs.hasNext())
						{
							XmlElement inner = (XmlElement)objs.next();
							processObject(inner, null);
						}
					}
				}
				else
				{
					log.add(new LogMessage(2, LanguageManager.getInstance().translate("Not Rational System Architect file: ") + files[i].getPath()));
				}
			}
			catch (Exception e)
			{
				log.add(new LogMessage(2, LanguageManager.getInstance().translate("Failed to parse file: ") + files[i].getPath()));
			}
		}
		// Each phase finishes for every handler before the next starts, so a phase can rely on the
		// earlier phases having run for all handlers.
		initializeHandlers(task);
		processHandlers(task);
		linkHandlers(task);
		finalizeHandlers(task);
		// Dispatchers run last, in the order they were added; the array is a snapshot, so
		// dispatchers added while dispatching are not run.
		Dispatcher[] dispatchers = new Dispatcher[postProcessors.size()];
		postProcessors.toArray(dispatchers);
		length = dispatchers == null ? 0 : dispatchers.length;
		for (int i = 0; i < length; i++)
		{
			dispatchers[i].dispatch(SaImporter.this);
		}
	}

	public void processObject(XmlElement element, String parentId)
	{
		// With a non-null parentId, the handler's element id becomes parentId:objectId unless the
		// object carries a GUID.
		AbstractElement handler = createHandler(element, parentId);
		if (handler != null)
		{
			handler.importNode(element, this);
		}
	}

	private void initializeHandlers(BackgroundTask task)
	{
		// The array snapshot means handlers created while this loop runs are not visited by it.
		AbstractElement[] handlerList = new AbstractElement[handlers.size()];
		handlers.toArray(handlerList);
		int length = handlerList.length;
		task.setNote(LanguageManager.getInstance().translate("Preparing..."));
		task.setMaximum(length);
		task.setMinimum(0);
		task.setProgress(0);
		for (int i = 0; i < length; i++)
		{
			// Progress is set before each handler, so it runs from 0 to length-1.
			task.setProgress(i);
			handlerList[i].link(this);
		}
	}

	private void processHandlers(BackgroundTask task)
	{
		AbstractElement[] handlerList = new AbstractElement[handlers.size()];
		handlers.toArray(handlerList);
		int length = handlerList.length;
		task.setNote(LanguageManager.getInstance().translate("Processing..."));
		task.setMaximum(length);
		task.setMinimum(0);
		task.setProgress(0);
		for (int i = 0; i < length; i++)
		{
			task.setProgress(i);
			AbstractElement handler = handlerList[i];
			// The skipped flag marks a handler as already resolved. It is set before resolve, so
			// references reached through handleReference do not resolve the same handler again. A
			// handler already resolved that way is not resolved a second time here with a null
			// parent.
			if (!handler.isSkipped())
			{
				handler.setSkipped(true);
				handler.resolve(this, null);
			}
		}
	}
	
	/**
	 * Resolves a referenced object on demand, at most once, with the given parent. A missing
	 * SAObjId defaults to "" and an unknown id does nothing. If the target was already resolved,
	 * this parent is ignored.
	 */
	public void handleReference(XmlElement element, AbstractElement parent)
	{
		String otherObjId = element.getChildValueOrDefault(objectIdTag, "");
		AbstractElement handler = getHandler(otherObjId);
		if (handler != null)
		{
			if (!handler.isSkipped())
			{
				handler.setSkipped(true);
				handler.resolve(this, parent);
			}
		}
	}

	private void linkHandlers(BackgroundTask task)
	{
		AbstractElement[] handlerList = new AbstractElement[handlers.size()];
		handlers.toArray(handlerList);
		int length = handlerList.length;
		task.setNote(LanguageManager.getInstance().translate("Processing..."));
		task.setMaximum(length);
		task.setMinimum(0);
		task.setProgress(0);
		for (int i = 0; i < length; i++)
		{
			task.setProgress(i);
			handlerList[i].finish(this);
		}
	}

	private void finalizeHandlers(BackgroundTask task)
	{
		AbstractElement[] handlerList = new AbstractElement[handlers.size()];
		handlers.toArray(handlerList);
		int length = handlerList.length;
		task.setNote(LanguageManager.getInstance().translate("Finalizing..."));
		task.setMaximum(length);
		task.setMinimum(0);
		task.setProgress(0);
		for (int i = 0; i < length; i++)
		{
			task.setProgress(i);
			handlerList[i].postProcess(this);
		}
	}

	/**
	* Return the AbstractElement corresponding to the given id.
	* 
	* @param objectId A key to identify the desired AbstractElement.
	* @return The corresponding AbstractElement.
	*/
	public final AbstractElement getHandler(String objectId)
	{
		return handlersById.get(objectId);
	}

	/**
	 * An existing model is reused only when its type matches. Otherwise a new model of modelType
	 * is created and the element id is mapped to it. A null modelType returns null instead of
	 * creating anything.
	 */
	public final ModelElement3 resolveModel(String elementId, String modelType)
	{
		ModelElement3 model = findModel(elementId);
		if ((model == null) || !model.getModelType().equals(modelType))
		{
			if (modelType == null)
			{
				return null;
			}
			model = project.getRepository().createModel(modelType);
			importedIds.mapModel(elementId, model);
		}
		return model;
	}

	public final Diagram2 resolveDefinition(String elementId, String diagramType)
	{
		Diagram2 diagram = findDefinition(elementId);
		// Same reuse rule as resolveModel, but without a null check, so a new diagram is always
		// created when none matches.
		if ((diagram == null) || !diagram.getDiagramType().equals(diagramType))
		{
			diagram = project.getRepository().createDiagram(diagramType);
			importedIds.mapDiagram(elementId, diagram);
		}
		return diagram;
	}

	public final DiagramElement resolveElement(Diagram2 diagram, String elementId, String elementType)
	{
		DiagramElement element = findElement(elementId);
		if ((element == null) || !element.getShapeType().equals(elementType))
		{
			// New shapes are recorded so wasCreated can tell them apart from shapes reused from
			// earlier imports.
			// A connector type (a sequence flow, ...) makes a connector, any other type a shape.
			element = diagram.createElement(elementType, true);
			importedIds.mapShape(elementId, element);
			createdElements.add(element);
		}
		return element;
	}

	/**
	 * Linear search over the shapes created in this run; shapes reused from earlier imports return
	 * false.
	 */
	public boolean wasCreated(DiagramElement element)
	{
		return createdElements.contains(element);
	}

	/**
	 * A model held by this run's handler for the id wins; otherwise the id is looked up in the
	 * mapping from earlier imports. findDefinition and findElement follow the same order for
	 * diagrams and shapes.
	 */
	public final ModelElement3 findModel(String elementId)
	{
		AbstractElement ae = getHandler(elementId);
		if ((ae != null) && (ae.getModel() != null))
		{
			return ae.getModel();
		}
		return project.getRepository().getModelById(importedIds.getModelId(elementId));
	}

	public final Diagram2 findDefinition(String elementId)
	{
		AbstractElement ae = getHandler(elementId);
		if ((ae != null) && (ae.getContainer() != null))
		{
			return ae.getContainer();
		}
		return project.getRepository().getDiagramIndex().getDiagramById(importedIds.getDiagramId(elementId));
	}

	public final DiagramElement findElement(String elementId)
	{
		AbstractElement ae = getHandler(elementId);
		if ((ae != null) && (ae.getShape() != null))
		{
			return ae.getShape();
		}
		return project.getRepository().getDiagramIndex().getShapeById(importedIds.getShapeId(elementId));
	}

	/**
	* Add a Dispatcher which is run after all handlers have been finalized.
	*/
	public void addPostProcessor(Dispatcher dispatcher)
	{
		// Dispatchers receive this importer after finalizeHandlers completes.
		postProcessors.add(dispatcher);
	}

	public void reportModelIssue(ModelElement3 model, String message, XmlElement xmlData)
	{
		// Model issues are logged at level 2 together with the XML snippet they came from;
		// reportElementIssue does the same for diagram elements.
		log.add(new ImportError(model, project.getRepository(), 2, message, xmlData));
	}

	public void reportElementIssue(DiagramElement element, String message, XmlElement xmlData)
	{
		log.add(new ConnectorMessage(element, project.getRepository(), 2, message, xmlData));
	}
}
