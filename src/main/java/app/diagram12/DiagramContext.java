/*
 * Holds the state of one XMI file's import: builders keyed by id, name bindings, mode flags,
 * queued notes and deferred callbacks. Lookups by name try this context's builders first, then the
 * other contexts the importer returns from getModels, then the project repository by alias-mapped
 * id, and last the repositories of related projects. Notes gathered through addNote are written
 * out by applyNotes, and callbacks queued through addCallback run in applyCallbacks, so both only
 * take effect when the importer calls those methods. Many public methods are further names for the
 * same few lookups and registrations.
 */
package app.diagram12;

import java.awt.Component;
import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import app.util.Logger;
import app.project.Project2;
import app.link.Relation;
import app.link.RelationSet;
import app.model.AnchorElement;
import app.model.Classifier;
import app.model.CompositeModelProperty;
import app.model.CompositeModelProperty2;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelProperty;
import app.model.ModelRelationship;
import app.model.Relationship2;
import app.model.ModelView;
import app.model.NoteElement;
import app2.view.ViewState;
import app2.imports.ImportIdMap;
import app.report.ImportError;
import app.report.LogMessage;
import app.message.MessageLog;
import app.report.ResultReporter;
import app.comment.CommentHelper;
import app.connectors.AnchorConnector;
import app.shapes.AnchorShape;
import app.xml.XmlElement;
import app.uml.diagram.ElementRef;
import app.uml.diagram.XmiImportHandler;
import app.xmi.importer.XmiImporter;
import app.xmi2.AbstractXmiHandler;
import app.melvobex.XmiFormatUtils;
import v.links.UnresolvedLink;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public final class DiagramContext
{
	/**
	 * Owning importer; it supplies the sibling contexts through getModels for cross-file lookups
	 * and receives every logged message.
	 */
	private final XmiImporter parent;
	/**
	 * Reads model ids and idrefs from XML elements and records model, diagram and node bindings;
	 * most binding methods dereference it directly, so it must be non-null.
	 */
	private XmiImportHandler bindings;
	private AbstractXmiHandler validator;
	
	private final Project2 project;
	private final File file;
	private final boolean batchMode;
	private final boolean legacyMode;
	private final boolean strictMode;
	private final boolean previewMode;
	private final boolean modelMode;

	/**
	 * Names registered through putModelByName; in model mode findView hides any view whose label
	 * is not here.
	 */
	private final Map<String, ModelElement3> modelsByName = new HashMap<String, ModelElement3>();
	/**
	 * Builders keyed by id; findElement unwraps ImporterProvider entries to the builder they
	 * provide.
	 */
	private final Map<Object, ElementBuilder> elementsByKey = new HashMap<Object, ElementBuilder>();
	private final Map<Object, DiagramImporter> listsByKey = new HashMap<Object, DiagramImporter>();
	private final Map<Object, DiagramElementBuilder> handlersByKey = new HashMap<Object, DiagramElementBuilder>();

	private Collection<String> ids = new HashSet<String>();
	private final Collection<ElementBuilder> elements = new ArrayList<ElementBuilder>();
	private final Collection<DiagramImporter> groups = new ArrayList<DiagramImporter>();
	private final Collection<DiagramElementBuilder> handlers = new ArrayList<DiagramElementBuilder>();

	/**
	 * First registration of a name wins; resolveData also caches DataType matches here.
	 */
	private final Map<String, Object> dataByName = new HashMap<String, Object>();
	private final Map<String, String> valuesByName = new HashMap<String, String>();
	/**
	 * The three id translation maps are read without a null check, so the caller must pass
	 * non-null maps; an id missing from a map translates to itself.
	 */
	private final Map<String, String> aliases;
	private final Map<String, String> legacyIds;
	private final Map<String, String> ecoreNames;
	/**
	 * Models the import made; isVisited treats them as visited even when their id was never
	 * marked.
	 */
	private final Collection<ModelElement3> dirtyModels = new HashSet<ModelElement3>();
	private final Collection<Diagram2> registeredTypes = new HashSet<Diagram2>();
	private final Collection<DiagramElement> registeredViews = new HashSet<DiagramElement>();
	/**
	 * Reverse of bindModel, so getNameOf can answer without asking the bindings.
	 */
	private final Map<ModelElement3, String> namesByModel = new HashMap<ModelElement3, String>();
	private final Collection<String> visitedIds = new HashSet<String>();
	/**
	 * Created on the first addCallback; stays null when no callback is queued.
	 */
	private Collection<ContextCallback> callbacks;
	private ImportIdMap session = new ImportIdMap();
	/**
	 * One array per model, grown by one entry on each addNote so notes keep their order.
	 */
	private final Map<ModelElement3, MessageEntry[]> notesByModel = new HashMap<ModelElement3, MessageEntry[]>();
	private final Collection<String> markedNames = new ArrayList<String>();
	public final ResultReporter listenerRegistry = new ResultReporter();
	private final ViewState viewState = new ViewState();
	private final Component component;
	private Collection<String> suppressedIds = new HashSet<String>();
	private final Collection<String> reportedModelTypes = new HashSet<String>();
	private final Collection<UnresolvedLink> unresolvedLinks = new ArrayList<UnresolvedLink>();

	/**
	 * Stores every argument by reference; the maps passed in are shared with the caller, not
	 * copied.
	 */
	public DiagramContext(XmiImporter parent, XmiImportHandler bindings, AbstractXmiHandler validator, Project2 project, File file,
			boolean batchMode, boolean legacyMode, boolean strictMode,
			boolean previewMode, boolean modelMode,
			Map<String, String> aliases,
			Map<String, String> legacyIds,
			Map<String, String> ecoreNames, 
			Component component)
	{
		this.parent = parent;
		this.bindings = bindings;
		this.validator = validator;

		this.project = project;
		this.file = file;
		this.batchMode = batchMode;
		this.legacyMode = legacyMode;
		this.strictMode = strictMode;
		this.previewMode = previewMode;
		this.modelMode = modelMode;
		this.aliases = aliases;
		this.legacyIds = legacyIds;
		this.ecoreNames = ecoreNames;
		this.component = component;
	}

	public XmiImportHandler getBindings()
	{
		return bindings;
	}

	public AbstractXmiHandler getValidator()
	{
		return validator;
	}

	public boolean isBound(XmlElement element)
	{
		// True only when the element carries a model id and the validator has a handler for its
		// tag name; the id check runs first.
		return (bindings.readModelId(element) != null && validator.hasHandler(element.getTagName()));
	}
	
	public boolean hasModelBinding(ModelElement3 element)
	{
		return bindings.accepts(element);
	}

	public Map<Object, ElementBuilder> getElementsByKey()
	{
		return elementsByKey;
	}

	public Map<Object, DiagramImporter> getListsByKey()
	{
		return listsByKey;
	}

	public Map<Object, DiagramElementBuilder> getHandlersByKey()
	{
		return handlersByKey;
	}

	public Collection<String> getIds()
	{
		return ids;
	}

	public Collection<ElementBuilder> getElements()
	{
		return elements;
	}

	public Collection<DiagramImporter> getGroups()
	{
		return groups;
	}

	public Collection<DiagramElementBuilder> getHandlers()
	{
		return handlers;
	}

	/**
	 * A null key gives null without touching the map; an ImporterProvider entry is replaced by the
	 * builder it returns.
	 */
	public ElementBuilder findElement(Object key)
	{
		if (key != null)
		{
			ElementBuilder element = elementsByKey.get(key);
			if ((element != null) && (element instanceof ImporterProvider))
			{
				return ((ImporterProvider) element).getProvider();
			}
			return element;
		}
		return null;
	}

	/**
	 * Local builders take precedence over those of sibling contexts.
	 */
	public ElementBuilder findElementByName(String name)
	{
		ElementBuilder element = findElement(name);
		if (element != null)
		{
			return element;
		}
		return findElementInParents(name);
	}

	/**
	 * Walks the importer's contexts in array order, skipping null entries; it calls findElement,
	 * not findElementByName, so the search never recurses through further contexts.
	 */
	private ElementBuilder findElementInParents(String name)
	{
		DiagramContext[] contexts = parent.getModels();
		if (contexts != null)
		{
			for (DiagramContext model : contexts)
			{
				if (model != null)
				{
					ElementBuilder element = model.findElement(name);
					if (element != null)
					{
						return element;
					}
				}
			}
		}
		return null;
	}

	public ElementBuilder[] getAllElements()
	{
		// Returns a fresh array, so later map changes do not affect it.
		return elementsByKey.values().toArray(new ElementBuilder[elementsByKey.values().size()]);
	}

	public DiagramElementBuilder getHandlerByKey(String name)
	{
		return handlersByKey.get(name);
	}

	public DiagramImporter getListByKey(String name)
	{
		return listsByKey.get(name);
	}

	/**
	 * Gives the builder's key only when the builder found is a TypeFilter; any other builder, or
	 * none, gives null.
	 */
	public String getTextOf(String name)
	{
		ElementBuilder element = findElementByName(name);
		if ((element instanceof TypeFilter))
		{
			return ((TypeFilter) element).getKey();
		}
		return null;
	}

	/**
	 * Records the name both in the bindings and in namesByModel, so getNameOf stays in step with
	 * the bindings.
	 */
	public void bindModel(ModelElement3 model, String name)
	{
		bindings.register(model, name);
		namesByModel.put(model, name);
	}

	public void bindType(Diagram2 type, String name)
	{
		bindings.registerElement(type, name);
	}

	public void bindView(DiagramElement view, String name)
	{
		bindings.registerNode(view, name);
	}

	public String getNameOf(ModelElement3 model)
	{
		return namesByModel.get(model);
	}

	public String getBindingId(XmlElement element)
	{
		// Expects the element to carry a model id; readElementId handles elements without one.
		return bindings.readModelId(element).text;
	}

	public String getBindingName(XmlElement element)
	{
		return bindings.readIdRef(element).text;
	}

	public XmiImporter getRepository()
	{
		return parent;
	}

	public void registerItem(LogMessage item)
	{
		parent.logMessage(item);
	}

	public void releaseName(String name)
	{
		parent.logWarning(name);
	}

	public void reserveName(String name)
	{
		parent.logError(name);
	}

	public void claimName(String name)
	{
		parent.logInfo(name);
	}

	public void addSuppressed(String name)
	{
		suppressedIds.add(name);
	}

	public boolean isSuppressed(String name)
	{
		return suppressedIds.contains(name);
	}

	public Project2 getProject()
	{
		return project;
	}

	public File getFile()
	{
		return file;
	}

	public boolean isBatchMode()
	{
		return batchMode;
	}

	public boolean isLegacyMode()
	{
		return legacyMode;
	}

	public boolean isStrict()
	{
		return strictMode;
	}

	public boolean isPreview()
	{
		return previewMode;
	}

	public boolean isModelMode()
	{
		return modelMode;
	}

	/**
	 * Both checks read the XMI version recorded for the project, not a flag of this context.
	 */
	public boolean supportsLegacy()
	{
		return XmiImporter.isXmi1x(project);
	}

	public boolean supportsModern()
	{
		return XmiImporter.isXmi2x(project);
	}

	/** Whether imported shapes fit their contents: the auto-fit choice of the import options. */
	public boolean isAutoFit()
	{
		return app.settings2.OptionsRegistry.getInstance().getUiOptions().isAutoFitEnabled();
	}

	/** Whether a stereotype's added (super) stereotypes are applied too, unless the import options suppress them. */
	public boolean shouldAddStereotypes()
	{
		return !app.settings2.OptionsRegistry.getInstance().getUiOptions().getImportXmiSuppressSuperStereotype();
	}

	public ViewState getViewState()
	{
		return viewState;
	}

	public Component getComponent()
	{
		return component;
	}

	public ImportIdMap getSession()
	{
		return session;
	}

	public void putModelByName(String name, ModelElement3 model)
	{
		modelsByName.put(name, model);
	}

	public boolean hasModelName(String name)
	{
		return modelsByName.containsKey(name);
	}

	public boolean containsModel(ModelElement3 model)
	{
		return modelsByName.containsValue(model);
	}

	/**
	 * A duplicate name keeps the first value and only logs a warning.
	 */
	public void putData(String name, Object data)
	{
		if (!dataByName.containsKey(name))
		{
			dataByName.put(name, data);
		}
		else
		{
			Logger.warn("Data type handled 2 time");
		}
	}

	/**
	 * Tries, in order, the data map, resolveModelChain without the data map, then the sibling
	 * contexts, and falls back to the name itself. A String result is then matched against the
	 * project's DataType elements by name. Example: "Integer" registered nowhere becomes the
	 * string "Integer"; if a DataType named Integer exists, that element is returned and cached
	 * under "Integer", so the next call is answered from the map.
	 */
	public Object resolveData(String name)
	{
		if (name == null)
		{
			return null;
		}
		Object data = dataByName.get(name);
		if (data == null)
		{
			// Passing false keeps lookupModel from calling back into resolveData and recursing.
			data = resolveModelChain(name, false);
			if (data == null)
			{
				data = searchModelInParents(name, false);
			}
		}
		if (data == null)
		{
			data = name;
		}
		// Reached both for the name fallback and when putData stored a String under the name.
		if ((data instanceof String))
		{
			ModelElement3[] datatypes = getProject().getRepository().findElementsOfType("DataType");
			if (datatypes != null)
			{
				// The loop does not stop at a match, so with several DataTypes of the same name
				// the last one in the array wins.
				for (ModelElement3 child1 : datatypes)
				{
					if (data.equals(CommentHelper.getName(child1)))
					{
						data = child1;
						dataByName.put(name, data);
					}
				}
			}
		}
		return data;
	}

	public void putValue(String name, String value)
	{
		if (!valuesByName.containsKey(name))
		{
			valuesByName.put(name, value);
		}
		else
		{
			Logger.warn("Data value handled 2 time");
		}
	}

	public String getValue(String name)
	{
		return valuesByName.get(name);
	}

	/** resolveModel under the name the association importers call. */
	public ModelElement3 resolveElement(String name, ElementBuilder builder, Relationship2 relationship)
	{
		return resolveModel(name, builder, relationship);
	}

	/**
	 * The builder resolves its model with the requesting builder and relationship as context; if
	 * it gives null, the repository tree is searched for the alias-mapped id.
	 */
	public ModelElement3 resolveModel(String name, ElementBuilder builder, Relationship2 relationship)
	{
		ElementBuilder element = findElementByName(name);
		if (element != null)
		{
			ModelElement3 model = element.resolveElement(builder, relationship);
			if (model != null)
			{
				return model;
			}
		}
		return findModelById(aliasOf(name), getProject().getRepository().rootIterator());
	}

	/**
	 * Same search as resolveModel, but takes the builder's finished result instead of asking it to
	 * resolve.
	 */
	public ModelElement3 resolveModelOf(String name)
	{
		ElementBuilder element = findElementByName(name);
		if (element != null)
		{
			ModelElement3 child = element.getResult();
			if (child != null)
			{
				return child;
			}
		}
		return findModelById(aliasOf(name), getProject().getRepository().rootIterator());
	}

	/**
	 * Unlike findModelByRef, falls through to the sibling contexts in every case.
	 */
	public ModelElement3 findModel(String name)
	{
		ModelElement3 model = resolveModelChain(name, true);
		if (model != null)
		{
			return model;
		}
		return searchModelInParents(name, true);
	}

	/**
	 * Sibling contexts are searched only when the reference is marked hasAlias; otherwise a miss
	 * in this context's chain gives null.
	 */
	public ModelElement3 findModelByRef(ElementRef ref)
	{
		ModelElement3 model = resolveModelChain(ref.text, true);
		if (model != null)
		{
			return model;
		}
		if (ref.hasAlias)
		{
			return searchModelInParents(ref.text, true);
		}
		return null;
	}

	private ModelElement3 searchModelInParents(String name, boolean checkDataMap)
	{
		DiagramContext[] contexts = parent.getModels();
		if (contexts != null)
		{
			for (DiagramContext model : contexts)
			{
				if (model != null)
				{
					ModelElement3 child = model.lookupModel(name, checkDataMap);
					if (child != null)
					{
						return child;
					}
				}
			}
		}
		return null;
	}

	/**
	 * A builder's built element wins; with checkDataMap false only that element is read, and with
	 * true the data map (via resolveData) is consulted, accepting only ModelElement3 values.
	 */
	private ModelElement3 lookupModel(String name, boolean checkDataMap)
	{
		ElementBuilder element = findElementByName(name);
		if (element != null)
		{
			if (element.getElement() != null)
			{
				return element.getElement();
			}
			if (checkDataMap)
			{
				Object data = resolveData(name);
				if ((data != null) && ((data instanceof ModelElement3)))
				{
					return ((ModelElement3) data);
				}
			}
		}
		if (checkDataMap)
		{
			Object data = resolveData(name);
			if ((data != null) && ((data instanceof ModelElement3)))
			{
				return ((ModelElement3) data);
			}
		}
		return null;
	}

	/**
	 * Order: this context's builders and data, this project's repository by alias-mapped id, then
	 * each related project's repository in relation order. getRelationSet(false) may give null, in
	 * which case related projects are skipped.
	 */
	private ModelElement3 resolveModelChain(String name, boolean checkDataMap)
	{
		ModelElement3 model = lookupModel(name, checkDataMap);
		if (model != null)
		{
			return model;
		}
		String alias = aliasOf(name);
		ModelElement3 child1 = findModelById(alias, getProject().getRepository().rootIterator());
		if (child1 != null)
		{
			return child1;
		}
		RelationSet set = getProject().getRelationSet(false);
		if (set != null)
		{
			Relation[] relations = set.getRelations();
			if (relations != null)
			{
				Relation[] allRelations = relations;
				int count = relations.length;
				for (int index = 0; index < count; index++)
				{
					Relation relation = allRelations[index];
					ModelElement3 child2 = findModelById(alias, relation.resolveProject(getProject()).getRepository()
							.rootIterator());
					if (child2 != null)
					{
						return child2;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Depth-first, pre-order: an element's children are searched before its next sibling. A null
	 * id or iterator gives null.
	 */
	private ModelElement3 findModelById(String id, Iterator iterator)
	{
		if ((id != null) && (iterator != null))
		{
			while (iterator.hasNext())
			{
				ModelElement3 model = (ModelElement3) iterator.next();
				if (id.equals(model.getId()))
				{
					return model;
				}
				ModelElement3 child = findModelById(id, model.childIterator());
				if (child != null)
				{
					return child;
				}
			}
		}
		return null;
	}

	/**
	 * In model mode a diagram is matched by comparing id with each diagram's name in the list for
	 * xmiType, and diagramId is ignored; otherwise only diagramId is used. A model-mode miss
	 * returns null.
	 */
	public Diagram2 findType(String diagramId, String id, String xmiType)
	{
		Diagram2 diagram = null;
		if (isModelMode())
		{
			Diagram3 diagrams = project.getDiagramRepository().getDiagramList(xmiType);
			if ((diagrams != null) && (id != null))
			{
				Iterator iterator = diagrams.iterator();
				while (iterator.hasNext())
				{
					Diagram2 diagram2 = (Diagram2) iterator.next();
					if (id.equals(diagram2.getName()))
					{
						return diagram2;
					}
				}
			}
		}
		else
		{
			diagram = findTypeByName(diagramId);
		}
		return diagram;
	}

	/**
	 * Diagrams built by this import come first; otherwise the name is translated through the
	 * legacy id map and looked up in the repository, null when not found.
	 */
	public Diagram2 findTypeByName(String name)
	{
		DiagramImporter diagramImporter = getListByKey(name);
		if ((diagramImporter != null) && (diagramImporter.getDiagram() != null))
		{
			return diagramImporter.getDiagram();
		}
		String idOfType = legacyIdOf(name);
		Diagram2 diagram = getProject().getDiagramRepository().findDiagram(idOfType);
		if (diagram != null)
		{
			return diagram;
		}
		return null;
	}

	/**
	 * In model mode, a label that was never put through putModelByName hides the view; a null
	 * label skips that check.
	 */
	public DiagramElement findView(Diagram2 type, String id, String label)
	{
		if ((isModelMode()) && (label != null))
		{
			if (!hasModelName(label))
			{
				return null;
			}
		}
		return findViewByName(type, id);
	}

	/**
	 * Views built by this import come first; otherwise the id is translated through the ecore name
	 * map and looked up within the given diagram, or the whole repository when diagram is null.
	 */
	public DiagramElement findViewByName(Diagram2 diagram, String id)
	{
		if (id == null)
		{
			return null;
		}
		DiagramElementBuilder elementBuilder = getHandlerByKey(id);
		if ((elementBuilder != null) && (elementBuilder.getElement() != null))
		{
			return elementBuilder.getElement();
		}
		String idOfType = ecoreNameOf(id);
		if (diagram != null)
		{
			return diagram.findChild(idOfType);
		}
		return getProject().getDiagramRepository().findElement(idOfType);
	}

	/**
	 * Example: with aliases {"a1" -> "X"}, "a1" gives "X" and "b2" gives "b2".
	 */
	public String aliasOf(String alias)
	{
		Object obj = aliases.get(alias);
		if (obj != null)
		{
			return ((String) obj);
		}
		return alias;
	}

	private String legacyIdOf(String legacyId)
	{
		Object obj = legacyIds.get(legacyId);
		if (obj != null)
		{
			return ((String) obj);
		}
		return legacyId;
	}

	private String ecoreNameOf(String ecoreId)
	{
		Object obj = ecoreNames.get(ecoreId);
		if (obj != null)
		{
			return ((String) obj);
		}
		return ecoreId;
	}

	/**
	 * Callbacks run in the order added.
	 */
	public void addCallback(ContextCallback callback)
	{
		if (callbacks == null)
		{
			callbacks = new ArrayList<ContextCallback>(20);
		}
		callbacks.add(callback);
	}

	/**
	 * Outside batch mode, each model's notes are joined, each followed by "\n", into its
	 * documentation, which is rewritten in plain and HTML form only when the text changed. In
	 * batch mode each note becomes a NOTE element, and where the bindings accept it, an anchor
	 * plus a note shape on every diagram showing the model, placed away from other shapes.
	 */
	public void applyNotes()
	{
		int notesCount = notesByModel.size();
		if (notesCount > 0)
		{
			// Per diagram, the rectangles already taken: seeded with the diagram's nodes the first
			// time it is met and grown with each placed note, so later notes avoid earlier ones.
			Map shapeOccupancy = new HashMap();
			ModelElement3[] models = notesByModel.keySet().toArray(new ModelElement3[notesCount]);
			for (int index = 0; index < notesCount; index++)
			{
				ModelElement3 model = models[index];
				MessageEntry[] notes = notesByModel.get(model);
				if (!isBatchMode())
				{
					// The model must have a documentation property; a missing one fails on the
					// getText call below.
					DocumentationProperty docProperty = (DocumentationProperty) model.getModelPropertyByName("documentation");
					StringBuffer noteText = new StringBuffer();
					String lineSeparator = "\n";
					for (MessageEntry note : notes)
					{
						noteText.append(note.text);
						noteText.append(lineSeparator);
					}
					String text = noteText.toString();
					if (!text.equals(docProperty.getText()))
					{
						CommentHelper.setDocumentation(model, docProperty, text);
						CommentHelper.setDocumentationHtml(model, docProperty, XmiFormatUtils.toHtml(text));
					}
				}
				else
				{
					// Climbs to the nearest ancestor that is a ModelParent with
					// getAddToRepository() equal to 0; if none qualifies, owner ends as null and
					// the note is created with no owner.
					ModelElement3 owner = model;
					while (owner != null)
					{
						if ((owner.getAddToRepository() == 0) && ((owner instanceof ModelParent)))
						{
							break;
						}
						owner = owner.getParent();
					}
					for (MessageEntry note : notes)
					{
						NoteElement element = (NoteElement) ElementBuilder.createModel(new ElementRef(note.ref), "NOTE", null, this, owner, null, null);
						DocumentationProperty docProperty = (DocumentationProperty) element.getModelPropertyByName("documentation");
						CommentHelper.setDocumentation(element, docProperty, note.text);
						if (note.html != null)
						{
							CommentHelper.setDocumentationHtml(element, docProperty, note.html);
						}
						else
						{
							CommentHelper.setDocumentationHtml(element, docProperty, XmiFormatUtils.toHtml(note.text));
						}
						// The anchor and shapes are made only when the bindings accept the new
						// note; otherwise the note exists without a diagram link.
						if (hasModelBinding(element))
						{
							AnchorElement anchor = (AnchorElement) ElementBuilder.createNamed("Anchor", this);
							if ((model instanceof Classifier))
							{
								anchor.setClassifier((Classifier) model);
							}
							anchor.setNote(element);
							ModelView[] views = model.toModelViewArray();
							if (views != null)
							{
								// Each view of the model gets its own note shape and connector in
								// that view's diagram.
								for (ModelView view : views)
								{
									DiagramElement child = (DiagramElement) view.getElement();
									Diagram2 diagram = child.getDiagram();
									AnchorShape anchorShape = (AnchorShape) diagram.getShape("NOTE");
									anchorShape.setNote(element);
									anchorShape.setAnchored(true);
									AnchorConnector connector = (AnchorConnector) diagram.getShape("Anchor");
									connector.setAnchor(anchor);
									connector.setShape(anchorShape);
									// A view that is not a DiagramNode is treated as a Connector.
									if ((child instanceof DiagramNode))
									{
										connector.connectTo((DiagramNode) child);
									}
									else
									{
										connector.connectTo((Connector) child);
									}
									Collection occupiedShapes = (Collection) shapeOccupancy.get(diagram);
									if (occupiedShapes == null)
									{
										occupiedShapes = new ArrayList();
										shapeOccupancy.put(diagram, occupiedShapes);
										DiagramNode[] nodes = diagram.getNodes();
										if (nodes != null)
										{
											for (DiagramNode node : nodes)
											{
												occupiedShapes.add(new Rectangle(node.getX(), node.getY(), node.getWidth(), node.getHeight()));
											}
										}
									}
									// Snapshot taken before placing, so this note is tested
									// against shapes placed so far but not against itself.
									Rectangle[] occupiedArray = (Rectangle[]) occupiedShapes.toArray(new Rectangle[occupiedShapes.size()]);
									int occupiedCount = occupiedArray.length;
									Rectangle originRect = new Rectangle(child.getX(), child.getY(), child.getWidth(), child.getHeight());
									// look for a free spot for the note: right of, left of, below and above the element
									boolean assigned = false;
									// Four passes of up to 20 candidates each: right, left, below,
									// above. The flag is set true on a collision to stop the inner
									// scan and then reset to false so the pass continues; it is
									// set true for good when a candidate is free, which also skips
									// the later passes. Example: element at (100,200) sized 80x40
									// gives first candidate x=230, y=120, probed as rectangle
									// (220,110,40,40); each step moves 10 down, up to y=310.
									for (int offset = 0; (offset < 20) && (!assigned); offset++)
									{
										int candidateX = originRect.x + originRect.width + 50;
										int candidateY = Math.max(originRect.y + originRect.height / 2 - 100 + offset * 10, 0);
										Rectangle candidateRect = new Rectangle(candidateX - 10, candidateY - 10, 40, 40);
										for (int occIndex = 0; (occIndex < occupiedCount) && (!assigned); occIndex++)
										{
											if (occupiedArray[occIndex].intersects(candidateRect))
											{
												assigned = true;
											}
										}
										if (!assigned)
										{
											anchorShape.setX(candidateX);
											anchorShape.setY(candidateY);
											assigned = true;
										}
										else
										{
											assigned = false;
										}
									}
									// Left pass: same example gives x=0 and y from 80 stepping
									// down by 10; coordinates are clamped at 0.
									for (int offset = 0; (offset < 20) && (!assigned); offset++)
									{
										int candidateX = Math.max(originRect.x - 100, 0);
										int candidateY = Math.max(originRect.y - originRect.height / 2 - 100 + offset * 10, 0);
										Rectangle candidateRect = new Rectangle(candidateX - 10, candidateY - 10, 40, 40);
										for (int occIndex = 0; (occIndex < occupiedCount) && (!assigned); occIndex++)
										{
											if (occupiedArray[occIndex].intersects(candidateRect))
											{
												assigned = true;
											}
										}
										if (!assigned)
										{
											anchorShape.setX(candidateX);
											anchorShape.setY(candidateY);
											assigned = true;
										}
										else
										{
											assigned = false;
										}
									}
									// Below pass: same example gives y=290 and x from 240 stepping
									// left by 10 to 50.
									for (int offset = 0; (offset < 20) && (!assigned); offset++)
									{
										int candidateX = Math.max(originRect.x + originRect.width / 2 + 100 - offset * 10, 0);
										int candidateY = Math.max(originRect.y + originRect.height + 50, 0);
										Rectangle candidateRect = new Rectangle(candidateX - 10, candidateY - 10, 40, 40);
										for (int occIndex = 0; (occIndex < occupiedCount) && (!assigned); occIndex++)
										{
											if (occupiedArray[occIndex].intersects(candidateRect))
											{
												assigned = true;
											}
										}
										if (!assigned)
										{
											anchorShape.setX(candidateX);
											anchorShape.setY(candidateY);
											assigned = true;
										}
										else
										{
											assigned = false;
										}
									}
									// Above pass: same example gives y=100 and x from 240 stepping
									// left by 10.
									for (int offset = 0; (offset < 20) && (!assigned); offset++)
									{
										int candidateX = Math.max(originRect.x + originRect.width / 2 + 100 - offset * 10, 0);
										int candidateY = Math.max(originRect.y - 100, 0);
										Rectangle candidateRect = new Rectangle(candidateX - 10, candidateY - 10, 40, 40);
										for (int occIndex = 0; (occIndex < occupiedCount) && (!assigned); occIndex++)
										{
											if (occupiedArray[occIndex].intersects(candidateRect))
											{
												assigned = true;
											}
										}
										if (!assigned)
										{
											anchorShape.setX(candidateX);
											anchorShape.setY(candidateY);
											assigned = true;
										}
										else
										{
											assigned = false;
										}
									}
									// When all 80 candidates collide, the shape keeps its default
									// position and is not recorded. A placed note reserves at
									// least 80x60, larger than the 40x40 probe, to keep later
									// notes apart.
									if (assigned)
									{
										occupiedShapes.add(new Rectangle(anchorShape.getX(), anchorShape.getY(), Math.max(anchorShape.getWidth(), 80), Math.max(
												anchorShape.getHeight(), 60)));
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Iterates over a copy, so a callback may queue another callback without breaking the loop;
	 * callbacks added during the run are not run in this pass.
	 */
	public void applyCallbacks(MessageLog log)
	{
		if (callbacks != null)
		{
			ContextCallback[] callbacksArray = callbacks.toArray(new ContextCallback[callbacks.size()]);
			for (ContextCallback callback : callbacksArray)
			{
				callback.handle(this);
			}
		}
	}

	/** The importer's name for {@link #applyCallbacks}: run once the file's elements are all built. */
	public void flushMessages(MessageLog log)
	{
		applyCallbacks(log);
	}

	/**
	 * Null or empty text is ignored, so hasNotes stays false for models that only received empty
	 * notes.
	 */
	public void addNote(ModelElement3 model, String ref, String text, String html)
	{
		if ((text != null) && (text.length() > 0))
		{
			MessageEntry[] notes = notesByModel.get(model);
			if (notes == null)
			{
				MessageEntry[] newArray = new MessageEntry[1];
				newArray[0] = new MessageEntry(ref, text, html);
				notesByModel.put(model, newArray);
			}
			else
			{
				MessageEntry[] newArray = new MessageEntry[notes.length + 1];
				System.arraycopy(notes, 0, newArray, 0, notes.length);
				newArray[notes.length] = new MessageEntry(ref, text, html);
				notesByModel.put(model, newArray);
			}
		}
	}

	public boolean hasNotes(ModelElement3 model)
	{
		return notesByModel.containsKey(model);
	}

	public void addMarkedName(String name)
	{
		markedNames.add(name);
	}

	public boolean isMarkedName(String name)
	{
		return markedNames.contains(name);
	}

	public void markDirty(ModelElement3 model)
	{
		if (!dirtyModels.contains(model))
		{
			dirtyModels.add(model);
		}
	}

	public void addRegisteredType(Diagram2 type)
	{
		if (!registeredTypes.contains(type))
		{
			registeredTypes.add(type);
		}
	}

	public void addRegisteredView(DiagramElement view)
	{
		if (!registeredViews.contains(view))
		{
			registeredViews.add(view);
		}
	}

	public boolean isDirty(ModelElement3 model)
	{
		return dirtyModels.contains(model);
	}

	public boolean isRegisteredType(Diagram2 type)
	{
		return registeredTypes.contains(type);
	}

	/** Whether the import registered the view, as the anchor placements of its elements ask it. */
	public boolean isRegisteredView(DiagramElement view)
	{
		return registeredViews.contains(view);
	}

	public boolean getAnchorData(DiagramElement view)
	{
		return isRegisteredView(view);
	}

	public boolean getPlacementSource(DiagramElement view)
	{
		return isRegisteredView(view);
	}

	/** Runs the callback with the others once the import is done (see applyCallbacks). */
	public void addListener(CacheResetListener callback)
	{
		addCallback(callback);
	}

	public XmiImporter getImporter()
	{
		return parent;
	}

	/** Hands an import error to the importer's log, as registerItem does any message. */
	public void addError(ImportError error)
	{
		registerItem(error);
	}

	public void addImportError(ImportError error)
	{
		registerItem(error);
	}

	public void reportError(ImportError error)
	{
		registerItem(error);
	}

	/** A diagram element the import cannot show (an unsupported shape, ...), logged as registerItem does. */
	public void addProblem(app.report.DiagramProblem problem)
	{
		registerItem(problem);
	}

	/**
	 * Visits are recorded by id, so two model objects with the same id count as one.
	 */
	public void markVisited(ModelElement3 model)
	{
		String id = model.getId();
		if (!visitedIds.contains(id))
		{
			visitedIds.add(id);
		}
	}

	/**
	 * True for a marked id or for any model the import made (see markDirty).
	 */
	public boolean isVisited(ModelElement3 model)
	{
		if (visitedIds.contains(model.getId()))
		{
			return true;
		}
		if (dirtyModels.contains(model))
		{
			return true;
		}
		return false;
	}

	/**
	 * Only the two composite property kinds count as supported.
	 */
	public boolean isSupportedKind(ModelProperty prop)
	{
		return ((prop instanceof CompositeModelProperty)) || ((prop instanceof CompositeModelProperty2));
	}

	// ----- the names the importers call these lookups and registrations by -----

	/** The importer, which registers and finds the builders of the elements. */
	public XmiImporter getBuilderRegistry()
	{
		return parent;
	}

	/**
	 * findModel under another name, so the data map and sibling contexts are included.
	 */
	public ModelElement3 findModelElement(String name)
	{
		return findModel(name);
	}

	public ModelElement3 lookupElement(String name)
	{
		return findModel(name);
	}

	public ElementBuilder getElementBuilder(String name)
	{
		return findElementByName(name);
	}

	public ElementBuilder findHandler(String name)
	{
		return findElementByName(name);
	}

	public ElementBuilder findBuilder(String name)
	{
		return findElementByName(name);
	}

	/**
	 * Reads the diagram-element builder map, not the model-element builders the other find methods
	 * use.
	 */
	public DiagramElementBuilder getBuilder(String name)
	{
		return getHandlerByKey(name);
	}

	public DiagramElement findDiagramElement(Diagram2 diagram, String id)
	{
		return findViewByName(diagram, id);
	}

	public DiagramElement getDiagramElement(Diagram2 diagram, String id)
	{
		return findViewByName(diagram, id);
	}

	public DiagramElement findElementByModelId(Diagram2 diagram, String id)
	{
		return findViewByName(diagram, id);
	}

	/**
	 * Same as resolveData, so an unknown name comes back as the name string itself.
	 */
	public Object getData(String name)
	{
		return resolveData(name);
	}

	public Object findObject(String name)
	{
		return resolveData(name);
	}

	/** A model element the import made, which counts as visited. */
	public void register(ModelElement3 model)
	{
		markDirty(model);
	}

	/**
	 * Marks the model as made by the import; unlike the two-argument form, it binds no name.
	 */
	public void registerElement(ModelElement3 model)
	{
		markDirty(model);
	}

	public void addModelElement(ModelElement3 model)
	{
		markDirty(model);
	}

	public void addElement(ModelElement3 model)
	{
		markDirty(model);
	}

	/** A link whose ends the import could not find, which was left out of its diagram. */
	public void addUnresolvedLink(UnresolvedLink link)
	{
		unresolvedLinks.add(link);
	}

	public void registerModelElement(ModelElement3 model, String name)
	{
		bindModel(model, name);
	}

	/**
	 * Binds the name through the bindings and namesByModel, unlike the one-argument form.
	 */
	public void registerElement(ModelElement3 model, String name)
	{
		bindModel(model, name);
	}

	/**
	 * Only registers the view; the two-argument form binds a name instead and does not register
	 * it.
	 */
	public void addDiagramElement(DiagramElement view)
	{
		addRegisteredView(view);
	}

	public void registerDiagramElement(DiagramElement view, String name)
	{
		bindView(view, name);
	}

	/** The element's model id, or null where it carries none. */
	public String readElementId(XmlElement element)
	{
		ElementRef ref = bindings.readModelId(element);
		return ref == null ? null : ref.text;
	}

	public String getId(XmlElement element)
	{
		return readElementId(element);
	}

	public void addReport(ImportError error)
	{
		addError(error);
	}

	public void addLogMessage(LogMessage message)
	{
		registerItem(message);
	}

	/** Whether a message about the model type was reported already, so it is reported once. */
	public boolean isModelTypeReported(String modelType)
	{
		return reportedModelTypes.contains(modelType);
	}

	/**
	 * Backed by a set, so marking the same type twice has no further effect.
	 */
	public void markModelTypeReported(String modelType)
	{
		reportedModelTypes.add(modelType);
	}
}
