/*
 * Exports a project's model elements, diagrams and project settings into one XML document and
 * writes it to a file, through the export dialog, a background task or silently. performExport
 * picks a converter and a handler registry from the format character and keeps them in fields with
 * the progress monitor and message log. It writes the project information and then calls
 * exportModels, which chooses the elements and diagrams for the mode. exportModels runs every
 * handler through fixed phases: create handlers by id, add elements to the document in three
 * ordered passes, export diagrams, then call prepare, exportNode and finishExport on each model
 * handler in creation order. The handler maps are keyed by id and never cleared, so one instance
 * gives each element, diagram and diagram element at most one handler, and it carries those
 * handlers into any later export. Failures tied to one element are logged and the export goes on;
 * others end the model phases and performExport logs them.
 */
package app.melvobex;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import app.cleanup.InvalidRelationshipCleaner;
import app.content.DiagramContent;
import app.content.DiagramContentResolver;
import app2.entries.DiagramEntry;
import app.content.ResolveOptions;
import app.diagram.Diagram2;
import app.diagram.DiagramDefaults;
import app.diagram.DiagramElement;
import app.dialog.ConfirmDialog;
import app.i18n.LanguageManager;
import app.language.LanguageContext;
import app.log.ExceptionLogEntry;
import app.message.MessageLog;
import app.report.LogMessage;
import app.log.ModelLogEntry;
import app.log.Log;
import app.model.AttachedElement;
import app.model.AuxiliaryElement;
import app.model.CompositeOwner;
import app.model.DiagramModelUtil;
import app.model.ElementCollectionProperty;
import app.model.ElementHolder;
import app.model.HiddenElement;
import app.model.InternalElement;
import app.model.MetaModelElementProperty;
import app.model.ModelElement3;
import app.model.ModelElementList;
import app.model.ModelElementListProperty;
import app.model.ModelElementProperty;
import app.model.ModelFolder;
import app.model.ModelProperty;
import app.model.ModelReferrer;
import app.model.ModelRepository2;
import app.model.MultiReferenceProperty;
import app.model.PartElement;
import app.model.PlaceholderElement;
import app.model.ReferenceProperty;
import app.model.Relationship;
import app.model.TemporaryElement;
import jaltator.filter.ExcludedTypes;
import app.task.BackgroundTask;
import app.ui.TaskRunner;
import app.project.Project2;
import app.project.ProjectProperties;
import app.project.RequirementEnumeration;
import app.project.RequirementEnumerations;
import app.projectref.ProjectReference;
import app.projectref.ProjectReferences;
import app.projectref.ReferenceCollector;
import app.session.ProjectSession;
import app.session.SessionSupport;
import app.config2.AppConfig;
import app.settings2.OptionsRegistry;
import app.uml3.UmlFactory;
import app.bpmn.BpmnFactory;
import app.xmicheck.ExportPrecheck;
import app.registry.ModelHandlerRegistry;
import app.registry.HandlerRegistry;
import app.xmi.export.ElementExporter;
import app.xmi.export.DiagramExporter;
import app.xmi.export.ExportContext;
import app.xmi.export.ModelElementExporter;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import app.xml.XmlNode;
import app.xmlio.EncodedXmlWriter;
import app.diagram.serial.WriteCodec;
import app.xmi.ui.MelvoBexTask;
import app.xmi.ui.XmiDialogs;
import app.convert2.ElementHandle;
import app.convert2.ModelConverter;
import app.convert2.NameCache;
import app.convert2.UmlModelExporter;
import app.convert2.UmlProfileExporter;
import xmi.ids.EaIdGenerator;
import app.importer.ImportCallback;

public final class XmiExporter {
    /**
     * Format characters that performExport maps to a converter and registry pair; any other
     * character, such as the '0' used when no settings are saved, takes the same pairing as
     * FORMAT_PRIMARY.
     */
    public static final char FORMAT_PRIMARY = 'e';
    public static final char FORMAT_SECONDARY = 'f';
    public static final char FORMAT_BUSINESS_PROCESS = 'g';
    /**
     * Export scopes: MODE_PROJECT takes only this project's root elements, MODE_WITH_DEPENDENCIES
     * adds what collectDependencies reaches, and MODE_WITH_REFERENCED_PROJECTS adds the roots of
     * every resolvable referenced project. Any other int is handled like MODE_PROJECT by
     * exportModels.
     */
    public static final int MODE_PROJECT = 1;
    public static final int MODE_WITH_DEPENDENCIES = 2;
    public static final int MODE_WITH_REFERENCED_PROJECTS = 3;
    /**
     * Set by performExport for each export and null before the first one; exportModel uses it to
     * create a node when none is passed.
     */
    private ModelConverter writer;
    /**
     * Decides which elements are preferred, registered or enabled and creates every handler;
     * isPreferred, isSupported and hasValidEnds dereference it, so they need performExport to have
     * run first.
     */
    private HandlerRegistry handlerFactory;
    /**
     * The map stops a second handler being created for the same element id; the list keeps
     * creation order, which the validate, complete and revalidate phases follow and whose size
     * sets the progress maximum.
     */
    private final Map<String, ModelElementExporter> modelHandlers = new HashMap<>();
    private final Collection<ModelElementExporter> modelHandlerList = new ArrayList<>();
    /**
     * Diagram handlers by diagram id; exportDiagram writes only diagrams that got an entry here
     * during preparation.
     */
    private final Map<String, DiagramExporter> diagramHandlers = new HashMap<>();
    private final Collection<DiagramExporter> diagramHandlerList = new ArrayList<>();
    /**
     * Shape handlers by diagram element id; exportDiagramElement writes only elements that were
     * given an entry here while their diagram was prepared.
     */
    private final Map<String, ElementExporter> diagramElementHandlers = new HashMap<>();
    private final Collection<ElementExporter> diagramElementHandlerList = new ArrayList<>();
    /**
     * Keyed handlers registered from outside; registerSubDiagramElementHandler keeps the first one
     * for a key.
     */
    private final Map<String, WriteCodec> subDiagramElementHandlers = new HashMap<>();
    /**
     * Both are replaced at the start of every performExport; log() falls back to Log.error when
     * the message log is still null.
     */
    private BackgroundTask progress;
    private MessageLog log;
    private final ImportCallback host;

    /**
     * Runs an export with no dialog: a silent monitor, default ImportOptions and a fresh message
     * log, then prints any collected log text to Log.out. The language, if given, is applied only
     * for the length of the export.
     */
    public static void exportSilently(Project2 project, File file, char format, String encoding, String language,
            int mode) {
        SilentProgressMonitor monitor = new SilentProgressMonitor();
        MessageLog logCollection = new MessageLog();
        new XmiExporter(new NoOpCodeSyncListener()).performExport(project, file, format, new ImportOptions(), encoding,
                language, mode, monitor, logCollection);
        String text = logCollection.getText();
        // An empty or null log text prints nothing.
        if (text != null && text.length() > 0) {
            Log.out().println(text);
        }
    }

    /**
     * True for MODE_WITH_DEPENDENCIES and MODE_WITH_REFERENCED_PROJECTS only; isProjectScope and
     * supportsExtraChildren give the same answer.
     */
    public static boolean isIncludingOtherProjects(int mode) {
        return mode == MODE_WITH_DEPENDENCIES || mode == MODE_WITH_REFERENCED_PROJECTS;
    }

    public static boolean isProjectScope(int mode) {
        return isIncludingOtherProjects(mode);
    }

    /** Elements that share an id, as those of referenced projects do, merge their children. */
    public static boolean supportsExtraChildren(int mode) {
        return isIncludingOtherProjects(mode);
    }

    public XmiExporter(ImportCallback host) {
        this.host = host;
    }

    /**
     * Returns true straight away for the business process format. For other formats, dialog
     * answers 0, 1 and 2 each run the invalid relationship cleaner and then the export precheck.
     * Any other answer returns false and deletes nothing. After the precheck, only results 1, 2
     * and 3 let the export go on.
     */
    boolean confirmInvalidRelationships(Project2 project, Component parent, char format) {
        if (format == FORMAT_BUSINESS_PROCESS) {
            return true;
        }
        int answer = ConfirmDialog.show(project, parent,
                "<html><head></head><body>The from/to model(s) of the following relationship(s) are null. <br>Do you want to delete the invalid relationship(s)? <br><font color=red>It is recommended to delete all invalid relationships before export to XMI because it is very likely to fail if invalid relationships exist.</font></body></html>");
        if (answer != 0 && answer != 2 && answer != 1) {
            return false;
        }
        new InvalidRelationshipCleaner().clean(project, parent);
        int result = ExportPrecheck.check(project, parent);
        if (result != 1 && result != 2 && result != 3) {
            return false;
        }
        return true;
    }

    public void export(Project2 project, Component parent) {
        exportWithSavedSettings(project, parent);
    }

    public void exportWithSavedSettings(Project2 project, Component parent) {
        // Loads the saved export options; the option getters are mapped in order onto the level
        // and the three flags of ImportOptions.
        ExportOptions settings = ExportOptions.load(project, ExportOptions.EXPORT_PROPERTIES_PATH);
        File file;
        char format;
        int level;
        boolean includeDiagrams;
        boolean includeExtensions;
        boolean includeDocumentation;
        String encoding;
        int mode;
        // With nothing saved, the dialog gets no file, the '0' format (primary handling in
        // performExport), level 0, all flags off, a null encoding (plain document.write) and
        // dependency mode.
        if (settings == null) {
            file = null;
            format = '0';
            level = 0;
            includeDiagrams = false;
            includeExtensions = false;
            includeDocumentation = false;
            encoding = null;
            mode = MODE_WITH_DEPENDENCIES;
        } else {
            // A saved path of null passes no file to the dialog rather than a File built from
            // null.
            if (settings.getPath() != null) {
                file = new File(settings.getPath());
            } else {
                file = null;
            }
            format = settings.getExportAs();
            level = settings.getExportDataType();
            includeDiagrams = settings.isJavaAnnotation();
            includeExtensions = settings.isInterfaceStereotype();
            includeDocumentation = settings.isRealization();
            encoding = settings.getEncoding();
            mode = settings.getDependentProjectModel();
        }
        export(project, file, format,
                new ImportOptions(level, includeDiagrams, includeExtensions, includeDocumentation), encoding, mode,
                parent);
    }

    public void export(Project2 project, File file, char format, Component parent) {
        export(project, file, format, new ImportOptions(), null, MODE_WITH_DEPENDENCIES, parent);
    }

    /**
     * The dialog is given an ExportSession bound to this exporter and project; afterwards the
     * session's file, when it has one, is added to the recent XMI export paths, and a null file
     * leaves that list untouched.
     */
    public void export(Project2 project, File file, char format, ImportOptions options, String encoding, int mode,
            Component parent) {
        ExportSession callback = new ExportSession(this, project);
        XmiDialogs.exportXmi(parent, file, format, options, encoding, mode, callback);
        File exportedFile = callback.getFile();
        if (exportedFile != null) {
            OptionsRegistry.getInstance().getRecentExportXmi().addPath(exportedFile.getAbsolutePath());
        }
    }

    /**
     * Runs the export as a task with default options, no encoding and no language, and restricts
     * it to MODE_PROJECT; messages go to a MessageLog created here and handed to the task.
     */
    public void exportInBackground(Project2 project, File file, char format, Component parent) {
        ExportSession callback = new ExportSession(this, project);
        MessageLog logCollection = new MessageLog();
        TaskRunner.run(parent,
                new MelvoBexTask(file, format, new ImportOptions(), null, null, MODE_PROJECT, logCollection, callback));
    }

    /**
     * Steps run in a fixed order: reset the language context, switch the repository language if
     * one is given, store progress and log, choose the writer and registry, build the document and
     * project info, create the context, export models, register the encoding, write the file, then
     * call writer.prepare. Exceptions from the steps before the inner try, such as importModel or
     * writeProjectInfo, pass to the caller after the language is restored.
     */
    final void performExport(Project2 project, File file, char format, ImportOptions options, String encoding,
            String language, int mode, BackgroundTask progress, MessageLog log) {
        // Clears any language left in the context by an earlier export before this one sets its
        // own.
        LanguageContext.reset();
        String previousLanguage;
        if (language != null) {
            LanguageContext.setLanguage(language);
            // The current repository language is read before it is replaced so the finally block
            // can put it back.
            previousLanguage = project.getModelRepository().getLanguage();
            project.getModelRepository().setLanguage(language, false);
        } else {
            previousLanguage = null;
        }
        try {
            // Must be set before exportModels, which reads this.progress directly, and before
            // writeProjectInfo, which hands this.log to ModelSyncRunner.
            this.progress = progress;
            this.log = log;
            NameCache adapter = new NameCache(project);
            UmlModelExporter formatWriter;
            HandlerRegistry factory;
            switch (format) {
                case FORMAT_PRIMARY:
                    formatWriter = new UmlModelExporter(adapter, options);
                    factory = new ModelHandlerRegistry();
                    break;
                case FORMAT_SECONDARY:
                    formatWriter = new UmlProfileExporter(adapter, options);
                    factory = new UmlFactory();
                    break;
                case FORMAT_BUSINESS_PROCESS:
                    formatWriter = new EaIdGenerator(adapter, options);
                    factory = new BpmnFactory();
                    break;
                // Unknown format characters fall back to the primary converter and registry.
                default:
                    formatWriter = new UmlModelExporter(adapter, options);
                    factory = new ModelHandlerRegistry();
                    break;
            }
            // Stored in fields because the handler callbacks made during the export, such as
            // isPreferred and exportModel, read them.
            writer = formatWriter;
            handlerFactory = factory;
            // The registry gets this exporter before any handler is created, so anything it
            // registers on it is in place for the preparation phase.
            factory.registerShapes(this);
            XmlDocument document = new XmlDocument();
                        // The converter builds the document's root element; resolveNode then gives
                        // the element that receives project information and diagrams, while model
                        // elements go under the node exportModels gets from attachRoot.
                        XmlElement documentElement = writer.importModel(document, project, file, language, mode);
            XmlElement contentElement = writer.resolveNode(documentElement, project, language);
            writeProjectInfo(project, contentElement, writer);
            // The context carries the mode, and exportModel later reads it to skip elements from
            // other repositories in dependency mode.
            ExportContext context = writer.createElementFor(this, project, mode);
            // Any Throwable from the model phases is logged as one exception entry and skips the
            // encoding registration, the file write and writer.prepare.
            try {
                exportModels(project, documentElement, contentElement, context, mode,
                        format == FORMAT_BUSINESS_PROCESS);
                writer.registerElement(encoding, context);
                try {
                    // A failed write is logged, not thrown, so writer.prepare(project) still runs
                    // after a file error. The stream is closed in the finally whether the write
                    // returned false or threw.
                    OutputStream stream = new FileOutputStream(file);
                    try {
                        boolean written;
                        // A null encoding uses the document's own writer; any other value goes
                        // through EncodedXmlWriter with that encoding name.
                        if (encoding == null) {
                            written = document.write(stream, true);
                        } else {
                            written = EncodedXmlWriter.write(document, stream, true, encoding);
                        }
                        // A false return is reported at level 4 with the target path, and the
                        // stream is still closed.
                        if (!written) {
                            log.add(new LogMessage(4, "Cannot write file: " + file.getPath()));
                        }
                    } finally {
                        stream.close();
                    }
                } catch (Exception e) {
                    log.add(new LogMessage(4, "Cannot write file: " + e.getMessage()));
                    Log.debug(e);
                }
                writer.prepare(project);
            } catch (Throwable e) {
                log.add(new ExceptionLogEntry(e, false));
                Log.debug(e);
            }
        } finally {
            LanguageContext.reset();
            // Only restores when a language was set above; previousLanguage is null otherwise.
            if (language != null) {
                project.getModelRepository().setLanguage(previousLanguage, true);
            }
        }
    }

    final void runExport(Project2 project, File file, char format, ImportOptions options, String encoding,
            String language, int mode, BackgroundTask progress, MessageLog log) {
        performExport(project, file, format, options, encoding, language, mode, progress, log);
    }

    /**
     * Adds project-level data under the converter's root node for contentElement: project
     * properties, the default class diagram and ERD names, requirement enumerations and the saved
     * sync settings. Each group is written only when its source is present.
     */
    private void writeProjectInfo(Project2 project, XmlElement contentElement, ModelConverter xmiWriter) {
        ProjectProperties properties = project.getProjectProperties();
        if (properties != null) {
            Enumeration names = properties.propertyNames();
            // A properties object with no names writes no projectProperties element at all.
            if (names != null && names.hasMoreElements()) {
                XmlElement propertiesElement = xmiWriter.getRootNode(contentElement)
                        .addChild("projectProperties");
                while (names.hasMoreElements()) {
                    String name = (String) names.nextElement();
                    XmlElement propertyElement = propertiesElement.addChild("projectProperty");
                    propertyElement.setAttribute("name", name);
                    String value = properties.getProperty(name);
                    // A property whose value is null is still written, with its name but without a
                    // value attribute.
                    if (value != null) {
                        propertyElement.setAttribute("value", value);
                    }
                }
            }
        }
        // getDiagramDefaults() is dereferenced without a null check; each default diagram that is
        // set is written under the name the converter gives it.
        DiagramDefaults defaults = project.getModelRepository().getDiagramDefaults();
        if (defaults.getDefaultClassDiagram() != null) {
            xmiWriter.getRootNode(contentElement).addChild("defaultClassDiagram").setAttribute("value",
                    xmiWriter.nameOfElement(defaults.getDefaultClassDiagram()));
        }
        if (defaults.getDefaultErd() != null) {
            xmiWriter.getRootNode(contentElement).addChild("defaultERD").setAttribute("value",
                    xmiWriter.nameOfElement(defaults.getDefaultErd()));
        }
        RequirementEnumerations enumerations = project.getRequirementEnumerations(false);
        // Any non-null enumerations object writes requirementEnumerationInfo, so a null array of
        // enumerations leaves that element empty.
        if (enumerations != null) {
            XmlElement enumerationInfoElement = xmiWriter.getRootNode(contentElement)
                    .addChild("requirementEnumerationInfo");
            RequirementEnumeration[] enumerationArray = enumerations.getEnumerations();
            int count = enumerationArray == null ? 0 : enumerationArray.length;
            for (int i = 0; i < count; i++) {
                RequirementEnumeration enumeration = enumerationArray[i];
                XmlElement enumerationElement = enumerationInfoElement.addChild("requirementEnumeration");
                enumerationElement.setAttribute("id", enumeration.getId());
                enumerationElement.setAttribute("name", enumeration.getName());
                String[] items = enumeration.getItems();
                // A null item array writes no items element, while an empty array writes an empty
                // one; deleted items follow the same rule.
                if (items != null) {
                    XmlElement itemsElement = enumerationElement.addChild("items");
                    for (String item : items) {
                        itemsElement.addChild("item").setAttribute("value", item);
                    }
                }
                String[] deletedItems = enumeration.getDeletedItems();
                if (deletedItems != null) {
                    XmlElement deletedItemsElement = enumerationElement.addChild("deletedItems");
                    for (String item : deletedItems) {
                        deletedItemsElement.addChild("item").setAttribute("value", item);
                    }
                }
            }
        }
        // Sync settings are saved through ModelSyncRunner with this export's message log.
        AppConfig settings = AppConfig.of(project);
        if (settings != null) {
            ModelSyncRunner.save(project, settings, xmiWriter.getRootNode(contentElement), log);
        }
    }

    /**
     * Null until performExport has chosen a converter; getProfileExporter and getIdGenerator
     * return the same object.
     */
    public ModelConverter getWriter() {
        return writer;
    }

    /**
     * Flattens the repository's root elements through collectModelElements into one array, without
     * folders and without parts their owner holds.
     */
    private ModelElement3[] collectRootModelElements(Project2 project) {
        Collection collection = new ArrayList<>();
        collectModelElements(project.getModelRepository().getRootModelElements(), collection);
        return (ModelElement3[]) collection.toArray(new ModelElement3[collection.size()]);
    }

    // Folders are flattened; parts held directly by their owner are left to the owner.
    private void collectModelElements(ModelElement3[] elements, Collection<ModelElement3> collection) {
        // A non-folder element is added only if it is not yet in the list and either is not a
        // PartElement, or its parent neither holds it as an ElementHolder nor has it as first,
        // second or third part as a CompositeOwner. For example, a PartElement that is the second
        // part of its CompositeOwner parent is left out, while one under a plain parent is added.
        // Folders are never added themselves; only their children are visited.
        if (elements != null) {
            for (ModelElement3 element : elements) {
                if (element instanceof ModelFolder) {
                    collectModelElements(element.toChildrenArray(), collection);
                } else if (!collection.contains(element) && (!(element instanceof PartElement)
                        || (!((Object) element.getParent() instanceof ElementHolder)
                                || ((ElementHolder) (Object) element.getParent()).getHeldElement() != element)
                        && (!((Object) element.getParent() instanceof CompositeOwner)
                                || ((CompositeOwner) (Object) element.getParent()).getFirstPart() != element
                                && ((CompositeOwner) (Object) element.getParent()).getSecondPart() != element
                                && ((CompositeOwner) (Object) element.getParent()).getThirdPart() != element))) {
                    collection.add(element);
                }
            }
        }
    }

    /**
     * Chooses the elements and diagrams for the mode, then runs the handler phases in order:
     * prepare models and diagrams, three passes that add models to the document, diagram export,
     * then validate, complete and revalidate. Nothing after context.begin runs when the repository
     * is not available, and context.endModels is then not called either.
     */
    private void exportModels(Project2 project, XmlElement documentElement, XmlElement contentElement,
            ExportContext context, int mode, boolean businessProcess) throws Exception {
        ProjectSession session = project.getSession();
        try {
            // A session that fails to attach or begin is only debug-logged; the export goes on
            // without it.
            if (session != null) {
                try {
                    SessionSupport.attach(session);
                    session.begin();
                } catch (Exception e) {
                    Log.debug(e);
                }
            }
            BackgroundTask progress = this.progress;
            progress.setTitle(LanguageManager.getInstance().translate("XMI Exporting"));
            context.begin(documentElement);
            if (project.getModelRepository().isAvailable()) {
                XmlElement modelElement = writer.attachRoot(project, contentElement);
                Diagram2[] diagrams;
                ModelElement3[] elements;
                // For business processes, the diagrams and elements both come from resolving the
                // BusinessProcessDiagram category with every resolve option off, so the mode plays
                // no part in what is chosen.
                if (businessProcess) {
                    DiagramContent content = DiagramContentResolver.resolve(
                            project.getDiagramManager().getCategory("BusinessProcessDiagram").getDiagrams(), project,
                            false, new ResolveOptions(false, false, false, false, false));
                    DiagramEntry[] entries = content.diagrams;
                    // A null entry array gives zero diagrams instead of failing.
                    int entryCount = entries == null ? 0 : entries.length;
                    diagrams = new Diagram2[entryCount];
                    for (int i = 0; i < entryCount; i++) {
                        diagrams[i] = entries[i].diagram;
                    }
                    elements = content.modelElements;
                } else {
                    // Every diagram is checked for an ancestor, starting at its parent model,
                    // whose type is in ExcludedTypes.getTypes(true). A diagram with such an
                    // ancestor is not exported, and its own model element is removed from the
                    // elements below. For example, a diagram whose parent model's grandparent has
                    // such a type is dropped.
                    Collection excludedModels = new ArrayList<>();
                    Collection exportedDiagrams = new ArrayList<>();
                    Collection<Diagram2> diagramList = new ArrayList<>();
                    project.getDiagramManager().getDiagrams().forEachRemaining(d -> diagramList.add((Diagram2) d));
                    Diagram2[] allDiagrams = diagramList.toArray(new Diagram2[0]);
                    if (allDiagrams != null) {
                        Collection containerTypes = ExcludedTypes.getTypes(true);
                        for (Diagram2 diagram : allDiagrams) {
                            boolean inContainer = false;
                            for (ModelElement3 parent = diagram.getParentModel(); parent != null; parent = parent
                                    .getParent()) {
                                if (containerTypes.contains(parent.getModelType())) {
                                    inContainer = true;
                                    break;
                                }
                            }
                            if (inContainer) {
                                ModelElement3 diagramModel = DiagramModelUtil.getModelElement(diagram);
                                if (diagramModel != null) {
                                    excludedModels.add(diagramModel);
                                }
                            } else {
                                exportedDiagrams.add(diagram);
                            }
                        }
                    }
                    diagrams = (Diagram2[]) exportedDiagrams.toArray(new Diagram2[exportedDiagrams.size()]);
                    // Reached for MODE_PROJECT and for any mode value other than the two that
                    // include other projects.
                    if (!isIncludingOtherProjects(mode)) {
                        if (excludedModels.size() > 0) {
                            Collection remaining = new ArrayList<>();
                            for (ModelElement3 element : collectRootModelElements(project)) {
                                if (!excludedModels.contains(element)) {
                                    remaining.add(element);
                                }
                            }
                            elements = (ModelElement3[]) remaining.toArray(new ModelElement3[remaining.size()]);
                        } else {
                            elements = collectRootModelElements(project);
                        }
                    } else if (mode == MODE_WITH_REFERENCED_PROJECTS) {
                        // The project's roots come first, followed by the roots of each referenced
                        // project that resolves; unresolved references are skipped, and referenced
                        // roots are also registered with the context as external elements.
                        Collection collected = new ArrayList<>();
                        ModelElement3[] rootElements = collectRootModelElements(project);
                        if (rootElements != null) {
                            for (ModelElement3 element : rootElements) {
                                collected.add(element);
                            }
                        }
                        ProjectReferences references = project.getReferencedProjects(false);
                        if (references != null) {
                            ProjectReference[] referenceArray = references.getReferences();
                            if (referenceArray != null) {
                                for (ProjectReference reference : referenceArray) {
                                    Project2 referencedProject = reference.resolve(project);
                                    if (referencedProject != null) {
                                        ModelElement3[] referencedElements = collectRootModelElements(
                                                referencedProject);
                                        if (referencedElements != null) {
                                            for (ModelElement3 element : referencedElements) {
                                                collected.add(element);
                                                context.addExternalElement(element);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (excludedModels.size() > 0) {
                            // removeAll drops every occurrence of an excluded model, including any
                            // that came from referenced projects.
                            collected.removeAll(excludedModels);
                        }
                        elements = (ModelElement3[]) collected.toArray(new ModelElement3[collected.size()]);
                    } else {
                        // Dependency mode: starts from the project's roots and follows references
                        // from each root and from each diagram element that ReferenceCollector
                        // finds. visited and processed are shared across all those calls, so no
                        // element is walked twice.
                        Collection collected = new ArrayList<>();
                        HashSet visited = new HashSet<>();
                        HashSet processed = new HashSet<>();
                        ModelElement3[] rootElements = collectRootModelElements(project);
                        if (rootElements != null) {
                            for (ModelElement3 element : rootElements) {
                                collected.add(element);
                            }
                            ModelRepository2 repository = project.getModelRepository();
                            for (ModelElement3 element : rootElements) {
                                collectDependencies(element, collected, processed, repository, context, visited);
                            }
                        }
                        DiagramElement[] diagramElements = new ReferenceCollector().collect(project)
                                .getDiagramElements();
                        if (diagramElements != null) {
                            for (DiagramElement diagramElement : diagramElements) {
                                ModelElement3 element = diagramElement.getModelElement();
                                if (element != null) {
                                    collectDependencies(element, collected, processed,
                                            context.getProject().getModelRepository(), context, visited);
                                }
                            }
                        }
                        if (excludedModels.size() > 0) {
                            collected.removeAll(excludedModels);
                        }
                        elements = (ModelElement3[]) collected.toArray(new ModelElement3[collected.size()]);
                    }
                }
                // Null arrays count as zero so the loops below simply do nothing.
                int elementCount = elements == null ? 0 : elements.length;
                int diagramCount = diagrams == null ? 0 : diagrams.length;
                context.beginModels(modelElement);
                Thread.yield();
                Log.debug("checking models.... ");
                progress.setNote(LanguageManager.getInstance().translate("Checking models..."));
                // Model elements are prepared before diagrams, and each prepareModel call also
                // prepares the related elements the context reports.
                for (int i = 0; i < elementCount; i++) {
                    prepareModel(elements[i], context);
                }
                for (int i = 0; i < diagramCount; i++) {
                    prepareDiagram(diagrams[i], context);
                }
                Thread.yield();
                // The progress maximum counts every handler created during preparation; handlers
                // that exportModel creates later are not part of this total.
                int handlerCount = modelHandlerList.size() + diagramHandlerList.size()
                        + diagramElementHandlerList.size();
                Log.debug("processing models....");
                progress.setNote(LanguageManager.getInstance().translate("Processing models..."));
                progress.setValue(0);
                progress.setMaximum(handlerCount);
                // The comparator receives this exporter, so the sort can depend on the handlers
                // already created.
                if (elementCount > 1) {
                    Arrays.sort(elements, new ModelElementComparator(this));
                }
                // Preferred root elements go first unless a reference property points at them.
                for (int i = 0; i < elementCount; i++) {
                    ModelElement3 element = elements[i];
                    // Only parentless elements that the registry prefers qualify. The inner loop
                    // ends as soon as one referrer is a ReferenceProperty or
                    // MultiReferenceProperty, because setting j to referrerCount stops it. For
                    // example, a root referenced only by relationships is exported here, while one
                    // that a reference property points at waits for a later pass.
                    if (element.getParent() == null && handlerFactory.canImport(element)) {
                        boolean referencedByProperty = false;
                        ModelReferrer[] referrers = element.toReferencedByArray();
                        int referrerCount = referrers == null ? 0 : referrers.length;
                        for (int j = 0; j < referrerCount; j++) {
                            if ((Object) referrers[j] instanceof ReferenceProperty
                                    || (Object) referrers[j] instanceof MultiReferenceProperty) {
                                referencedByProperty = true;
                                j = referrerCount;
                            }
                        }
                        if (!referencedByProperty) {
                            exportModel(element, context, modelElement);
                        }
                    }
                }
                for (int i = 0; i < elementCount; i++) {
                    ModelElement3 element = elements[i];
                    // The second pass takes the elements the registry accepts when given this
                    // exporter.
                    if (handlerFactory.canImportWith(element, this)) {
                        exportModel(element, context, modelElement);
                    }
                }
                // The third pass offers every element; exportModel does not add again an element
                // whose handler already reports a created node, so the three passes only decide
                // the order in which nodes are made.
                for (int i = 0; i < elementCount; i++) {
                    exportModel(elements[i], context, modelElement);
                }
                // Diagrams are written under contentElement only after all model elements have
                // been added.
                for (int i = 0; i < diagramCount; i++) {
                    exportDiagram(diagrams[i], contentElement, context);
                }
                // Taken after diagram export, so the count includes handlers that exportModel
                // created on the fly.
                int size = modelHandlerList.size();
                Thread.yield();
                Log.debug("validating models....");
                progress.setNote(LanguageManager.getInstance().translate("Validating models..."));
                progress.setValue(0);
                progress.setMaximum(size);
                // validateModels and revalidateModels iterate the live handler list, so adding a
                // handler during those passes would make ArrayList's iterator throw
                // ConcurrentModificationException; completeModels works on a copy.
                validateModels(context);
                Thread.yield();
                completeModels(context);
                // Read again after completeModels, so handlers that exportNode caused to be added
                // are counted for the revalidation progress.
                int revalidateSize = modelHandlerList.size();
                Thread.yield();
                Log.debug("revalidating models....");
                progress.setNote(LanguageManager.getInstance().translate("Revalidating models..."));
                progress.setValue(0);
                progress.setMaximum(revalidateSize);
                revalidateModels(context);
                context.endModels(modelElement);
            }
        } finally {
            // The session is ended even when a phase throws, and a failure to end it is only
            // debug-logged.
            if (session != null) {
                try {
                    session.end();
                } catch (Exception e) {
                    Log.debug(e);
                }
            }
        }
    }

    /**
     * Walks out from element in two ways. An element of the given repository that is not yet
     * visited is only traversed: its element, meta-model and list properties, Reference url
     * targets, relationship ends and children. Any other element, including a repository element
     * reached a second time, goes to the second branch once, guarded by processed. There it is
     * collected after its parents and followed through its stereotypes, some children and its
     * reference properties.
     */
    private void collectDependencies(ModelElement3 element, Collection<ModelElement3> collected,
            Collection<ModelElement3> processed, ModelRepository2 repository, ExportContext context,
            Collection<ModelElement3> visited) {
        if (element != null && !visited.contains(element) && element.getModelRepository() != null
                && ((Object) element.getModelRepository()).equals(repository)) {
            // Marking the element before recursing ends cycles among properties, relationship ends
            // and children.
            visited.add(element);
            ModelProperty[] properties = element.toModelPropertyArray();
            if (properties != null) {
                for (ModelProperty property : properties) {
                    if (property instanceof ModelElementProperty) {
                        ModelElement3 value = ((ModelElementProperty) property).getValue();
                        if (value != null) {
                            collectDependencies(value, collected, processed, repository, context, visited);
                        }
                    } else if ((Object) property instanceof MetaModelElementProperty) {
                        ModelElement3 metaModelElementValue = ((MetaModelElementProperty) (Object) property)
                                .getMetaModelElementValue();
                        if (metaModelElementValue != null) {
                            collectDependencies(metaModelElementValue, collected, processed, repository, context,
                                    visited);
                        }
                    } else if (property instanceof ModelElementListProperty) {
                        ModelElementList value = ((ModelElementListProperty) property).getValue(false);
                        if (value != null) {
                            for (ModelElement3 listElement : value.toMetaModelElementArray()) {
                                if (listElement != null) {
                                    collectDependencies(listElement, collected, processed, repository, context,
                                            visited);
                                }
                            }
                        }
                    } else if (element.getModelType().equals("Reference") && property.getName().equals("url")) {
                        String valueAsString = property.getValueAsString();
                        if (valueAsString != null && valueAsString.length() > 0) {
                            ModelElement3 target = repository.findModelElement(valueAsString);
                            if (target == null) {
                                ProjectReferences references = context.getProject().getReferencedProjects(false);
                                if (references != null) {
                                    ProjectReference[] referenceArray = references.getReferences();
                                    if (referenceArray != null) {
                                        for (ProjectReference reference : referenceArray) {
                                            Project2 referencedProject = reference.resolve(context.getProject());
                                            if (referencedProject == null) {
                                                continue;
                                            }
                                            target = referencedProject.getModelRepository()
                                                    .findModelElement(valueAsString);
                                            if (target != null) {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            if (target != null) {
                                collectDependencies(target, collected, processed, repository, context, visited);
                            }
                        }
                    }
                }
            }
            if (element instanceof Relationship) {
                Relationship relationship = (Relationship) element;
                if (relationship.getFromModelElement() != null) {
                    collectDependencies(relationship.getFromModelElement(), collected, processed, repository,
                            context, visited);
                }
                if (relationship.getToModelElement() != null) {
                    collectDependencies(relationship.getToModelElement(), collected, processed, repository, context,
                            visited);
                }
            }
            ModelElement3[] children = element.toChildrenArray();
            if (children != null) {
                for (ModelElement3 child : children) {
                    collectDependencies(child, collected, processed, repository, context, visited);
                }
            }
            // Keeps an element traversed in this branch from also being collected by the second
            // branch during the same call.
            return;
        }
        // Element from another repository, or already visited: pull it in with its owners and references.
        if (!processed.contains(element)) {
            // Parents are handled first, so an owner is added to collected before the element it
            // owns. For example, an external class C in package P adds P, and P's own owners
            // before it, ahead of C.
            if (element.getParent() != null) {
                collectDependencies(element.getParent(), collected, processed, repository, context, visited);
            }
            // Elements whose getAddToRepository() returns 1 are marked processed and traversed but
            // not added; only children returning 1 are followed below.
            if (element.getAddToRepository() != 1) {
                collected.add(element);
            }
            processed.add(element);
            // An element from a different repository is recorded as external on the context; one
            // with no repository is collected but not recorded.
            if (element.getModelRepository() != null
                    && !((Object) element.getModelRepository()).equals(repository)) {
                context.addExternalElement(element);
            }
            ModelProperty modelPropertyByName = element.getModelPropertyByName("stereotypes");
            if (modelPropertyByName instanceof ElementCollectionProperty) {
                Iterator iterator = ((ElementCollectionProperty) modelPropertyByName).getValue()
                        .metaModelElementIterator();
                while (iterator.hasNext()) {
                    collectDependencies((ModelElement3) iterator.next(), collected, processed, repository, context,
                            visited);
                }
            }
            ModelElement3[] children = element.toChildrenArray();
            int childCount = children == null ? 0 : children.length;
            for (int i = 0; i < childCount; i++) {
                ModelElement3 child = children[i];
                if (child.getAddToRepository() == 1) {
                    collectDependencies(child, collected, processed, repository, context, visited);
                }
            }
            ModelProperty[] properties = element.toModelPropertyArray();
            int propertyCount = properties == null ? 0 : properties.length;
            for (int i = 0; i < propertyCount; i++) {
                ModelProperty property = properties[i];
                if (property instanceof MultiReferenceProperty) {
                    ModelElement3[] referenced = ((MultiReferenceProperty) property).getValue()
                            .toMetaModelElementArray();
                    int referencedCount = referenced == null ? 0 : referenced.length;
                    for (int j = 0; j < referencedCount; j++) {
                        collectDependencies(referenced[j], collected, processed, repository, context, visited);
                    }
                } else if (property instanceof ReferenceProperty) {
                    ModelElement3 value = ((ReferenceProperty) property).getValue();
                    if (value != null) {
                        collectDependencies(value, collected, processed, repository, context, visited);
                    }
                }
            }
        }
    }

    /**
     * Delegates to the registry chosen by performExport and fails if no export has run yet.
     */
    public boolean isPreferred(ModelElement3 element) {
        return handlerFactory.canImport(element);
    }

    public boolean isSupported(ModelElement3 element) {
        return handlerFactory.isEnabled(element.getModelType());
    }

    /**
     * Starts the check with an empty set of visited relationships.
     */
    public boolean hasValidEnds(ModelElement3 element) {
        return hasValidEnds(element, new HashSet());
    }

    /**
     * An element is valid when its type is registered, every non-null end of a relationship is
     * valid in turn, and an attached element's target is valid. A null relationship end is
     * accepted, but a null attached target makes the element invalid because hasValidEnds(null) is
     * false. For example, a relationship from a registered class to an element of an unregistered
     * type is invalid.
     */
    private boolean hasValidEnds(ModelElement3 element, Collection<Relationship> visited) {
        if (element == null) {
            return false;
        }
        boolean valid = handlerFactory.isRegistered(element.getModelType());
        if (valid) {
            if (element instanceof Relationship) {
                Relationship relationship = (Relationship) element;
                // A relationship seen earlier in this check counts as valid, which ends cycles of
                // relationships that point at each other.
                if (visited.contains(relationship)) {
                    return true;
                }
                visited.add(relationship);
                if (relationship.getFromModelElement() != null
                        && !hasValidEnds(relationship.getFromModelElement(), visited)
                        || relationship.getToModelElement() != null
                                && !hasValidEnds(relationship.getToModelElement(), visited)) {
                    valid = false;
                }
            } else if (element instanceof AttachedElement
                    && !hasValidEnds(((AttachedElement) element).getAttachedTo(), visited)) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Only elements of a registered type can be reported as missing valid ends; null and
     * unregistered types return false.
     */
    public boolean isMissingValidEnds(ModelElement3 element) {
        return element != null && handlerFactory.isRegistered(element.getModelType()) && !hasValidEnds(element);
    }

    /**
     * Hidden, auxiliary, internal and temporary elements get no handler, so they are never
     * exported. An element reported as missing valid ends skips the registry and gets the generic
     * exporter, as does one the registry returns no handler for, unless it is a
     * PlaceholderElement, which then gets none.
     */
    private ModelElementExporter createModelHandler(ModelElement3 element) {
        if (!(element instanceof HiddenElement) && !(element instanceof AuxiliaryElement)
                && !(element instanceof InternalElement) && !(element instanceof TemporaryElement)) {
            ModelElementExporter handler;
            if (isMissingValidEnds(element)) {
                handler = null;
            } else {
                handler = handlerFactory.createHandler(element.getModelType());
            }
            if (handler == null && !(element instanceof PlaceholderElement)) {
                // Qualified because the simple name ModelElementExporter already refers to the
                // imported handler type this value is assigned to.
                handler = new app.jaltator.export.ModelElementExporter();
            }
            return handler;
        }
        return null;
    }

    /**
     * Creates a handler at most once per element id and lets it export the element into the
     * context. The handler is stored before exportElement runs, so related elements that lead back
     * to this one stop at the containsKey check instead of looping. A failing exportElement is
     * logged and the related elements are still prepared. An element that gets no handler is not
     * recorded, so a later call tries createModelHandler again.
     */
    public void prepareModel(ModelElement3 element, ExportContext context) {
        Thread.yield();
        String id = element.getId();
        if (!modelHandlers.containsKey(id)) {
            ModelElementExporter handler = createModelHandler(element);
            if (handler != null) {
                modelHandlers.put(id, handler);
                modelHandlerList.add(handler);
                try {
                    handler.exportElement(element, context);
                } catch (Exception e) {
                    log(new ModelLogEntry(element, context.getProject().getModelRepository(), e, false));
                }
                ModelElement3[] related = context.getRelatedElements(element);
                if (related != null) {
                    for (ModelElement3 relatedElement : related) {
                        prepareModel(relatedElement, context);
                    }
                }
            }
        }
    }

    /**
     * A diagram without a handler from the registry is not prepared further and is later skipped
     * by exportDiagram; one that has a handler is attached before its elements are prepared.
     */
    private void prepareDiagram(Diagram2 diagram, ExportContext context) {
        String id = diagram.getId();
        if (!diagramHandlers.containsKey(id)) {
            DiagramExporter handler = handlerFactory.createElementHandler(diagram);
            if (handler != null) {
                diagramHandlers.put(id, handler);
                diagramHandlerList.add(handler);
                handler.attach(diagram, context);
                Iterator iterator = diagram.diagramElementIterator();
                while (iterator.hasNext()) {
                    DiagramElement diagramElement = (DiagramElement) iterator.next();
                    // Null entries from the iterator are debug-logged with the diagram id and name
                    // and skipped, not passed on.
                    if (diagramElement == null) {
                        Log.debug(">> diagramElement not loaded in diagram: " + diagram.getId() + ", "
                                + diagram.getName());
                        continue;
                    }
                    prepareDiagramElement(diagramElement, handler, context);
                }
            }
        }
    }

    /**
     * Prepares a diagram element and, recursively, its children, at most once per id; an element
     * the registry gives no handler also leaves its children unprepared.
     */
    private void prepareDiagramElement(DiagramElement diagramElement, DiagramExporter diagramHandler,
            ExportContext context) {
        Thread.yield();
        String id = diagramElement.getId();
        if (!diagramElementHandlers.containsKey(id)) {
            ElementExporter handler = handlerFactory.createShapeHandler(diagramElement, context);
            if (handler != null) {
                diagramElementHandlers.put(id, handler);
                diagramElementHandlerList.add(handler);
                handler.attach(diagramElement, diagramHandler, context);
                Iterator iterator = diagramElement.childIterator();
                while (iterator.hasNext()) {
                    prepareDiagramElement((DiagramElement) iterator.next(), diagramHandler, context);
                }
            }
        }
    }

    /**
     * True only when a handler is stored for the element's id; getModelHandler(element.getId())
     * fails for a null element.
     */
    public boolean hasModelHandler(ModelElement3 element) {
        if (getModelHandler(element.getId()) == null) {
            return false;
        }
        return true;
    }

    /**
     * With an XmlElement parent, the node is created later through the writer; the ElementHandle
     * overloads use the node the caller passes.
     */
    public void exportModel(ModelElement3 element, ExportContext context, XmlElement parent) {
        exportModel(element, context, parent, null, false);
    }

    public void exportModel(ModelElement3 element, ExportContext context, ElementHandle node) {
        exportModel(element, context, null, node, false);
    }

    public void exportModel(ModelElement3 element, ExportContext context, ElementHandle node, boolean force) {
        exportModel(element, context, null, node, force);
    }

    /**
     * Three steps: in dependency mode, skip elements from another repository that the context does
     * not include; find or create the handler; then add a node unless one exists and force is
     * false. Any node passed in is released whenever it is not used, so callers never have to
     * release it themselves.
     */
    private void exportModel(ModelElement3 element, ExportContext context, XmlElement parent, ElementHandle node,
            boolean force) {
        if (context.getMode() == MODE_WITH_DEPENDENCIES && element.getModelRepository() != null
                && element.getModelRepository() != context.getProject().getModelRepository()
                && !context.isIncluded(element.getId())) {
            if (node != null) {
                node.release();
            }
            return;
        }
        Thread.yield();
        String id = element.getId();
        ModelElementExporter handler = getModelHandler(id);
        // A handler created here is not counted in the progress maximum, and unlike in
        // prepareModel a failing exportElement here is not caught, so the exception reaches
        // exportModel's caller.
        if (handler == null) {
            handler = createModelHandler(element);
            if (handler != null) {
                modelHandlers.put(id, handler);
                modelHandlerList.add(handler);
                handler.exportElement(element, context);
            }
        } else {
            // Progress advances only when the handler already existed, once for each call that
            // finds it.
            progress.setValue(progress.getValue() + 1);
        }
        if (handler != null) {
            if (handler.isNodeCreated() && !force) {
                if (node != null) {
                    node.release();
                }
            } else {
                try {
                    if (node == null) {
                        node = writer.createView(element, parent, context);
                    }
                    handler.addElement(element, node, context);
                    // The node is released when the handler is disabled, or when it reports no
                    // created node and holds none.
                    if (!handler.getEnabled() || !handler.isNodeCreated() && handler.getNode() == null) {
                        node.release();
                    }
                } catch (Exception e) {
                    Log.debug(e);
                    log(new ModelLogEntry(element, context.getProject().getModelRepository(), e, false));
                    if (node != null) {
                        node.release();
                    }
                }
            }
        } else if (node != null) {
            node.release();
        }
    }

    /**
     * Writes a diagram only if prepareDiagram gave it a handler, then advances progress by one.
     */
    private void exportDiagram(Diagram2 diagram, XmlElement parent, ExportContext context) {
        DiagramExporter handler = diagramHandlers.get(diagram.getId());
        if (handler != null) {
            handler.export(diagram, parent, context);
            progress.setValue(progress.getValue() + 1);
        }
    }

    /**
     * Writes a prepared diagram element once, then its children under the same parent. An element
     * whose model element has a disabled handler is skipped together with its children, while a
     * model element with no handler does not block it.
     */
    public void exportDiagramElement(DiagramElement diagramElement, XmlElement parent, ExportContext context) {
        Thread.yield();
        ElementExporter handler = diagramElementHandlers.get(diagramElement.getId());
        if (handler != null && !handler.isExported()) {
            boolean exportable = true;
            if (diagramElement.getModelElement() != null) {
                ModelElementExporter modelHandler = getModelHandler(diagramElement.getModelElement().getId());
                if (modelHandler != null && !modelHandler.getEnabled()) {
                    exportable = false;
                }
            }
            if (exportable) {
                handler.export(diagramElement, parent, context);
                progress.setValue(progress.getValue() + 1);
                Iterator iterator = diagramElement.childIterator();
                while (iterator.hasNext()) {
                    exportDiagramElement((DiagramElement) iterator.next(), parent, context);
                }
            }
        }
    }

    /**
     * Calls prepare on each model handler in creation order. An exception from a handler with an
     * element is logged and the loop goes on; one from a handler without an element is rethrown,
     * which ends the model phases and makes performExport skip writing the file.
     */
    private void validateModels(ExportContext context) throws Exception {
        Iterator iterator = modelHandlerList.iterator();
        while (iterator.hasNext()) {
            Thread.yield();
            ModelElementExporter handler = (ModelElementExporter) iterator.next();
            try {
                handler.prepare(context);
            } catch (Exception e) {
                ModelElement3 element = handler.getElement();
                if (element != null) {
                    log(new ModelLogEntry(element, context.getProject().getModelRepository(), e, false));
                    continue;
                }
                throw e;
            }
        }
    }

    /**
     * Iterates a snapshot of the list, so handlers added while exportNode runs are not completed
     * in this pass but are revalidated later; the failure rules match validateModels.
     */
    private void completeModels(ExportContext context) throws Exception {
        for (ModelElementExporter handler : modelHandlerList
                .toArray(new ModelElementExporter[modelHandlerList.size()])) {
            Thread.yield();
            try {
                handler.exportNode(context);
            } catch (Exception e) {
                ModelElement3 element = handler.getElement();
                if (element == null) {
                    throw e;
                }
                log(new ModelLogEntry(element, context.getProject().getModelRepository(), e, false));
            }
        }
    }

    /**
     * Calls finishExport on each handler; progress advances only for handlers that finish without
     * an exception, and the failure rules match validateModels.
     */
    private void revalidateModels(ExportContext context) throws Exception {
        Iterator iterator = modelHandlerList.iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                Thread.yield();
                ModelElementExporter handler = (ModelElementExporter) iterator.next();
                try {
                    handler.finishExport(context);
                    progress.setValue(progress.getValue() + 1);
                } catch (Exception e) {
                    ModelElement3 element = handler.getElement();
                    if (element != null) {
                        log(new ModelLogEntry(element, context.getProject().getModelRepository(), e, false));
                        continue;
                    }
                    throw e;
                }
            }
        }
    }

    /**
     * The first handler for a key is kept; a later one with the same key is only debug-logged and
     * dropped.
     */
    public void registerSubDiagramElementHandler(String key, WriteCodec handler) {
        if (subDiagramElementHandlers.containsKey(key)) {
            Log.debug("SubDiagramElementHandler has been registered already: " + key);
        } else {
            subDiagramElementHandlers.put(key, handler);
        }
    }

    public WriteCodec getSubDiagramElementHandler(String key) {
        return subDiagramElementHandlers.get(key);
    }

    /**
     * Returns null for an id that was never prepared or exported, or whose element got no handler;
     * getElementHandler, getEntry, lookup, findById and findExporter all return this same lookup.
     */
    public ModelElementExporter getModelHandler(String id) {
        return modelHandlers.get(id);
    }

    public ModelElementExporter getElementHandler(String id) {
        return getModelHandler(id);
    }

    public ModelElementExporter getEntry(String id) {
        return getModelHandler(id);
    }

    public ModelElementExporter lookup(String id) {
        return getModelHandler(id);
    }

    public ModelElementExporter findById(String id) {
        return getModelHandler(id);
    }

    public ModelElementExporter findExporter(String id) {
        return getModelHandler(id);
    }

    /** The name the element's handler gives it, else its id in the file. */
    public String resolveName(ModelElement3 element, ExportContext context) {
        ModelElementExporter handler = getModelHandler(element.getId());
        return handler != null ? handler.resolveName(element, context) : context.getElementId(element);
    }

    /**
     * addElement, exportElement and exportElementWithWriter all take the ElementHandle path of
     * exportModel without force.
     */
    public void addElement(ModelElement3 element, ExportContext context, ElementHandle node) {
        exportModel(element, context, node);
    }

    public void exportElement(ModelElement3 element, ExportContext context, ElementHandle node) {
        exportModel(element, context, node);
    }

    public void writeDiagramElement(DiagramElement diagramElement, XmlElement parent, ExportContext context) {
        exportDiagramElement(diagramElement, parent, context);
    }

    public WriteCodec getSubDiagramHandler(String key) {
        return getSubDiagramElementHandler(key);
    }

    public ModelConverter getProfileExporter() {
        return getWriter();
    }

    public void handleElement(ModelElement3 element, ExportContext context) {
        prepareModel(element, context);
    }

    public boolean hasHandler(ModelElement3 element) {
        return hasModelHandler(element);
    }

    /**
     * Passing force as true adds the element to the given node even when its handler already
     * reports a created node.
     */
    public void exportElementOrSkip(ModelElement3 element, ExportContext context, ElementHandle node, boolean force) {
        exportModel(element, context, node, force);
    }

    public void registerSubDiagramHandler(String key, WriteCodec handler) {
        registerSubDiagramElementHandler(key, handler);
    }

    public boolean isExportable(ModelElement3 element) {
        return isSupported(element);
    }

    public boolean acceptsModelType(ModelElement3 element) {
        return isPreferred(element);
    }

    public void exportElementWithWriter(ModelElement3 element, ExportContext context, ElementHandle node) {
        exportModel(element, context, node);
    }

    /**
     * Same as isMissingValidEnds; isValidModelElement negates it, so it also returns true for null
     * elements and for unregistered types.
     */
    public boolean isInvalidElement(ModelElement3 element) {
        return isMissingValidEnds(element);
    }

    public boolean isValidModelElement(ModelElement3 element) {
        return !isInvalidElement(element);
    }

    public ModelConverter getIdGenerator() {
        return getWriter();
    }

    /**
     * Messages are always added to the collected log, and levels 2 and 4 are also sent to
     * Log.error, with the throwable for exception entries. Before performExport has set a log, the
     * message is only printed through Log.error and then lost.
     */
    public void log(LogMessage entry) {
        if (log != null) {
            log.add(entry);
            if (entry.getLevel() == 2 || entry.getLevel() == 4) {
                Log.error(entry.getMessage());
                if (entry instanceof ExceptionLogEntry) {
                    Log.error(((ExceptionLogEntry) entry).getThrowable());
                }
            }
        } else {
            Log.error("LogCollection havn't been prepared for log: " + entry.getMessage());
        }
    }

    public void logMessage(LogMessage entry) {
        log(entry);
    }

    public void addMessage(LogMessage entry) {
        log(entry);
    }

    /**
     * logError writes at level 4 and logWarning at level 2, so both also reach Log.error; logInfo
     * writes at level 1, marked not displayed, and is only collected.
     */
    public void logError(String message) {
        log(new LogMessage(4, message));
    }

    public void logWarning(String message) {
        log(new LogMessage(2, message));
    }

    public void logInfo(String message) {
        LogMessage entry = new LogMessage(1, message);
        entry.setDisplayed(false);
        log(entry);
    }

    /**
     * Returns the callback given to the constructor; getOptions returns the same object.
     */
    final ImportCallback getHost() {
        return host;
    }

    /** The callback the export dialog is given, the one this exporter was made with. */
    final ImportCallback getOptions() {
        return getHost();
    }
}
