package app.model.keys;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.task.BackgroundTask;
import app.diagram.load.ElementLoader;
import app.diagram.kinds.AbstractDiagramLoader;
import app.diagram.kinds.DiagramLoader;
import uml.xmi.handlers.AcceptEventActionMapper;
import uml.xmi.handlers.ActivityHandler;
import uml.xmi.handlers.ActorHandler;
import uml.xmi.handlers.AssociationHandler;
import uml.xmi.handlers.AttributeHandler;
import uml.xmi.handlers.ClassHandler;
import uml.xmi.handlers.CollaborationHandler;
import uml.xmi.handlers.CombinedFragmentHandler;
import uml.xmi.handlers.ComponentHandler;
import uml.xmi.handlers.ControlFlowHandler;
import uml.xmi.handlers.DecisionNodeHandler;
import uml.xmi.handlers.DependencyHandler;
import uml.xmi.handlers.ForkNodeHandler;
import uml.xmi.handlers.GeneralizationHandler;
import uml.xmi.handlers.InstanceSpecificationMapper;
import uml.xmi.handlers.LifeLineLinkHandler;
import uml.xmi.handlers.MessageHandler;
import uml.xmi.handlers.ModelHandler;
import uml.xmi.handlers.NaryHandler;
import uml.xmi.handlers.NodeMapper;
import uml.xmi.handlers.OperationMapper;
import uml.xmi.handlers.PackageMapper;
import uml.xmi.handlers.ParameterMapper;
import uml.xmi.handlers.StateMapper;
import uml.xmi.handlers.TaggedValueHandler;
import uml.xmi.handlers.TransitionHandler;
import uml.xmi.handlers.UseCaseHandler;
import app.diagram.render.AcceptEventActionElement;
import app.diagram.render.ActivationRenderer;
import app.diagram.render.ActivityRenderer;
import app.diagram.render.ActivitySwimlaneElement;
import app.diagram.render.ActorRenderer;
import app.diagram.render.AssociationRule;
import app.diagram.render.ClassRule;
import app.diagram.render.CollaborationOccurrenceRule;
import app.diagram.render.CombinedFragmentRule;
import app.diagram.render.ComponentRule;
import app.diagram.render.ConcurrentRule;
import app.diagram.render.ControlFlowRule;
import app.diagram.render.DecisionNodeRule;
import app.diagram.render.DependencyRule;
import app.diagram.render.ForkNodeRenderer;
import app.diagram.render.GeneralizationRule;
import app.diagram.render.InstanceSpecificationElement;
import app.diagram.render.MessageRule;
import app.diagram.render.NaryRule;
import app.diagram.render.NodeRule;
import app.diagram.render.NoteElement;
import app.diagram.render.PackageElement;
import app.diagram.render.StateElement;
import app.diagram.render.SystemBoundaryRenderer;
import app.diagram.render.TransitionRenderer;
import app.diagram.render.UseCaseRenderer;
import app.containment.DiagramAction;
import app.project.Project2;
import app.model.ActionType;
import app.model.ChildFilter;
import app.model.EditState;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelParent;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.ModelPropertyReference;
import app.model.ModelRelationship;
import app.mapping.IdMapping;
import app.importer.ImportCallback;
import app2.imports.ImportIdMap;
import app.messages.ConnectorMessage;
import app.messages.ErrorMessage;
import app.report.ImportError;
import app.messages.ImportLogger;
import app.report.LogMessage;
import app.message.MessageLog;
import app.diagram.ComponentDescriptor;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Imports Visual UML files. The import work is done by ElementLoader handlers,
 * one class per XML tag. As XML elements are parsed, this class creates a
 * handler for each of them and then runs the handlers in several passes, which
 * create the corresponding model elements and diagrams.
 */
public class VisualUmlImporter implements Persistable {

    /**
     * Imports a Visual UML file into a project.
     *
     * @param project The project to import into.
     * @param inputFile The file to import.
     * @param createDiagrams True if diagrams should be created.
     * @param createModelElements True if model elements should be created.
     * @param parentComponent The parent window component.
     * @param callback The callback handed to the import log writer.
     * @param task A background task used to report the progress of the
     * import process.
     */
    public static void importVisualUml(
            Project2 project,
            File inputFile,
            boolean createDiagrams,
            boolean createModelElements,
            Component parentComponent,
            ImportCallback callback,
            BackgroundTask task) {
        // The edit state is saved here and restored in the outer finally, so a failed import still
        // leaves it as it was before the call.
        boolean wasActive = EditState.isActive();
        EditState.setActive(true);
        try {

            // The lock flag is saved before unlocking so that the finally block can restore it;
            // the import needs an unlocked project to create elements and diagrams.
            boolean wasLocked = project.isLocked();
            try {
                project.setLocked(false);

                MessageLog log = new MessageLog();
                try {
                    VisualUmlImporter importer =
                            new VisualUmlImporter(project, createDiagrams,
                            createModelElements, log, parentComponent);

                    importer.parseFile(inputFile, task);
                    // The id mapping is saved only when parseFile returns normally. Parse failures
                    // are caught inside parseFile, so in that case the mapping is still saved; an
                    // exception from any pass skips it.
                    importer.importedIds.save(project);
                } catch (Throwable ex) {
                    log.add(new ErrorMessage(ex, true));
                }
                // The completion message is added only when nothing else was logged. A single
                // warning or error therefore replaces the success notice.
                if (log.count() == 0) {
                    log.add(new LogMessage(1,
                            LanguageManager.getInstance().translate(
                            "Visual UML Importing Completed.")));
                }
                ImportLogger.writeLog(
                        parentComponent,
                        log,
                        callback,
                        project,
                        "visualumlimporter.VisualUML.log",
                        LanguageManager.getInstance().translate("Visual UML Importer"));
            } finally {
                //restore lock when finished
                project.setLocked(wasLocked);
            }
        } finally {
            //restore editstate when finished
            EditState.setActive(wasActive);
        }
    }
    //--------------------------- Instance Fields -----------------------------
    /**
     * Tables that map a unique identifier to model element or diagram object
     * handlers.
     */
    private Map<String, ElementLoader> elementHandlers = new HashMap<String, ElementLoader>();
    private Map<String, ElementLoader> linkHandlers = new HashMap<String, ElementLoader>();
    private Map<String, ElementLoader> labelHandlers = new HashMap<String, ElementLoader>();
    private Collection<ElementLoader> handlers = new ArrayList<ElementLoader>();
    /**
     * Handler class names by tag name.
     */
    private Map<String, String> handlerClassNames = new HashMap<String, String>();
    /**
     * The project to import into.
     */
    private final Project2 project;
    /**
     * True if diagram should be created.
     */
    private final boolean createDiagrams;
    /**
     * True if model elements should be created.
     */
    private final boolean createModelElements;
    /**
     * Holds messages from the import process.
     */
    private final MessageLog messageLog;
    /**
     * Maps imported ids to the created elements; saved to the project.
     */
    private final IdMapping importedIds;
    private final Component parentComponent;
    /**
     * Contains diagram post processors (actions).
     */
    private final Collection<DiagramAction> postProcessors =
            new ArrayList<DiagramAction>();
    /**
     * Id map handed out to the handlers.
     */
    private ImportIdMap idMap = new ImportIdMap();
    /**
     * Connectors created by this importer.
     */
    private final Collection<DiagramElement> createdConnectors =
            new ArrayList<DiagramElement>();

    //----------------------------- Construction ------------------------------
    /**
     * Creates a new instance of <code>VisualUmlImporter</code>.
     */
    private VisualUmlImporter(
            Project2 project,
            boolean createDiagrams,
            boolean createModelElements,
            MessageLog messageLog,
            Component parentComponent) {

        this.project = project;
        this.createDiagrams = createDiagrams;
        this.createModelElements = createModelElements;
        this.messageLog = messageLog;
        this.parentComponent = parentComponent;

        // init persistence mapper
        importedIds = new IdMapping("saimporter/importedIds");
        importedIds.setProject(project);

        // register handlers
        registerHandler("model", ModelHandler.class);
        registerHandler("package", PackageMapper.class);
        registerHandler("class", ClassHandler.class);
        registerHandler("attribute", AttributeHandler.class);
        registerHandler("operation", OperationMapper.class);
        registerHandler("parameter", ParameterMapper.class);
        registerHandler("naryassociation", NaryHandler.class);
        registerHandler("actor", ActorHandler.class);
        registerHandler("usecase", UseCaseHandler.class);
        registerHandler("association", AssociationHandler.class);
        registerHandler("generalization", GeneralizationHandler.class);
        registerHandler("dependency", DependencyHandler.class);
        registerHandler("object", InstanceSpecificationMapper.class);
        registerHandler("frame", CombinedFragmentHandler.class);
        registerHandler("message", MessageHandler.class);
        registerHandler("interaction", LifeLineLinkHandler.class);
        registerHandler("state", StateMapper.class);
        registerHandler("transition", TransitionHandler.class);
        registerHandler("activity", ActivityHandler.class);
        registerHandler("decision", DecisionNodeHandler.class);
        registerHandler("signal", AcceptEventActionMapper.class);
        registerHandler("synchbar", ForkNodeHandler.class);
        registerHandler("flow", ControlFlowHandler.class);
        registerHandler("collaboration", CollaborationHandler.class);
        registerHandler("component", ComponentHandler.class);
        registerHandler("node", NodeMapper.class);
        registerHandler("taggedvalue", TaggedValueHandler.class);

        // register diagram handlers
        registerHandler("diagram", DiagramLoader.class);
        registerHandler("diagrampackage", PackageElement.class);
        registerHandler("diagramclass", ClassRule.class);
        registerHandler("diagramnaryassociation", NaryRule.class);
        registerHandler("diagramactor", ActorRenderer.class);
        registerHandler("diagramusecase", UseCaseRenderer.class);
        registerHandler("diagramassociation", AssociationRule.class);
        registerHandler("diagramgeneralization", GeneralizationRule.class);
        registerHandler("diagramdependency", DependencyRule.class);
        registerHandler("diagramobject", InstanceSpecificationElement.class);
        registerHandler("diagramframe", CombinedFragmentRule.class);
        registerHandler("diagrammessage", MessageRule.class);
        registerHandler("diagramstate", StateElement.class);
        registerHandler("diagramtransition", TransitionRenderer.class);
        registerHandler("diagramactivity", ActivityRenderer.class);
        registerHandler("diagramdecision", DecisionNodeRule.class);
        registerHandler("diagramsignal", AcceptEventActionElement.class);
        registerHandler("diagramsynchbar", ForkNodeRenderer.class);
        registerHandler("diagramflow", ControlFlowRule.class);
        registerHandler("diagramcollaboration", CollaborationOccurrenceRule.class);
        registerHandler("diagramcomponent", ComponentRule.class);
        registerHandler("diagramnode", NodeRule.class);
        registerHandler("lifeline", ConcurrentRule.class);
        registerHandler("activation", ActivationRenderer.class);
        registerHandler("note", NoteElement.class);
        registerHandler("usecasesystemboundary", SystemBoundaryRenderer.class);
        registerHandler("swimlanegroup", ActivitySwimlaneElement.class);

    }
    //-------------------------- Getters / Setters ----------------------------

    /**
     * Returns the Swing component that is considered the parent of any GUI
     * dialog boxes created for the import process.
     */
    public final Component getComponent() {
        return parentComponent;
    }

    /**
     * Returns the project that is currently being imported into.
     */
    public final Project2 getProject() {
        return project;
    }

    /**
     * Returns the import id map.
     */
    public ImportIdMap getIdMap() {
        return idMap;
    }

    /**
     * Returns true if this importer should process diagram elements.
     */
    public final boolean isCreateDiagrams() {
        return createDiagrams;
    }

    /**
     * Returns true if this importer should process model elements.
     */
    public final boolean isCreateModelElements() {
        return createModelElements;
    }

    //------------------------------ Tasks ------------------------------------
    /**
     * Maps a handler class to be used to handle XML elements with the specified
     * tag.
     */
    private final void registerHandler(
            String tagName, Class<? extends ElementLoader> handlerClass) {
        // Only the class name is stored, and createHandler loads it reflectively for each tag.
        // Registering a tag a second time replaces the earlier class.
        handlerClassNames.put(tagName, handlerClass.getName());
    }

    /**
     * Converts an XML element into a handler of the correct class.
     */
    public final ElementLoader createHandler(XmlElement xmlNode) {

        // Tags with no registered class yield null, and handleElement then skips them. Whether
        // child tags are visited is up to the parent handler's load().
        String className = handlerClassNames.get(xmlNode.getName());
        if (className != null) {
            try {
                // instantiate handler
                return (ElementLoader) getClass().getClassLoader().loadClass(
                        className).newInstance();
            } catch (Exception ex) {
                // A handler class that cannot be loaded or instantiated is logged and treated like
                // an unknown tag, so the import carries on without it.
                Logger.error(">>> failed to create handler: " + className);
                Logger.error(ex);
            }
        }
        return null;
    }

    /**
     * Registers a handler.
     */
    public ElementLoader addHandler(ElementLoader handler, XmlElement xmlNode,
            ElementLoader parent) {
        // The name read here is the key in all three lookup maps. Two handlers with the same name
        // overwrite each other in the maps, but both stay in the handlers list and both run every
        // pass.
        String name = handler.readName(xmlNode, parent);

        // A handler may sit in more than one map. elementHandlers backs findElementById and
        // getHandler, linkHandlers backs findDiagram, and labelHandlers backs findConnector.
        if (handler.isOptional()) {
            // add to optional handler map
            elementHandlers.put(name, handler);
        }

        if (handler.isRequired()) {
            // add to required handler map
            linkHandlers.put(name, handler);
        }

        if (handler.isRepeatable()) {
            // add to repeated handler map
            labelHandlers.put(name, handler);
        }

        // add to handler vector
        handlers.add(handler);
        // init runs only after the handler has been registered, so it can already be found by name
        // while it initializes.
        handler.init(name, xmlNode, parent);
        return handler;
    }

    /**
     * Parses the source file and creates handlers for the XML tags within the
     * file. The function first creates handlers, then executes them. If a
     * handler class cannot be found for a tag, no handler is created.
     */
    private final void parseFile(
            File file, BackgroundTask task) {

        // update progress
        task.setMessage(LanguageManager.getInstance().translate("Preparing..."));
        // A range of 0..1 is only a placeholder until the handler count is known in initHandlers.
        task.setMaximum(1);
        task.setMinimum(0);
        task.setValue(0);

        File sourceFile = file;

        try {

            // create new xml document and parse file
            XmlDocument2 xmlDocument = new XmlDocument2();
            // set parsing to ignore whitespace
            xmlDocument.setIgnoreWhitespace(true);

            // create ROOT handler by hand to force XmlDocument to create children
            XmlElement root = xmlDocument.parse(sourceFile).getRoot();
            // The root gets a null parent. Its handler's load() is expected to call handleElement
            // for the children, which builds the whole handler tree recursively.
            handleElement(root, null);
        } catch (Exception ex) {
            // A parse failure is logged at level 2 and does not stop the import. The passes below
            // then run over whatever handlers were created, possibly none.
            messageLog.add(new LogMessage(2,
                    LanguageManager.getInstance().translate("Failed to parse file: ")
                    + sourceFile.getPath()));
            Logger.error(ex);
        }

        // init handlers
        initHandlers(task);

        // render all model elements
        runMainPass(task);

        // run second pass
        runSecondPass(task);

        // perform all post-processors and final actions
        runFinalPass(task);

        // load post-processors into an array
        DiagramAction[] actions =
                new DiagramAction[postProcessors.size()];
        {
            // Post-processors run only after all three passes, in the order they were added.
            // Because this array is a snapshot, an action added while actions are performing is
            // never run.
            postProcessors.toArray(actions);
        }

        // perform post-processors
        int count = actions == null ? 0 : actions.length;
        for (int i = 0; i < count; i++) {

            // perform post-processor action
            actions[i].perform(this);
        }
    }

    /**
     * Handles an XML element. If a handler can be created, the handler is added
     * to the internal table, is initialized, and its load() method is called.
     * If not, no handler is created.
     */
    public ElementLoader handleElement(
            XmlElement xmlNode, ElementLoader parent) {

        // find correct class for this element
        ElementLoader handler = createHandler(xmlNode);

        // if found, create an instance of the correct class
        if (handler != null) {

            // add element handler
            addHandler(handler, xmlNode, parent);

            // load XML node into handler
            handler.load(xmlNode, parent, this);
        }

        return handler;
    }

    /**
     * Called after all handlers have been created. The function loops through
     * each handler and calls its prepare() method.
     */
    private void initHandlers(BackgroundTask task) {

// copy handlers into an array
        ElementLoader[] handlersArray = new ElementLoader[handlers.size()];
        // Each pass copies the list first, so handlers added during a pass are not visited by that
        // pass. Later passes take a new copy and do include them.
        handlers.toArray(handlersArray);

        // update progress
        int handlersCount = handlersArray.length;
        task.setMessage(LanguageManager.getInstance().translate("Preparing..."));
        task.setMaximum(handlersCount);
        task.setMinimum(0);
        task.setValue(0);

        // handle each element
        for (int i = 0; i < handlersCount; i++) {

            // update progress and tell element to prepare itself
            task.setValue(i);
            handlersArray[i].prepare(this);
        }
    }

    /**
     * Renders all model elements. The function loops through all registered
     * handlers and asks each one that is not yet included to create a
     * corresponding model element or diagram object.
     */
    private void runMainPass(BackgroundTask task) {

        // copy handlers into an array
        ElementLoader[] handlersArray = new ElementLoader[handlers.size()];
        {
            handlers.toArray(handlersArray);
        }

        // update progress
        int handlersCount = handlersArray.length;
        task.setMessage(LanguageManager.getInstance().translate("Processing..."));
        task.setMaximum(handlersCount);
        task.setMinimum(0);
        task.setValue(0);

        // handle each element
        for (int i = 0; i < handlersCount; i++) {

            // get handler
            ElementLoader handler = handlersArray[i];

            // skip handler if already included
            if (handler.isIncluded()) {
                continue;
            }

            // update progress
            task.setValue(i);

            // mark handler as included and render it
            handler.setIncluded(true);
            // Top-level rendering has no parent handler, element or property; those are supplied
            // only when rendering goes through processHandler.
            handler.render(this, null, null, null);
        }
    }

    /**
     * Renders a handler on demand with its context. A null handler, or one already included, is
     * ignored, so callers can call this without checking first.
     */
    public void processHandler(ElementLoader h, ElementLoader parent, ModelElement3 m, ModelProperty property) {

        if (h != null && !h.isIncluded()) {

            // mark handler as included and render it
            h.setIncluded(true);
            // The flag is set before render so that a handler reaching itself again during its own
            // render is not rendered a second time.
            h.render(this, parent, m, property);
        }
    }

    /**
     * Instructs each handler to execute its finish() method.
     */
    private void runSecondPass(
            BackgroundTask task) {

        // copy handlers into an array
        ElementLoader[] handlersArray =
                new ElementLoader[handlers.size()];
        {
            handlers.toArray(handlersArray);
        }

        // update progress
        int handlersCount = handlersArray.length;
        task.setMessage(LanguageManager.getInstance().translate("Processing..."));
        task.setMaximum(handlersCount);
        task.setMinimum(0);
        task.setValue(0);

        // finish each element
        for (int i = 0; i < handlersCount; i++) {
            task.setValue(i);

            // finish processing the element
            handlersArray[i].finish(this);
        }
    }

    /**
     * Instructs each handler to execute its afterFinish() method.
     */
    private void runFinalPass(BackgroundTask task) {

        // copy handlers into an array
        ElementLoader[] handlersArray =
                new ElementLoader[handlers.size()];
        {
            handlers.toArray(handlersArray);
        }

        // update progress
        int count = handlersArray.length;
        task.setMessage(LanguageManager.getInstance().translate("Finalizing..."));
        task.setMaximum(count);
        task.setMinimum(0);
        task.setValue(0);

        // perform after-finish action for each element
        for (int i = 0; i < count; i++) {

            // update progress
            task.setValue(i);

            ElementLoader handler = handlersArray[i];
            // afterFinish() runs after every finish(), giving handlers a third ordering step
            // before the post-processors run.
            handler.afterFinish(this);
        }
    }

    /**
     * Resolves a model element by a unique identifier and type. If the element
     * is not found or the type doesn't match the specified type, a new model
     * element is created using the specified type.
     */
    public final ModelElement3 resolveElement(
            String id,
            String modelType,
            ElementLoader mHandler) {

        // The parent is taken from the handler's own element: a descriptor's element if it is one,
        // otherwise its figure. If that gives nothing, the search climbs to the nearest diagram
        // loader and uses its diagram's element or owner.
        ModelElement3 parent = null;

        if (mHandler != null) {
            if (mHandler.getModelElement() instanceof ComponentDescriptor) {
                parent = ((ComponentDescriptor) mHandler.getModelElement()).
                        ensureContent(true);

            } else {
                parent = mHandler.getFigure();
            }

            if (parent == null) {
                while (mHandler != null) {
                    if (mHandler instanceof AbstractDiagramLoader) {
                        Diagram2 diagram = mHandler.getModelElement();
                        if (diagram != null) {
                            if (diagram instanceof ComponentDescriptor) {
                                parent = ((ComponentDescriptor) diagram).ensureContent(
                                    true);
                            } else {
                                parent = diagram.getOwnerElement();
                            }
                        }
                        // The climb stops at the first diagram loader even when that loader has no
                        // diagram yet, in which case the parent stays null.
                        break;
                    }
                    mHandler = mHandler.getParent3();
                }
            }
        }
        return resolveElementWithParent(id, modelType, parent, null);
    }

    /**
     * Resolves a model element by a unique identifier and type. If the element
     * is not found or the type doesn't match the specified type, a new model
     * element is created using the specified type.
     */
    public final ModelElement3 resolveElementWithParent(String id,
            String modelType,
            ModelElement3 parent,
            ModelProperty property) {

        // look up element using unique id
        ModelElement3 element =
                findElementById(id, parent, property);

        // if found and same type, return
        if (element != null && element.getModelType().equals(modelType)) {
            // An element is reused only when its type matches. With a mismatch a new element is
            // created below, and the id is then remapped to the new element.
            return element;
        }

        // if modelType == null, then just return null
        if (modelType == null) {
            // A null modelType means lookup only. Even a found element returns null here, because
            // equals(null) on its type is false.
            return null;
        }

        // otherwise, create an element with the correct parent and type
        if ((parent instanceof Lifeline && "Activation".equals(modelType))) {
            element =
                    project.getRepository().createElement(modelType);
            ((Lifeline) parent).getActions().add((ActionType) element);
        } else if (parent != null && parent instanceof ModelParent) {
            // Parents that can own children create the element themselves. Any other element is
            // created at repository level.
            element = parent.createChild(modelType);
        } else {
            element = project.getRepository().createElement(modelType);
        }

        // add element to collection
        if (property != null) {
            // When a property is given, the new element is also stored in it: set as the value of
            // a reference, or added to a child collection.
            if (property instanceof ModelPropertyReference) {
                ((ModelPropertyReference) property).setValue(element);

            } else if (property instanceof ChildFilter) {
                ((ChildFilter) property).getValue().addMetaModelElement(element);

            } else if ((Object) property instanceof ModelProperty2) {
                ((ChildFilter) property).getValue().addMetaModelElement(element);

            }

        }

        // register id to map new name to old name
        importedIds.put(id, element);

        // return new element
        return element;
    }

    /**
     * Resolves a diagram element by a unique identifier and type. If the
     * diagram is not found or the type does not match the specified type, a new
     * diagram element is created using the specified type.
     */
    public final Diagram2 resolveDiagram(
            String id, String diagramType, ModelElement3 owningElement) {

        // try to look up by identifier
        Diagram2 diagram = findDiagram(id);

        // if found and same type, return
        if (diagram != null && diagram.getDiagramType().equals(diagramType)) {

            // link diagram if necessary
            if (owningElement != null) {
                // Adding is skipped when the diagram is already owned by this element, so the same
                // diagram is never attached twice.
                if (diagram.getOwnerElement() != owningElement) {
                    owningElement.addSubDiagram(diagram);
                }
            }

            // and return
            return diagram;
        }

        // otherwise, create a new diagram with the correct type
        Diagram2 newDiagram =
                project.getRepository().createDiagram(diagramType);

        // register id to map new name to old name
        importedIds.put(id, newDiagram);

        // link diagram if possible
        if (owningElement != null) {
            if (newDiagram.getOwnerElement() != owningElement) {
                owningElement.addSubDiagram(newDiagram);
            }
        }

        // return new element
        return newDiagram;
    }

    /**
     * Resolves a connector by a unique identifier and type. If the connector is
     * not found or the type does not match the specified type, a new connector
     * is created using the specified type in the nearest handler's diagram.
     */
    public final DiagramElement resolveConnector(
            String id, String modelType, ElementLoader dHandler) {

        // try to look up by identifier
        DiagramElement diagramElement = findConnector(id);

        // if found and same type, return
        if (diagramElement != null && diagramElement.getType().equals(modelType)) {
            return diagramElement;
        }
        return createElement(id, modelType, dHandler);
    }

    /**
     * Creates a connector of the given type under the given id, without looking for one first.
     */
    public final DiagramElement createElement(
            String id, String modelType, ElementLoader dHandler) {

        // The connector is created in the handler's own diagram, or else in the nearest ancestor
        // handler's diagram. At least one handler in the chain must hold a diagram, because
        // createConnector is called on the result.
        Diagram2 diagram = dHandler.getModelElement();

        if (diagram == null) {
            ElementLoader handler = dHandler.getParent3();
            while (diagram == null && handler != null) {
                diagram = handler.getModelElement();
                handler = handler.getParent3();
            }
        }

        // otherwise, create a new shape or connector of the type
        DiagramElement newDiagramElement =
                diagram.<DiagramElement>createElement(modelType, true);

        // register id to map new name to old name
        importedIds.put(id, newDiagramElement);

        // Only connectors created here are recorded; ones found by id are not. isCreatedConnector
        // relies on this difference.
        createdConnectors.add(newDiagramElement);

        // return new element
        return newDiagramElement;
    }

    public boolean isCreatedConnector(DiagramElement link) {
        return createdConnectors.contains(link);
    }

    public final ModelElement3 findElement(String id) {
        return findElementById(id, (ModelElement3) null, (ModelProperty) null);
    }

    public ElementLoader getHandler(String id) {
        return elementHandlers.get(id);
    }

    private final ModelElement3 findElementById(
            String id, ModelElement3 parent, ModelProperty property) {
        // look up handler by id
        ElementLoader handler = elementHandlers.get(id);

        // if handler exists and has element defined, return element
        if (handler != null && handler.getFigure() != null) {
            // A handler from this import that already has its element takes precedence over any
            // lookup in the project.
            return handler.getFigure();
        }

        // otherwise, transform id and search project
        ModelElement3 existing;

        // do lookup in project
        String newId = importedIds.toModelId(id);
        // The imported id is translated through the saved mapping before the lookup, so elements
        // from an earlier import of the same file are found and reused.
        existing = project.getRepository().lookupElement(newId);
        // Falls back to the parent's children, then to the property's value, using the translated
        // id each time.
        if (existing == null && parent != null) {
            existing = parent.getChildById(newId);
        }
        if (existing == null && property != null) {
            if (property instanceof ModelPropertyReference) {
                ModelElement3 element = ((ModelPropertyReference) property).getValue();
                // A reference property can only match its single current value, and only when the
                // ids are equal.
                if (element != null && element.getId().equals(newId)) {
                    existing = element;
                }
            } else if (property instanceof ChildFilter) {
                ModelElementCollection collection = ((ChildFilter) property).getValue();
                if (collection != null) {
                    existing = collection.getMetaModelElementById(newId);
                }
            }
        }

        // return existing element
        return existing;
    }

    public final Diagram2 findDiagram(String id) {
        // look up handler by id
        ElementLoader handler = linkHandlers.get(id);

        // if handler exists and has element defined, return element
        if (handler != null && handler.getModelElement() != null) {
            // Diagram handlers are looked up in linkHandlers, so only handlers flagged as required
            // can be found by name here.
            return handler.getModelElement();
        }

        // do lookup in project
        String newId = importedIds.toDiagramId(id);
        Diagram2 existing =
                project.getRepository().getIndex().findDiagram(newId);

        return existing;
    }

    public final DiagramElement findConnector(String id) {
        // look up handler by id
        ElementLoader handler = labelHandlers.get(id);

        // if handler exists and has element defined, return element
        if (handler != null && handler.getPresentation() != null) {
            // Connector handlers are looked up in labelHandlers, so only handlers flagged as
            // repeatable can be found by name here.
            return handler.getPresentation();
        }

        // do lookup in project
        String newId = importedIds.toElementId(id);
        return project.getRepository().getIndex().findConnector(newId);
    }

    /**
     * Adds a diagram action to be performed by the importer after all elements
     * have been rendered and initialized.
     */
    public void addPostProcessor(DiagramAction action) {
        postProcessors.add(action);
    }

    /**
     * Adds a message to the exception log indicating an error has occurred.
     */
    public void reportElementError(
            ModelElement3 element, String errorType, XmlElement xmlNode) {
        // Element errors are logged at level 2, which is also the level of reportMessage and of
        // parse failures.
        messageLog.add(new ImportError(element, project.getRepository(),
                2, errorType, xmlNode));
    }

    /**
     * Adds a message to the exception log indicating an error has occurred.
     */
    public void reportDiagramError(ModelRelationship diagram, XmlElement xmlNode) {
        messageLog.add(new ImportError(diagram, project.getRepository(), xmlNode));
    }

    /**
     * Adds a message to the exception log indicating an error has occurred.
     */
    public void reportConnectorError(
            DiagramElement connectorElement, String errorType, XmlElement xmlNode) {
        messageLog.add(new ConnectorMessage(connectorElement, project.getRepository(),
                2, errorType, xmlNode));
    }

    /**
     * Adds a message to the exception log indicating a message has occurred.
     */
    public void reportMessage(String message) {
        messageLog.add(new LogMessage(2, message));
    }

}
