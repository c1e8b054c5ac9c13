/*
 * Imports a BPMN XML document into a project: the static entry points save and force the project
 * and edit tracking flags, open the file and hand it to a BpmnImporter instance, then run the
 * queued steps, clean up, report and save the id mapping. Inside the instance, importDefinitions
 * walks the children of the root definitions element in a fixed series of passes. Each pass reads
 * what the passes before it stored in shared maps: builders keyed by element id, process
 * converters keyed by diagram id, and shape factories keyed by shape id. The get-or-create methods
 * for elements, diagrams and edges first search the import's own maps, then the project through
 * IdMapping, before they create anything, so importing the same document again reuses what an
 * earlier import made.
 */
package app.bpmn.importer;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipInputStream;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.util.Logger;
import app.project.Project2;
import app.session.Session;
import app.session.TransactionHelper;
import app.model.ChildFilter;
import app.model.CompositeModelProperty;
import app.model.CompositeModelProperty2;
import app.model.EditState;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelParent;
import app.model.ModelProperty;
import app.model.ModelRegistry;
import app.mapping.IdMapping;
import app.importer.ImportCallback;
import app.messages.ErrorMessage;
import app.messages.ImportLogger;
import app.report.LogMessage;
import app.message.MessageLog;
import app.report.ResultReporter;
import app.cleanup.ModelCleanup;
import app.ui.TaskRunner;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.settings2.OptionsRegistry;
import app.i18n.LanguageManager;
import app.bpmn.importing.BpmnNamespaces;
import app.bpmn.importing.DiagramConstants;
import app.dornetro.ImportDialog;
import app.dornetro.ImportResult;
import app.handlers.HandlerRegistry;
import app.diagram.props.DiagramExtensionCodec;
import model.dispatch.ModelHandlerDispatcher;
import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.shapes.BpmnShapeFactory;
import app.bpmn.shapes.ElementTypeRegistry;
import app.bpmn.shapes.ProcessConverter;
import bpmn.convert.SequenceFlowConverter;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

/**
 * BPMN Importer
 * 
 */
public class BpmnImporter extends BpmnNamespaces {
	private final Project2 m_project;
	private final ModelElement3 m_parentElement;
	/**
	 * Holds the log messages that addMessage queues and the steps that importFile runs through
	 * runSteps after parsing.
	 */
	private final StepRunner m_importLog;
	private final IdMapping m_idMap;
	private final String m_rootName;
	private final boolean m_lenient;
	/**
	 * Type registry that builds a builder for an XML tag name and resolves element ids and names.
	 * It is null until importDefinitions creates it, so every per-element method below needs
	 * parsing to have reached that point.
	 */
	private app.bpmn.importer.HandlerRegistry resolver;
	private CustomPropertyApplier context;
	/**
	 * The three handler objects below are created lazily by the import and link methods at the end
	 * of the class. Each one then lives as long as the importer, so state is shared across every
	 * call of its read/clear pair.
	 */
	private HandlerRegistry diagramState;
	private app.handlers2.HandlerRegistry edgeState;
	private ModelHandlerDispatcher elementState;

	/**
	 * Shows the import dialog with the recent paths and an IdMapping attached to the project. It
	 * does nothing more if the dialog returns null. Otherwise it records the chosen path and runs
	 * ImportBpmnTask through TaskRunner, and the logged timer spans only that run call.
	 */
	public static void importBpmn(Project2 project, Component owner, ImportCallback callback) {
		final String[] recentPaths = OptionsRegistry.getInstance().getRecentImportBpmn().getItems();
		final IdMapping map = new IdMapping("bpmnimporting/importedIds");
		map.attach(project);
		final ImportResult result = ImportDialog.showDialog(owner, project, map, recentPaths);
		if (null != result) {
			Object[] timer = Logger.startTimer();
			// The path goes into the recent list before the task runs, so it is kept even when the
			// import later fails.
			OptionsRegistry.getInstance().getRecentImportBpmn().add(result.pathText);
			TaskRunner.run(owner, new ImportBpmnTask(project, map, result.file, result.pathText, result.parentModel,
					owner, callback));
			Logger.stopTimer("Import BPMN", timer);
		}
	}

	/**
	 * Wraps importFile in a session begin/end when the project has a session. If register or begin
	 * throws, the error is logged and the import still runs. end sits in finally, so it also runs
	 * when importFile throws. It passes null as the root name and false as the lenient flag.
	 */
	public static void importFileSafely(File file, String path, ModelElement3 parentElement, Project2 project,
			IdMapping idMap, ImportCallback callback, Component parent) {
		Session session = null;
		if (null != project)
			session = project.getSession();
		try {
			if (null != session) {
				try {
					TransactionHelper.register(session);
					session.begin();
				} catch (Exception exc) {
					Logger.logException(exc);
				}
			}
			importFile(file, path, parentElement, project, idMap, callback, parent, null, false);
		} finally {
			if (null != session) {
				try {
					session.end();
				} catch (Exception exc) {
					Logger.logException(exc);
				}
			}
		}
	}

	/**
	 * safeMode becomes the importer's root name and skipPrompt its lenient flag. Three flags are
	 * saved and forced on: project tracking, EditState tracking and EditState silent. Nested
	 * finally blocks restore them in reverse order, even on failure. A parse exception is logged
	 * and added to the message log. The queued steps and ModelCleanup still run after it, so a
	 * partly read document still gets its queued steps applied.
	 */
	public static void importFile(File file, String path, ModelElement3 parentElement, Project2 project, IdMapping idMap,
			ImportCallback callback, Component parent, String safeMode, boolean skipPrompt) {
		BpmnImporter importer = new BpmnImporter(project, idMap, parentElement, safeMode, skipPrompt);
		// The builder of the importer's own log. The ErrorMessage on a parse failure, the closing
		// "BPMN imported" line and the dialog all use this same log.
		MessageLog messageLog = importer.getImportLog().getBuilder();
		final boolean undoState = project.isTrackingEnabled();
		try {
			project.setTrackingEnabled(true);
			final boolean trackingState = EditState.isTracking();
			EditState.setTracking(true);
			try {
				final boolean silentState = EditState.isSilent();
				EditState.setSilent(true);
				try {
					try {
						// The stream is closed in the inner finally, so it is released whether
						// parsing succeeds or throws.
						InputStream stream = new FileInputStream(file);
						try {
							importer.parseDocument(stream);
						} finally {
							stream.close();
						}
					} catch (Exception exc) {
						Logger.logException(exc);
						messageLog.add(new ErrorMessage(exc, true));
					}
					// Runs after the parse try/catch, so it runs on success and after a caught
					// parse failure alike.
					importer.getImportLog().runSteps(importer, project);
					ModelCleanup.clean(project);
				} finally {
					EditState.setSilent(silentState);
				}
			} finally {
				EditState.setTracking(trackingState);
			}
		} finally {
			project.setTrackingEnabled(undoState);
		}
		importer.reporter.report(project, messageLog);
		// Records the path against the parent element's id in the mapping's store. This happens
		// before save, so the entry is persisted with the mapping.
		if (null != parentElement)
			idMap.getStore().put(path, parentElement.getId());
		idMap.save(project);
		// The completion line is added only when the log already holds messages. A silent import
		// therefore leaves the log empty, and the dialog below is skipped.
		if (!messageLog.isEmpty())
			messageLog.add(new LogMessage(1, LanguageManager.getInstance().translate("BPMN imported")));
		// The log dialog needs both a parent component and at least one message. importFileSafely
		// passes its parent through here.
		if (null != parent && messageLog.count() > 0)
			ImportLogger.show(parent, messageLog, callback, project, "bpmnsupport.importer.BPMN.log", "BPMN Importer");
	}

	/**
	 * Model elements created by getOrCreateElement, or registered through registerElementId, keyed
	 * by source reference. findModelElement searches here first, and setElementName uses
	 * membership here to choose its setter.
	 */
	private Map<String, ModelElement3> createdElements = new HashMap<String, ModelElement3>();
	/**
	 * Existing elements that getOrCreateElement reused, keyed by the source reference.
	 * findModelElement only looks here after the project search fails.
	 */
	private Map<String, ModelElement3> namedElements = new HashMap<String, ModelElement3>();
	/**
	 * Reused model elements. Each was also added to its owner when one was given.
	 */
	private Collection<ModelElement3> addedElements = new ArrayList<ModelElement3>();
	/**
	 * Diagrams created by getOrCreateDiagram. containsDiagram checks this list only, not
	 * reusedDiagrams.
	 */
	private Collection<Diagram2> addedDiagrams = new ArrayList<Diagram2>();
	private Collection<Diagram2> reusedDiagrams = new ArrayList<Diagram2>();
	/**
	 * Reference to diagram, filled for both created and reused diagrams. findDiagram checks it
	 * before searching the project.
	 */
	private Map<String, Diagram2> diagramsById = new HashMap<String, Diagram2>();
	/**
	 * Edges created by getOrCreateEdge. containsEdge checks this list only, not reusedEdges.
	 */
	private Collection<DiagramElement> addedEdges = new ArrayList<DiagramElement>();
	private Collection<DiagramElement> reusedEdges = new ArrayList<DiagramElement>();
	/**
	 * Reference to edge for created and reused edges. findEdge checks it before any diagram
	 * search.
	 */
	private Map<String, DiagramElement> edgesById = new HashMap<String, DiagramElement>();
	/**
	 * One builder per element id. processElement fills it, and linkElement and importElement fill
	 * it lazily. The later passes and prefixFromAttribute read it.
	 */
	private Map<String, AbstractModelBuilder> resolversById = new HashMap<String, AbstractModelBuilder>();
	/**
	 * One converter per process element, keyed by ProcessConverter.getDiagramId. importProcess
	 * fills it, and the later process passes look entries up with the same key.
	 */
	private Map<String, ProcessConverter> processesById = new HashMap<String, ProcessConverter>();
	/**
	 * One shape factory per shape id within a process. createShapeFactory fills it, and
	 * linkProcess, createConnector and finalizeProcess read it.
	 */
	private Map<String, BpmnShapeFactory> flowsById = new HashMap<String, BpmnShapeFactory>();
	/**
	 * Read from the root element in parseDocument. While it is null, isVisualParadigm is false and
	 * every exporter-specific branch is skipped.
	 */
	private String exporter;
	/**
	 * Builders registered by type name through registerResolver. A second registration for the
	 * same type replaces the first.
	 */
	private Map<String, AbstractModelBuilder> resolversByName = new HashMap<String, AbstractModelBuilder>();
	public final ResultReporter reporter = new ResultReporter();

	/**
	 * Only stores its arguments. The maps start empty, and the type registry is created later in
	 * importDefinitions.
	 */
	public BpmnImporter(Project2 project, IdMapping idMap, ModelElement3 parentElement, String rootName,
			boolean lenient) {
		m_project = project;
		m_parentElement = parentElement;
		m_importLog = new StepRunner();
		m_idMap = idMap;
		m_rootName = rootName;
		m_lenient = lenient;
	}

	public String getRootName() {
		return m_rootName;
	}

	public boolean isLenient() {
		return m_lenient;
	}

	public StepRunner getImportLog() {
		return m_importLog;
	}

	public Project2 getProject() {
		return m_project;
	}

	public String getExporter() {
		return exporter;
	}

	/**
	 * True only when the root's exporter attribute equals one of the three listed names exactly.
	 * Only then do the special branches for "Model" and "ModelRef" tags and the element extension
	 * linking run.
	 */
	public boolean isVisualParadigm() {
		return "Visual Paradigm".equals(exporter) || "Logizian".equals(exporter) || "BP-VA".equals(exporter);
	}

	/**
	 * The document was written by this product (see isVisualParadigm), so its own extensions are
	 * read: the shape types, the model children and the extensions of the elements.
	 */
	public boolean isExtendedFormat() {
		return isVisualParadigm();
	}

	/**
	 * Both this and isNativeImport return the same value as isExtendedFormat, so merge and native
	 * import are always on or off together.
	 */
	public boolean isMergeImport() {
		return isExtendedFormat();
	}

	public boolean isNativeImport() {
		return isExtendedFormat();
	}

	public CustomPropertyApplier getContext() {
		return context;
	}

	/**
	 * Parses the whole stream, reads the exporter attribute and loads namespaces, then checks the
	 * root name. A wrong root adds a level-4 message and imports nothing. reset runs in finally,
	 * so it happens whether importDefinitions completes or throws.
	 */
	private void parseDocument(InputStream stream) {
		XmlDocument document = new XmlDocument2().parse(stream, true);
		if (stream instanceof ZipInputStream) {
			try {
				((ZipInputStream) stream).getNextEntry();
			} catch (Exception e) {
				Logger.logException(e);
			}
		}
		XmlElement element = document.getRootElement();
		// Read before any pass runs, because processElement and the later passes branch on
		// isVisualParadigm.
		exporter = element.getAttribute(attributeNames.exporter, (String) null);
		loadNamespaces(element);
		try {
			// Compares against the definitions name from elementNames, the same name table used
			// for process elements below.
			if (!element.getName().equals(elementNames.definitions)) {
				addMessage(new LogMessage(4, "Invalid Bpmn File, <" + elementNames.definitions
						+ "> root node not found."));
			} else {
				importDefinitions(element);
			}
		} finally {
			reset();
		}
	}

	public void addMessage(LogMessage message) {
		m_importLog.addItem(message);
	}

	/**
	 * Reads the first child with the given tag. A missing child gives null, because
	 * readElementText returns null for null.
	 */
	public static String readChildText(XmlElement element, String tag) {
		return readElementText(element.getChild(tag, 0));
	}

	/**
	 * If the element has children, returns the first child's text trimmed; otherwise it falls back
	 * to the text of the first DOM child node, untrimmed. For example, if childCount counts the b
	 * element in <a><b> x </b></a>, the result is "x".
	 */
	public static String readElementText(XmlElement element) {
		if (null != element) {
			if (element.childCount() > 0) {
				String text = element.getChild(0).getText();
				if (null != text && text.length() > 0)
					text = text.trim();
				return text;
			}
			return readTextContent(element);
		}
		return null;
	}

	/**
	 * Unlike readChildText, this skips the child-count branch and never trims. It reads the first
	 * DOM child node of the tagged child directly.
	 */
	public static String readTextOfChild(XmlElement parent, String tag) {
		return readTextContent(parent.getChild(tag, 0));
	}

	/**
	 * Returns null when the DOM node has no child nodes. Otherwise it returns getTextContent of
	 * only the first child node. For a text node that is its text; for an element it is the
	 * concatenated text of all its descendants.
	 */
	public static String readTextContent(XmlElement element) {
		NodeList nodeList = element.getElement().getChildNodes();
		if (null != nodeList && nodeList.getLength() > 0) {
			Node node = nodeList.item(0);
			return node.getTextContent();
		}
		return null;
	}

	private void importDefinitions(XmlElement element) {
		// Must exist before the first pass, because processElement asks it for builders and every
		// later pass asks it for ids.
		resolver = new ElementTypeRegistry();
		// The first filter selects BPMN shape and edge elements, and the second is the core
		// filter. Every pass loops over both, in this order.
		ElementFilter[] filters = new ElementFilter[] {
				new ElementFilter(new String[] { DiagramConstants.diagramElementNames.bpmnShape, DiagramConstants.diagramElementNames.bpmnEdge }),
				ElementFilter.createCoreFilter() };

		// Each pass over the filtered elements is followed by a pass over the processes
		for (ElementFilter filter : filters) {
			// Pass 1 creates and registers a builder per element. All later passes look builders
			// up by id, so this must come first.
			processChildren(filter, element, (AbstractModelBuilder) null);
		}
		// Creates one converter per process. It runs after pass 1 and before the mapping pass, and
		// resolveProcesses below needs the converters it stores.
		importDiagrams(element);
		for (ElementFilter filter : filters) {
			linkChildren(filter, element, null);
		}
		// Runs after every element's mapping is applied, and before models are built in the
		// collect pass.
		resolveProcesses(element);
		for (ElementFilter filter : filters) {
			collectCreatedElements(filter, element, (AbstractModelBuilder) null, (ModelElement3) null,
					(ModelProperty) null);
		}
		// Builds the diagrams after models exist, so shapes can point at model elements created in
		// the collect pass.
		createDiagramShapes(element);
		for (ElementFilter filter : filters) {
			// Attaches models to their parents only after the diagrams are built.
			finalizeChildren(filter, element, null);
		}

		// Last step: each process converter lays out its children once everything above exists.
		processDiagramLinks(element);
	}

	/**
	 * Looks up a builder by the full id. If the id contains a colon, the part after the first
	 * colon is looked up instead and overrides the first result. For example, "tns:Task_1" returns
	 * the builder stored under "Task_1", or null.
	 */
	public AbstractModelBuilder prefixFromAttribute(String idAttr) {
		AbstractModelBuilder resolver = resolversById.get(idAttr);
		if (null != idAttr) {
			int index = idAttr.indexOf(":");
			if (index > -1) {
				idAttr = idAttr.substring(index + 1);
				resolver = resolversById.get(idAttr);
			}
		}
		return resolver;
	}

	/**
	 * Only direct children are visited at each level. With a parent name, it descends into each
	 * matching child and applies the child filters there, without applying the action to the
	 * parent itself. With a local name, it applies the action to every direct child of that name.
	 * Otherwise it applies the action to each direct child the filter matches.
	 */
	private void traverseElements(ElementFilter filter, XmlElement parent, ElementAction action) {
		if (filter.hasParentName()) {
			Iterator<XmlElement> iter = parent.childrenNamed(filter.getParentName());
			while (iter.hasNext()) {
				XmlElement element = iter.next();
				ElementFilter[] children = filter.getChildren();
				if (null != children) {
					for (ElementFilter child : children)
						traverseElements(child, element, action);
				}
			}
		} else if (filter.hasLocalName()) {
			Iterator<XmlElement> iter = parent.childrenNamed(filter.getLocalName());
			while (iter.hasNext()) {
				XmlElement element = iter.next();
				action.apply(element);
			}
		} else {
			Iterator<XmlElement> iter = parent.children();
			while (iter.hasNext()) {
				XmlElement element = iter.next();
				if (filter.matches(element))
					action.apply(element);
			}
		}
	}

	/**
	 * Pass 1: traverses with an ApplyElementAction bound to this importer and the given parent
	 * builder.
	 */
	public void processChildren(ElementFilter filter, XmlElement parent, AbstractModelBuilder resolver) {
		traverseElements(filter, parent, new ApplyElementAction(this, resolver));
	}

	/**
	 * Asks the registry for a builder by tag name. For the extended exporter only, a "Model" tag
	 * gets a SequenceFlowConverter. A "ModelRef" tag with a parent builder and an Idref attribute
	 * makes the referenced builder's counterpart the parent builder. A ModelRef never gets a
	 * builder of its own. The new builder is stored before init runs, so lookups during init
	 * already find it.
	 */
	public void processElement(XmlElement element, AbstractModelBuilder parentResolver) {
		String type = element.getName();
		AbstractModelBuilder resolver = this.resolver.createHandler(type);
		if (null == resolver && isVisualParadigm()) {
			if ("Model".equals(type)) {
				resolver = new SequenceFlowConverter();
			} else if ("ModelRef".equals(type)) {
				if (null != parentResolver) {
					String modelRef = element.getAttribute("Idref", (String) null);
					if (null != modelRef) {
						AbstractModelBuilder modelResolver = prefixFromAttribute(modelRef);
						if (null != modelResolver)
							modelResolver.setCounterpart(parentResolver);
					}
				}
			}
		}
		if (null != resolver) {
			String id = this.resolver.resolveName(element);
			String name = this.resolver.resolveNameWith(element, resolver);
			resolversById.put(id, resolver);
			resolver.init(id, name, element, parentResolver, this);
		}
	}

	/**
	 * Pass 2: traverses with a ValidateElementAction.
	 */
	public void linkChildren(ElementFilter filter, XmlElement parent, AbstractModelBuilder resolver) {
		traverseElements(filter, parent, new ValidateElementAction(this, resolver));
	}

	/**
	 * Applies each registered builder's mapping. A "Model" element from the extended exporter that
	 * still has no builder gets one here: it is initialized and then registered under the same id.
	 * A "ModelRef" repeats the counterpart link from processElement.
	 */
	public void linkElement(XmlElement element, AbstractModelBuilder parentResolver) {
		String id = this.resolver.resolveName(element);
		AbstractModelBuilder resolver = resolversById.get(id);
		if (null == resolver && isVisualParadigm()) {
			String type = element.getName();
			if ("Model".equals(type)) {
				resolver = new SequenceFlowConverter();
				resolver.init(id, this.resolver.resolveNameWith(element, resolver), element, parentResolver, this);
				resolversById.put(id, resolver);
			} else if ("ModelRef".equals(type)) {
				if (null != parentResolver) {
					String modelRef = element.getAttribute("Idref", (String) null);
					if (null != modelRef) {
						AbstractModelBuilder modelResolver = prefixFromAttribute(modelRef);
						if (null != modelResolver)
							modelResolver.setCounterpart(parentResolver);
					}
				}
			}
		}
		if (null != resolver)
			resolver.applyMapping(this);
	}

	/**
	 * Returns whatever the CollectElementAction gathered during the traversal.
	 */
	public ModelElement3[] collectCreatedElements(ElementFilter filter, XmlElement parent, AbstractModelBuilder resolver,
			ModelElement3 modelElement, ModelProperty property) {
		CollectElementAction action = new CollectElementAction(this, resolver, modelElement, property);
		traverseElements(filter, parent, action);
		return action.getCreatedElements();
	}

	/**
	 * Like collectCreatedElements, but passes a ChildFilter to a TaggedElementAction and returns
	 * nothing.
	 */
	public void createChildElements(ElementFilter filter, XmlElement parent, AbstractModelBuilder resolver,
			ModelElement3 modelElement, ChildFilter childFilter) {
		traverseElements(filter, parent, new TaggedElementAction(this, resolver, modelElement, childFilter));
	}

	/**
	 * Builds the model through the builder registered for the element's id and returns it. A
	 * "Model" builder created here missed pass 2, so applyMapping is called on it before it is
	 * registered. Returns null for unknown ids and for ModelRef elements.
	 */
	public ModelElement3 importElement(XmlElement element, AbstractModelBuilder parentResolver, ModelElement3 owner,
			ModelProperty property) {
		String id = this.resolver.resolveName(element);
		AbstractModelBuilder resolver = resolversById.get(id);
		if (null == resolver && isVisualParadigm()) {
			String type = element.getName();
			if ("Model".equals(type)) {
				resolver = new SequenceFlowConverter();
				resolver.init(id, this.resolver.resolveNameWith(element, resolver), element, parentResolver, this);
				resolver.applyMapping(this);
				resolversById.put(id, resolver);
			} else if ("ModelRef".equals(type)) {
				if (null != parentResolver) {
					String modelRef = element.getAttribute("Idref", (String) null);
					if (null != modelRef) {
						AbstractModelBuilder modelResolver = prefixFromAttribute(modelRef);
						if (null != modelResolver)
							modelResolver.setCounterpart(parentResolver);
					}
				}
			}
		}
		if (null != resolver) {
			resolver.buildModel(this, parentResolver, owner, property);
			return resolver.getModel();
		}
		return null;
	}

	public void finalizeChildren(ElementFilter filter, XmlElement parent, AbstractModelBuilder resolver) {
		traverseElements(filter, parent, new CheckElementAction(this, resolver));
	}

	/**
	 * For the extended exporter, the model's extension data is linked through linkElementShape
	 * before attachModel runs. Elements without a builder are skipped.
	 */
	public void finalizeElement(XmlElement element, AbstractModelBuilder parentResolver) {
		String id = this.resolver.resolveName(element);
		AbstractModelBuilder resolver = resolversById.get(id);
		if (null != resolver) {
			if (isVisualParadigm() && null != resolver.getModel())
				linkElementShape(resolver.getModel(), resolver.getNode(), resolver);
			resolver.attachModel(parentResolver, this);
		}
	}

	/**
	 * Only direct process children of definitions are visited. The same iteration is repeated in
	 * resolveProcesses, createDiagramShapes and processDiagramLinks, so all four see the same
	 * processes in the same order.
	 */
	public void importDiagrams(XmlElement definitions) {
		Iterator<XmlElement> processes = definitions.childrenNamed(elementNames.process);
		while (processes.hasNext())
			importProcess(processes.next());
	}

	public void importProcess(XmlElement process) {
		// The converter is registered before initialize, so a call back into createShapeFactory
		// during initialize finds the process already present.
		ProcessConverter converter = new ProcessConverter();
		String id = ProcessConverter.getDiagramId(process);
		processesById.put(id, converter);
		converter.initialize(id, process, this);
	}

	/**
	 * Registers the factory under the id the process gives the shape, then initializes it.
	 * linkProcess, createConnector and finalizeProcess later look it up by the same id.
	 */
	public void createShapeFactory(XmlElement shape, ProcessConverter process) {
		BpmnShapeFactory factory = new BpmnShapeFactory();
		String id = process.getElementId(shape);
		flowsById.put(id, factory);
		factory.init(id, shape, process, this);
	}

	public void resolveProcesses(XmlElement definitions) {
		Iterator<XmlElement> processes = definitions.childrenNamed(elementNames.process);
		while (processes.hasNext())
			resolveProcess(processes.next());
	}

	/**
	 * Assumes importProcess registered a converter under the same diagram id. There is no null
	 * check here, unlike applyDiagramLinks.
	 */
	public void resolveProcess(XmlElement process) {
		String id = ProcessConverter.getDiagramId(process);
		ProcessConverter converter = processesById.get(id);
		converter.linkElements(this);
	}

	/**
	 * Needs a factory from createShapeFactory for the same shape id, because the lookup result is
	 * used without a null check.
	 */
	public void linkProcess(XmlElement shape, ProcessConverter process) {
		String id = process.getElementId(shape);
		BpmnShapeFactory factory = flowsById.get(id);
		factory.afterCreate(process, this);
	}

	public void createDiagramShapes(XmlElement definitions) {
		Iterator<XmlElement> processes = definitions.childrenNamed(elementNames.process);
		while (processes.hasNext())
			createDiagram(processes.next());
	}

	/**
	 * Asks the converter to build its diagram and returns it. Like resolveProcess, this needs the
	 * converter registered earlier.
	 */
	public Diagram2 createDiagram(XmlElement process) {
		String id = ProcessConverter.getDiagramId(process);
		ProcessConverter converter = processesById.get(id);
		converter.createDiagram(this);
		return converter.getDiagram();
	}

	/**
	 * Creates the connector through the factory registered for its id and returns the created
	 * element.
	 */
	public DiagramElement createConnector(XmlElement connector, ProcessConverter process) {
		String id = process.getElementId(connector);
		BpmnShapeFactory factory = flowsById.get(id);
		factory.create(process, this);
		return factory.getCreatedElement();
	}

	public void processDiagramLinks(XmlElement definitions) {
		Iterator<XmlElement> processes = definitions.childrenNamed(elementNames.process);
		while (processes.hasNext())
			applyDiagramLinks(processes.next());
	}

	/**
	 * Skips processes without a converter, unlike resolveProcess and createDiagram.
	 */
	public void applyDiagramLinks(XmlElement process) {
		String id = ProcessConverter.getDiagramId(process);
		ProcessConverter converter = processesById.get(id);
		if (null != converter)
			converter.layoutChildren(this);
	}

	/**
	 * Links a shape's factory if one was registered, and otherwise does nothing.
	 */
	public void finalizeProcess(XmlElement shape, ProcessConverter process) {
		String id = process.getElementId(shape);
		BpmnShapeFactory factory = flowsById.get(id);
		if (null != factory) {
			factory.link(process, this);
		}
	}

	/**
	 * When importing under a parent element, it prefixes the reference with that element's id and
	 * an underscore. With parent id "P1", "Task_1" becomes "P1_Task_1". Null or empty references,
	 * or no parent element, are returned unchanged.
	 */
	private String prefixId(String elementRef) {
		if (null != elementRef && elementRef.length() > 0 && null != m_parentElement) {
			elementRef = m_parentElement.getId() + "_" + elementRef;
		}
		return elementRef;
	}

	/**
	 * The builder argument is ignored. The id comes from the type registry alone.
	 */
	public final String getElementId(XmlElement element, AbstractModelBuilder resolver) {
		return this.resolver.resolveName(element);
	}

	public final String getElementName(XmlElement element, AbstractModelBuilder resolver) {
		return this.resolver.resolveNameWith(element, resolver);
	}

	/**
	 * Same as the full overload with name search turned off.
	 */
	public final ModelElement3 getOrCreateElement(String elementRef, String type, String name, ModelElement3 owner,
			ModelProperty property, String tag) {
		return getOrCreateElement(elementRef, type, name, owner, property, false, tag);
	}

	/**
	 * type must not be null: it is compared with equals once an element is found. Returns null
	 * only for a type with no meta model. Otherwise it returns a reused element of the same type,
	 * or a new one.
	 */
	public final ModelElement3 getOrCreateElement(String elementRef, String type, String name, ModelElement3 owner,
			ModelProperty property, boolean searchByName, String tag) {
		ModelElement3 modelElement = null;
		// First looks through the import's own maps and the project, using findModelElement's
		// chain of id forms.
		modelElement = findModelElement(elementRef);
		// If the reference and the tag are both unreserved in the id mapping, it links the
		// reference to the tag and retries, so an element already carrying the tag id can be
		// found.
		if (modelElement == null && tag != null) {
			boolean refValid = !m_idMap.isIdReserved(elementRef) && !m_idMap.isRefReserved(tag);
			if (refValid) {
				m_idMap.link(elementRef, tag);
				modelElement = findModelElement(elementRef);
			}
		}
		if (null == modelElement) {
			String id = elementRef;
			// Three id forms are tried against the owner in order: the raw reference, its safe id,
			// and the safe id of the prefixed form.
			String safeId = m_idMap.safeId(id);
			String prefixedId = m_idMap.safeId(prefixId(id));
			if (null != owner) {
				modelElement = owner.getChildById(id);
				if (null == modelElement) {
					modelElement = owner.getChildById(safeId);
					if (null == modelElement) {
						modelElement = owner.getChildById(prefixedId);
					}
				}
				if (null == modelElement && searchByName && null != name) {
					modelElement = owner.getChildByName(name);
				}
			}
			// If the owner had nothing, it searches the property's current value. A single value
			// must match the tag when a tag is given. A collection is matched by any of the three
			// id forms or the tag, then optionally by nickname.
			if (null == modelElement && null != property) {
				if (property instanceof CompositeModelProperty2) {
					ModelElement3 child = ((CompositeModelProperty2) property).getValue();
					if (child != null && (tag == null || tag.equals(child.getId())))
						modelElement = child;
				} else if (property instanceof CompositeModelProperty) {
					ModelElementCollection elementList = ((CompositeModelProperty) property).getValue();
					if (null != elementList) {
						ModelElement3[] elements = elementList.toMetaModelElementArray();
						if (null != elements) {
							for (ModelElement3 element : elements) {
								if (element.getId().equals(id) || element.getId().equals(safeId)
										|| element.getId().equals(prefixedId)
										|| (tag != null && element.getId().equals(tag))) {
									modelElement = element;
									break;
								}
							}
							if (null == modelElement && searchByName && null != name) {
								for (ModelElement3 element : elements) {
									if (name.equals(element.getNickname())) {
										modelElement = element;
										break;
									}
								}
							}
						}
					}
				}
			}
		}
		// The last lookup asks the project factory directly for an element with the tag id.
		if (null == modelElement && null != tag) {
			modelElement = m_project.getFactory().findElement(tag);
		}
		boolean create = null == modelElement;
		boolean assignRef = create;
		// An element found with a different model type is not reused. A new one is created, and
		// assignRef is false so it does not take the tag as its id.
		if (!create && !type.equals(modelElement.getModelType())) {
			create = true;
			assignRef = false;
		}
		if (create) {
			// An unsupported type logs a level-2 message naming the type, and the element is
			// skipped.
			if (null == ModelRegistry.getInstance().getMetaModel(type)) {
				String text = null == name ? "(no name)" : "\"" + name + "\"";
				addMessage(new LogMessage(2,
						"Cannot create model " + type + " " + text + ". " + type + " is not supported."));
				return null;
			}
			String id = elementRef;
			String referencedId = tag;
			// The new element goes under the owner when the owner is a ModelParent, otherwise
			// under the import's parent element, otherwise into the project root. The same two id
			// rules are used in each place.
			if (null != owner && owner instanceof ModelParent) {
				// With a valid tag, the element takes the tag as its id, and the reference is
				// linked only when it differs. For reference "Task_1" and tag "abc", the element
				// gets id "abc" and "Task_1" is mapped to it.
				if (assignRef && m_idMap.isValidId(referencedId)) {
					modelElement = owner.createChild(type, referencedId, name);
					if (null != modelElement && null != id && null != referencedId && !id.equals(referencedId))
						m_idMap.link(id, modelElement);
				} else {
					// Without a usable tag, the element gets a generated id, and the prefixed
					// reference is linked to it.
					modelElement = owner.createChild(type, name);
					m_idMap.link(prefixId(id), modelElement);
				}
			} else {
				if (null != m_parentElement) {
					if (assignRef && m_idMap.isValidId(referencedId)) {
						modelElement = m_parentElement.createChild(type, referencedId, name);
						if (null != modelElement && null != id && null != referencedId && !id.equals(referencedId))
							m_idMap.link(id, modelElement);
					} else {
						modelElement = m_parentElement.createChild(type, name);
						m_idMap.link(prefixId(id), modelElement);
					}
				} else {
					if (assignRef && m_idMap.isValidId(referencedId)) {
						modelElement = m_project.getFactory().createElement(type, referencedId, name);
						if (null != modelElement && null != id && null != referencedId && !id.equals(referencedId))
							m_idMap.link(id, modelElement);
					} else {
						modelElement = m_project.getFactory().createModelElement(type, name);
						m_idMap.link(prefixId(id), modelElement);
					}
				}
			}
			// Stored under the raw reference, so a later findModelElement with the same reference
			// returns this element straight from the map.
			createdElements.put(id, modelElement);
		} else if (null != modelElement) {
			// A reused element is added to the owner, recorded in addedElements, and keyed under
			// its reference in namedElements.
			if (null != owner)
				owner.addChild(modelElement);
			addedElements.add(modelElement);
			if (null != elementRef)
				namedElements.put(elementRef, modelElement);
		}
		return modelElement;
	}

	/**
	 * Search order: for the raw reference, the created map, the model of a builder from
	 * prefixFromAttribute, then the created map under the safe id and under the prefixed safe id.
	 * If the reference has a colon, the same four are tried on the part after it, so "bpmn:Task_1"
	 * can match "Task_1". Then it searches the project under the parent element at all levels, or
	 * through the factory, and finally namedElements.
	 */
	public ModelElement3 findModelElement(String elementRef) {
		ModelElement3 modelElement = null;
		String id2 = elementRef;
		if (null != id2) {
			modelElement = createdElements.get(id2);
			if (null == modelElement) {
				AbstractModelBuilder resolver = prefixFromAttribute(id2);
				if (null != resolver)
					modelElement = resolver.getModel();
			}
			if (null == modelElement) {
				// Tracing only records the id being tried and does not change the lookup.
				if (m_idMap.isTracing())
					m_idMap.trace(id2);
				String safeId = m_idMap.safeId(id2);
				modelElement = createdElements.get(safeId);
			}
			if (null == modelElement) {
				String prefixedId = prefixId(id2);
				if (m_idMap.isTracing())
					m_idMap.trace(prefixedId);
				String safeId = m_idMap.safeId(prefixedId);
				modelElement = createdElements.get(safeId);
			}

			if (null == modelElement) {
				int index = id2.indexOf(":");
				if (index > -1) {
					String localId = id2.substring(index + 1);

					modelElement = createdElements.get(localId);
					if (null == modelElement) {
						AbstractModelBuilder resolver = prefixFromAttribute(localId);
						if (null != resolver)
							modelElement = resolver.getModel();
					}
					if (null == modelElement) {
						if (m_idMap.isTracing())
							m_idMap.trace(localId);
						String safeId = m_idMap.safeId(localId);
						modelElement = createdElements.get(safeId);
					}
					if (null == modelElement) {
						String prefixedId = prefixId(localId);
						if (m_idMap.isTracing())
							m_idMap.trace(prefixedId);
						String safeId = m_idMap.safeId(prefixedId);
						modelElement = createdElements.get(safeId);
					}
				}
			}
			if (null != modelElement) {
				return modelElement;
			}
		}
		String safeId = m_idMap.safeId(elementRef);
		String prefixedId = m_idMap.safeId(prefixId(elementRef));
		modelElement = null;
		// With a parent element, the search is limited to that element's subtree at all levels.
		// Without one, the project factory is searched.
		if (null != m_parentElement) {
			if (null != safeId) {
				modelElement = m_parentElement.getChildByIdInAllLevel(safeId);
			}
			if (null == modelElement && null != prefixedId) {
				modelElement = m_parentElement.getChildByIdInAllLevel(prefixedId);
			}
		} else {
			if (null != safeId) {
				modelElement = m_project.getFactory().findElement(safeId);
			}
			if (null == modelElement && null != prefixedId) {
				modelElement = m_project.getFactory().findElement(prefixedId);
			}
		}
		if (null != modelElement) {
			return modelElement;
		}
		modelElement = null;
		if (null != safeId) {
			modelElement = namedElements.get(safeId);
		}
		if (null == modelElement && null != prefixedId) {
			modelElement = namedElements.get(prefixedId);
		}
		if (null != modelElement) {
			return modelElement;
		}
		return null;
	}

	/**
	 * Lets a builder register an element under another id. This also makes setElementName use
	 * setNameForCreate for that id.
	 */
	public void registerElementId(ModelElement3 element, String id) {
		createdElements.put(id, element);
	}

	/**
	 * If the lookup fails on a reference starting "diagram-", it retries without that prefix. For
	 * "diagram-P1" it tries "P1", and on a hit "P1" is used for registration. Creation then
	 * follows the element rules: the tag becomes the id when valid, a type mismatch creates a new
	 * diagram, and a new diagram is added under the parent element. A reused diagram is refreshed.
	 */
	public Diagram2 getOrCreateDiagram(String elementRef, String type, String tag) {
		Diagram2 diagram = findDiagram(elementRef);
		if (null == diagram && null != elementRef && elementRef.startsWith("diagram-")) {
			diagram = findDiagram(elementRef.substring("diagram-".length()));
			if (null != diagram)
				elementRef = elementRef.substring("diagram-".length());
		}
		boolean assignRef = false;
		if (null == diagram && null != tag && !m_idMap.isDiagramIdReserved(elementRef)
				&& !m_idMap.isDiagramRefReserved(tag)) {
			m_idMap.linkDiagram(elementRef, tag);
			diagram = findDiagram(elementRef);
		}
		boolean create = null == diagram;
		if (create) {
			assignRef = true;
		} else if (!type.equals(diagram.getDiagramType())) {
			create = true;
			assignRef = false;
		}
		if (create) {
			String id2 = tag;
			if (assignRef && m_idMap.isValidId(id2)) {
				diagram = m_project.getFactory().createDiagramWithId(type, id2);
				if (null != diagram && null != elementRef && null != id2 && !elementRef.equals(id2))
					m_idMap.link(elementRef, diagram);
			} else {
				diagram = m_project.getFactory().createDiagram(type);
				if (null != diagram)
					m_idMap.link(prefixId(elementRef), diagram);
			}
			if (null != diagram) {
				if (null != m_parentElement) {
					m_parentElement.addSubDiagram(diagram);
				}
				addedDiagrams.add(diagram);
				if (null != elementRef)
					diagramsById.put(elementRef, diagram);
			}
		} else if (null != diagram) {
			reusedDiagrams.add(diagram);
			if (null != elementRef)
				diagramsById.put(elementRef, diagram);
			diagram.refresh();
		}
		return diagram;
	}

	/**
	 * Checks the import's map under the raw and prefixed reference. Then it asks the project
	 * through the mapping's diagram key, raw and then prefixed. With a parent element set, a
	 * project hit is returned only if its owner chain reaches that parent. A diagram without an
	 * owner is then rejected.
	 */
	public Diagram2 findDiagram(String diagramRef) {
		if (null == diagramRef)
			return null;
		Diagram2 result = diagramsById.get(diagramRef);
		if (null == result)
			result = diagramsById.get(prefixId(diagramRef));
		if (null != result)
			return result;
		if (m_idMap.isTracing())
			m_idMap.traceDiagram(diagramRef);
		result = m_project.getDiagrams().findDiagram(m_idMap.diagramKey(diagramRef));
		if (null == result) {
			diagramRef = prefixId(diagramRef);
			if (m_idMap.isTracing())
				m_idMap.traceDiagram(diagramRef);
			result = m_project.getDiagrams().findDiagram(m_idMap.diagramKey(diagramRef));
		}
		if (null != result && null != m_parentElement) {
			ModelElement3 modelElement = result.getOwner();
			if (null == modelElement)
				return null;
			while (modelElement != null) {
				if (modelElement == m_parentElement)
					return result;
				modelElement = modelElement.getParent();
			}
			return null;
		}
		return result;
	}

	/**
	 * Same reuse and creation rules as diagrams, but within the given diagram. Unlike elements and
	 * diagrams, an edge with a generated id is linked under the raw reference, not the prefixed
	 * one.
	 */
	public DiagramElement getOrCreateEdge(String elementRef, String type, Diagram2 diagram, String tag) {
		DiagramElement edge = findEdge(diagram, elementRef);
		boolean assignRef = false;
		if (edge == null && tag != null) {
			boolean refValid = !m_idMap.isEdgeIdReserved(elementRef) && !m_idMap.isEdgeRefReserved(tag);
			if (refValid) {
				m_idMap.linkEdge(elementRef, tag);
				edge = findEdge(diagram, elementRef);
			}
		}

		boolean create = null == edge;
		if (create) {
			assignRef = true;
		} else if (!type.equals(edge.getElementType())) {
			create = true;
			assignRef = false;
		}
		if (create) {
			String id2 = tag;
			if (assignRef && m_idMap.isValidId(id2)) {
				edge = diagram.createElement(type, id2, true);
				if (null != edge && null != elementRef && null != id2 && !elementRef.equals(id2))
					m_idMap.link(elementRef, edge);
			} else {
				edge = diagram.createEmptyElement(type);
				if (null != edge)
					m_idMap.link(elementRef, edge);
			}
			if (null != edge) {
				addedEdges.add(edge);
				if (null != elementRef)
					edgesById.put(elementRef, edge);
			}
		} else if (null != edge) {
			reusedEdges.add(edge);
			if (null != elementRef)
				edgesById.put(elementRef, edge);
		}

		return edge;
	}

	/**
	 * Checks the import's edge map first. Then it converts the reference with pathId and searches
	 * the given diagram depth-first, or, when no diagram is given, the whole project.
	 */
	public DiagramElement findEdge(Diagram2 diagram, String elementRef) {
		if (null == elementRef)
			return null;
		DiagramElement result = edgesById.get(elementRef);
		if (null != result)
			return result;
		if (m_idMap.isTracing())
			m_idMap.traceEdge(elementRef);
		String id2 = m_idMap.pathId(elementRef);
		if (null != diagram) {
			return findEdgeInIterator(Arrays.asList(diagram.getElements()).iterator(), id2);
		}
		result = getProject().getDiagrams().findDiagramElement(id2);
		return result;
	}

	/**
	 * Depth-first: each element is compared, then its children are searched recursively before its
	 * next sibling. The first id match wins.
	 */
	private DiagramElement findEdgeInIterator(Iterator<DiagramElement> iterator, String elementRef) {
		if (null == iterator || !iterator.hasNext())
			return null;
		while (iterator.hasNext()) {
			DiagramElement de = iterator.next();
			if (elementRef.equals(de.getId()))
				return de;
			DiagramElement result = findEdgeInIterator(Arrays.<DiagramElement>asList(de.getChildren()).iterator(), elementRef);
			if (null != result)
				return result;
		}
		return null;
	}

	/**
	 * Checks only the diagram's top-level elements and matches the model by identity, not by id.
	 */
	public DiagramElement findEdgeByElement(Diagram2 diagram, ModelElement3 element) {
		Iterator<DiagramElement> elements = Arrays.asList(diagram.getElements()).iterator();
		while (elements.hasNext()) {
			DiagramElement de = elements.next();
			if (element == de.getModel()) {
				return de;
			}
		}
		return null;
	}

	/**
	 * References registered in createdElements get setNameForCreate. All others, such as reused
	 * elements, get setNickname.
	 */
	public void setElementName(String elementRef, ModelElement3 modelElement, String name) {
		if (!hasElement(elementRef)) {
			modelElement.setNickname(name);
		} else {
			modelElement.setNameForCreate(name);
		}
	}

	private boolean hasElement(String elementRef) {
		return createdElements.containsKey(elementRef);
	}

	/**
	 * True only for edges created by this import, not for reused ones.
	 */
	public boolean containsEdge(DiagramElement edge) {
		return this.addedEdges.contains(edge);
	}

	public boolean containsDiagram(Diagram2 diagram) {
		return addedDiagrams.contains(diagram);
	}

	public void registerResolver(String type, AbstractModelBuilder resolver) {
		if (null != type)
			resolversByName.put(type, resolver);
	}

	public AbstractModelBuilder findResolver(String type) {
		if (null != type)
			return resolversByName.get(type);
		else
			return null;
	}

	/**
	 * The read and clear calls for diagrams share one lazily created handler registry. The edge
	 * and model pairs below follow the same rule, each with its own handler object.
	 */
	public void importShape(Diagram2 diagram, String path, XmlElement currentXml) {
		if (null == this.diagramState)
			this.diagramState = new HandlerRegistry();
		DiagramExtensionCodec.readDiagram(diagram, path, currentXml, this, this.diagramState);
	}

	public void linkShape(Diagram2 diagram, String path, XmlElement currentXml) {
		if (null == this.diagramState)
			this.diagramState = new HandlerRegistry();
		DiagramExtensionCodec.clearDiagram(diagram, path, currentXml, this, this.diagramState);
	}

	public boolean importConnector(DiagramElement model, String path, XmlElement shape) {
		if (null == edgeState)
			edgeState = new app.handlers2.HandlerRegistry();
		return DiagramExtensionCodec.readElement(model, path, shape, this, edgeState);
	}

	public void linkConnector(DiagramElement model, String path, XmlElement shape) {
		if (null == edgeState)
			edgeState = new app.handlers2.HandlerRegistry();
		DiagramExtensionCodec.clearElement(model, path, shape, this, edgeState);
	}

	/**
	 * Returns the codec's result for reading the shape's extension data into the model.
	 */
	public boolean importElementShape(ModelElement3 model, XmlElement shapeElement, AbstractModelBuilder resolver) {
		if (null == elementState)
			elementState = new ModelHandlerDispatcher();
		return DiagramExtensionCodec.readModel(model, shapeElement, resolver, this, this.elementState);
	}

	public void linkElementShape(ModelElement3 model, XmlElement shapeElement, AbstractModelBuilder resolver) {
		if (null == elementState)
			elementState = new ModelHandlerDispatcher();
		DiagramExtensionCodec.clearModel(model, shapeElement, resolver, this, this.elementState);
	}

}
