/*
 * Imports an XMI file into a project, together with every further file registered while it is
 * parsed. The XMI version and the exporter named in the file's header choose a pair: an import
 * handler and a format profile. Each accepted file is parsed again into a DiagramContext.
 * checkAndProcessModels then runs every context through the same ordered passes: pick children,
 * register builders, open and close diagrams, build structure and diagrams, revalidate, then apply
 * notes, documents, messages and project properties. runImport sets the shared monitor and log,
 * holds several project and editor flags for the whole run, and restores each one in a finally
 * block. Builders are kept per context in maps keyed by model id, label or element key, and the
 * many public aliases below lead to a few resolve and register methods.
 */
package app.xmi.importer;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

import app.util.Logger;
import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.uml.diagram.ElementRef;
import app.uml.diagram.ElementXmiImporter;
import app.uml.diagram.BehavioredClassifierImporter;
import app.uml.diagram.GuiDiagramXmiHandler;
import app.uml.diagram.NotationImporter;
import app.uml.diagram.ProfileImporter;
import app.uml.diagram.StateMachineXmiImporter;
import app.uml.diagram.Uml12Adapter;
import app.uml.diagram.Uml13Adapter;
import app.uml.diagram.Uml2Adapter;
import app.uml.diagram.UmlModelImporter;
import app.uml.diagram.XmiElementResolver;
import app.uml.diagram.XmiImportHandler;
import app.uml.diagram.XmiModelImporter;
import app.uml.diagram.UmlXmiImporter;
import app.uml.diagram.UmlModelAdapter;
import app.uml.diagram.ExtensionModelAdapter;
import app.uml.diagram.Xmi12Handler;
import app.uml.diagram.Xmi11Handler;
import app.xmi2.AbstractXmiHandler;
import app.xmi2.Uml12XmiHandler;
import app.xmi2.Uml13XmiHandler;
import app.xmi2.Uml2Mapping;
import app.xmi2.Uml1Mapping;
import app.xmi2.BehavioralElementsMapping;
import app.xmi.ea.EaUml13Mapping;
import app.xmi.ea.EaUml14Mapping;
import app.xmi.ea.EaUml13ClassMapping;
import app.xmi.ea.EaProfileMapping;
import app.xmi.ea.EaBpmnMapping;
import app.xmi.gui.SequenceMapping;
import app.xmi.ui.XmiDialogs;
import app.xmi.ui.XmiImportTask;
import app.xmi.ui.DeleteModelsDialog;
import app.uml.xmi.handlers.UmlReaderBase;
import app.uml.xmi.handlers.UmlTagRegistry;
import app.uml.xmi.handlers.UmlNamedProfile;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.diagram12.ElementBuilder;
import app.diagram12.TypeFilter;
import app.diagram12.ImportMarker;
import app.melvobex.ExportOptions;
import app.melvobex.ModelSyncRunner;
import app.melvobex.NoOpCodeSyncListener;
import xmi.util.XmiUtil;
import uml.chartsync.ModelNodeImporter;
import uml.xmi.profiles.Uml14Profile;
import uml.xmi.profiles.Uml14VariantProfile;
import uml.xmi.profiles.XmiProfile;
import uml.xmi.profiles.XmiAltProfile;
import uml.xmi.profiles.Uml2Profile;
import uml.xmi.profiles.Uml2FullProfile;
import uml.diagram.profiles.GraphDiagramProfile;
import uml.diagram.profiles.GraphVariantProfile;
import uml.diagram.profiles.ActivityStateProfile;
import uml.diagram.profiles.InteractionProfile;
import uml.sequence.SequenceDiagramMapping;
import uml.structure.StructureDiagramMapping;
import uml.structure.StructureDiagramTypes;
import uml.statemachine.StateMachineDiagramMapping;
import uml.diagram.CommentAwareClassDiagram;
import uml.diagram.CommentAwareActivityDiagram;
import uml.diagram.CommentAwareStateDiagram;
import uml.diagram.CommentAwareSequenceDiagram;
import uml.usecase.UseCaseDiagramMapping;
import app2.mapping.UmlDiagram;
import app2.profile.VersionedProfile;
import app2.profile.NamedVersionProfile;
import app2.profile.NamedVersionProfileEx;
import app2.profile.NamedVersionProfileLite;
import app2.profile.NamedVersionProfileAlt;
import app2.profile.VersionRangeProfile;
import app2.profile.VersionRangeProfileBase;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import app.xml.XmlDocument2;
import app.messages.ErrorMessage;
import app.report.ImportError;
import app.report.LogMessage;
import app.message.MessageLog;
import app.comment.CommentHelper;
import app.ui.TaskRunner;
import app.task.BackgroundTask;
import app.cleanup.ModelCleanup;
import app.style.StyleReader;
import app2.naming.NameMapper;
import app.session.Session;
import app.session.TransactionHelper;
import app.project.Project2;
import app2.project.ProjectPropertyStore;
import app.project.RequirementEnumeration;
import app2.project.RequirementEnumerationRegistry;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelProperty;
import app.model.EditState;
import app.model.ModelRepositoryLock;
import app.config2.AppConfig;
import app.importer.ImportCallback;
import app.diagram.ClassDiagramUI;
import app.diagram.Diagram2;
import app.diagram.ClassDiagram2;
import app.util.IdGenerator;

public final class XmiImporter 
{
    /**
     * The select methods match these names against the exporter name from the header, mostly as
     * prefixes with startsWith; one name is matched whole with equals, and three are tested
     * against the trimmed header name. isNativeExporter is the only place that compares with
     * equals against this name and its older form.
     */
    public static final String NATIVE_EXPORTER = "Visual Paradigm";
    
    
    /**
     * Older exporter name, still accepted by {@link #isNativeExporter(String)}.
     */
    @Deprecated
    private static final String NATIVE_UML_EXPORTER = "Visual Paradigm for UML";
    
    /**
     * The 1.0, 1.2 and 2 routing methods all test this prefix right after the native one, so a
     * header name beginning with it never reaches the later cases.
     */
    public static final String CYREVIK_EXPORTER = "CyreVik UML";
    public static final String NETBEANS_EXPORTER = "Netbeans XMI Writer";
    public static final String ENTERPRISE_ARCHITECT_EXPORTER = "Enterprise Architect";
    
    /**
     * These three are tested against the trimmed exporter name, so blanks around the header value
     * don't stop a match, unlike every other prefix here. The second is a prefix of the first, so
     * any name starting with the first also matches the second; both lead to the same support with
     * the flag false. The flag is true only when the trimmed name starts with the third constant.
     */
    public static final String TOGETHERSOFT_EXPORTER = "TogetherSoft"; 
    public static final String TOGETHER_EXPORTER = "Together"; 
    public static final String TELELOGIC_EXPORTER = "Telelogic Tau UML Suite";
    

    /**
     * The second constant here does not begin with the first, so selectV20Support tests it on its
     * own. createUml2Support compares it with equals to pick a named profile, so a header name
     * that only starts with it is treated like any other UML2 name.
     */
    public static final String UML2_EXPORTER = "UML2";
    public static final String UML2_NATIVE_EXPORTER = "JALTATOR for UML2";
    public static final String ROSE_EXPORTER = "Rational Modeling Platform";
    public static final String UMBRELLO_EXPORTER = "umbrello uml modeller";
    public static final String SELECT_ARCHITECT_EXPORTER = "Select Architect";
    public static final String DESCRIBE_EXPORTER = "Embarcadero's Describe";
    public static final String STARUML_EXPORTER = "StarUML.XMI-Addin";
    public static final String BOUML_EXPORTER = "Bouml";
    public static final String ALTOVA_EXPORTER = "Altova UModel";
    
    
    /**
     * Exact, case-sensitive match against the current name or its older form; a name that merely
     * begins with either, as the select methods would accept, gives false here, and so does null.
     */
    public static boolean isNativeExporter(final String name)
    {
        if (NATIVE_EXPORTER.equals(name) || NATIVE_UML_EXPORTER.equals(name)) {
            return true;
        }
        return false;
    }
    
    
    
    /**
     * Sorts an XMI version attribute into a XmiVersion band by comparing its parsed numbers with
     * the bounds 1, 1.1, 2 and 3 through isVersionNewer. Traces: "1" and "1.0" give v1_0; "1.1"
     * gives v1_2 because it is not below 1.1; "1.2" gives v1_2; "2" and "2.1" give v2; "0.9" and
     * "3.0" give unspecified. A token that isn't an integer makes parseVersion throw
     * NumberFormatException, which reaches the caller.
     */
    public static XmiVersion resolveVersion(final String version)
    {
        // A missing attribute is unspecified without any parsing.
        if (version == null)
        {
            return XmiVersion.unspecified;
        }

        // Two exact strings go straight to v2. Parsed as numbers, each would be one token far
        // above every bound, so isVersionNewer([3], that token) would be false and they would fall
        // through to unspecified.
        if (version.equals("20100901"))
        {

            return XmiVersion.v2;
        }
        
        if (version.equals("20110701"))
        {

            return XmiVersion.v2;
        }

        final int[] xmiVersion = parseVersion(version);

        // Below 1 is unspecified. For example, [0, 9] against [1]: at index 0, 1 > 0, so the bound
        // is newer.
        if (isVersionNewer(parseVersion("1"), xmiVersion))
        {
            return XmiVersion.unspecified;
        }
        // From 1 up to, but not including, 2. Below 1.1 is v1_0 and the rest is v1_2. "2" itself
        // reaches the next test, because isVersionNewer([2], [2]) is false for equal arrays.
        if (isVersionNewer(parseVersion("2"), xmiVersion))
        {
            if (isVersionNewer(parseVersion("1.1"), xmiVersion))
            {
                return XmiVersion.v1_0;
            }
            return XmiVersion.v1_2;
        }
        // From 2 up to, but not including, 3 is v2. "3" and anything above fall through to
        // unspecified.
        if (isVersionNewer(parseVersion("3"), xmiVersion))
        {
            return XmiVersion.v2;
        }
        return XmiVersion.unspecified;
    }

    /**
     * True when version is greater than target, comparing numbers from the left and stopping at
     * the first difference. A target that is a proper prefix of version counts as smaller. Equal
     * arrays, or a version that is a prefix of target, give false. Traces: ([2], [1, 9]) is true
     * at index 0; ([1, 1], [1]) is true because target runs out at index 1; ([1], [1, 2]) is false
     * because the loop ends with no difference.
     */
    public static boolean isVersionNewer(final int[] version, final int[] target)
    {

        final int versionSize = version.length;
        final int targetSize = target.length;
        for (int i = 0; i< versionSize; i++)
        {
            // Every earlier entry was equal and target has no entry at this index, so version has
            // more parts and counts as newer.
            if (targetSize <= i)
            {
                return true;
            }
            if (version[i] > target[i])
            {
                return true;
            }
            if (version[i] < target[i])
            {
                return false;
            }
        }
        // Either version ran out first, or the arrays are equal over their whole length; neither
        // counts as newer.
        return false;
    }

    /**
     * Splits on dots with StringTokenizer, which skips empty tokens, so "1..2" gives [1, 2]. A
     * string with no tokens gives an empty array; every bound in resolveVersion is newer than
     * that, so it ends as unspecified. Integer.parseInt rejects a token such as "2a" by throwing
     * NumberFormatException.
     */
    private static int[] parseVersion(final String version)
    {
        final StringTokenizer tokenizer = new StringTokenizer(version, ".");
        final int count = tokenizer.countTokens();
        final int[] ver = new int[count];
        final int size = ver.length;
        for (int i = 0; i < size; i++)
        {
            ver[i] = Integer.parseInt(tokenizer.nextToken());
        }
        return ver;
    }
    
    /**
     * Runnables queued through enqueueTask or execute during an import. At the end of runImport,
     * runPendingTasks posts them to the event dispatch thread and empties the list, so the next
     * import starts with nothing left from this one.
     */
    private final Collection<Runnable> pendingTasks = new ArrayList<Runnable>();
    
    /**
     * Uses a NullModelFileSource as the ModelLoader that getOptions returns.
     */
    public XmiImporter(final ImportCallback host)
    {
        this(host, new NullModelFileSource());
    }
    
    /**
     * Only getHost reads the host, and only getOptions reads the loader; no other method here uses
     * the loader.
     */
    public XmiImporter(final ImportCallback host, final ModelLoader options)
    {
        this.host = host;
        this.options = options;
    }
    
    public final ModelLoader getOptions()
    {
        return options;
    }
    
    public void importModel(final Project2 project, final Component parent)
    {
        importFromProperty(project, parent);
    }
    
    /**
     * Reads the last import path from the project's "xmisupport/import.property" options. If the
     * options object or its path is missing, a null file is passed on to importFile.
     */
    public MessageLog importFromProperty(final Project2 project, final Component parent)
    {
        final ExportOptions options = ExportOptions.load(project, "xmisupport/import.property");
        
        File file = null;
        if (options != null)
        {
            final String path = options.getPath();
            if (path != null)
            {
                file = new File(path);    
            }
            
        }
        
        return importFile(project, file, parent);
    }
    
    /**
     * Hands the file and a new ImportTaskImpl to XmiDialogs.importXmi and returns the log it
     * produces. Afterwards the task reports which file it imported; only a non-null file has its
     * absolute path added to the recent XMI import list, so a null leaves the list unchanged.
     */
    public MessageLog importFile(final Project2 project, final File file, final Component parent)
    {
        final ImportTaskImpl task = new ImportTaskImpl(this, project);
        final MessageLog log = XmiDialogs.importXmi(parent, file, task);
        final File xmiFile = task.getFile();
        
        if (xmiFile != null)
        {
            OptionsRegistry.getInstance().getRecentImportXmi().add(xmiFile.getAbsolutePath());
        }
        return log;
    }
    
    /**
     * Same lookup as importFromProperty, but without importing; returns null when the options or
     * their path are missing.
     */
    public static String readImportPath(final Project2 project)
    {
        String path = null;
        final ExportOptions options = ExportOptions.load(project, "xmisupport/import.property");
        
        if (options != null)
        {
            path = options.getPath();
        }
        return path;
    }
    
    public MessageLog importFileDefault(final Project2 project, final File file, final Component dialogParent)
    {
        return importFileNamed(project, file, dialogParent, null);
    }
    
    /**
     * Creates the log that the import task fills and returns it to the caller, who reads the
     * messages from it. name goes to XmiImportTask unchanged and may be null, as importFileDefault
     * passes it.
     */
    public MessageLog importFileNamed(final Project2 project, final File file, 
            final Component dialogParent, final String name)
    {
        final MessageLog log = new MessageLog();
        importFileAsync(project, file, dialogParent, name, log);
        return log;
    }
    
    public void importFile(final Project2 project, final File file,
            final Component dialogParent, final String name, final MessageLog log)
    {
        importFileAsync(project, file, dialogParent, name, log);
    }

    /**
     * Each call makes a fresh ImportTaskImpl bound to this importer and project, and runs an
     * XmiImportTask through TaskRunner with six false flags and no per-file options map.
     */
    public void importFileAsync(final Project2 project, final File file,
            final Component dialogParent, final String name, final MessageLog log)
    {
        final ImportTaskImpl task = new ImportTaskImpl(this, project);
        
        TaskRunner.run(dialogParent, new XmiImportTask(file, false, 
                false, false, false, false, false, null, log, task, name));
    }
    
    /**
     * Same as importFileAsync, except that opts reaches XmiImportTask in place of null.
     */
    public void importFileWithOptions(final Project2 project, final File file, 
            final Component dialogParent, final String name, final MessageLog log, 
                    final Map<String, String> opts)
    {
        final ImportTaskImpl task = new ImportTaskImpl(this, project);
        TaskRunner.run(dialogParent, new XmiImportTask(file, false, false, false, 
                false, false, false, opts, log, task, name));        
    }

            
    
    /**
     * Imports file and every file registered while parsing it. The steps run in order: parse and
     * register files; prepare one ModelHolder per registered file; run checkAndProcessModels
     * inside a session; optionally offer unused models for deletion; clean up; apply each
     * context's listener registry; apply styles in a second session; post queued tasks. Any
     * Throwable from parsing through cleanup is logged with logException rather than thrown, and
     * the rest of that span is skipped. Flags and the active tag are restored either way.
     */
    final void runImport(final Project2 project, final File file, 
            final boolean keepColor, final boolean noGuid, final boolean keepId, 
            final boolean keepName, final boolean compact, final boolean removeUnusedModels,
            final Map<String, String> fileOptions,
            final BackgroundTask monitor, final MessageLog log,
            final Component dialogParent)
    {
        // Set before anything else because resolveOwnedElement, updateDiagram,
        // updateDiagramElement and the finish methods advance this monitor, and logMessage writes
        // to this log, throughout the passes below.
        this.monitor = monitor;
        this.logCollection = log;

        final Collection<ModelHolder> models = new ArrayList<ModelHolder>(); 
        
        // Cleared at both ends, so the tag read after parsing can only have been set during this
        // run.
        CommentHelper.clearTag();

        try
        {
            // Each flag below is read, forced on (auto-change diagram is forced off), and restored
            // in its own finally in reverse order. The project is left as it was found whether the
            // import finishes or throws.
            final boolean _populator = project.getPopulator().isPopulating();
            try
            {
                project.getPopulator().setPopulating(true);
                
                final boolean _editState = EditState.isImporting();
                EditState.setImporting(true);
                try
                {
                    final boolean _editState2 = EditState.isBatchUpdate(); 
                    EditState.setBatchUpdate(true);
                    try
                    {
                        final boolean _modelRepositoryLock = ModelRepositoryLock.isLocked(); 
                        ModelRepositoryLock.setLocked(true);
                        try
                        {
                            final boolean _autoChangeDiagram = project.isAutoChangeDiagram(); 
                            project.setAutoChangeDiagram(false);
                            try
                            {
                                // fileOptions may be null, as importFileSilently passes it.
                                // parseFile registers each accepted file in this registry together
                                // with its ImportOptions, and optionsFor later returns them for
                                // prepareModel.
                                final FileRegistry registry = new FileRegistry(fileOptions);
                                
                                // The empty set and the registry are handed to the root file's
                                // handler through prepareImport, along with the file's parent
                                // directory.
                                parseFile(project, new CanonicalFile(file), registry, new HashSet<String>(), logCollection, dialogParent);
                                
                                
                                // Holds every file registered during parsing. The root is included
                                // only when its support accepted it, so an unsupported root can
                                // leave this empty and nothing is imported.
                                final CanonicalFile[] files = registry.getFiles();
                                
                                // The rule set goes to CommentHelper.applyTag before any context
                                // exists; each prepareModel call then adds its new context to the
                                // same object as a rule.
                                final FilterRuleSet filter = new FilterRuleSet();
                                
                                String exTag = CommentHelper.getTag();
                                final String key;
                                // The repository's active tag is switched only when parsing set a
                                // tag and applyTag accepts it; the previous tag is saved in key
                                // for the finally. Otherwise both key and exTag are null, and the
                                // finally restores nothing.
                                if (exTag != null && CommentHelper.applyTag(project, dialogParent, filter))
                                {
                                    key = project.getModelRepository().getActiveTag();
                                    project.getModelRepository().setActiveTag(exTag, false);
                                }
                                else
                                {
                                    key = null;
                                    exTag = null;
                                }
                                try
                                {
                                    
                                    if (files != null)
                                    {
                                        // A file whose options are not enabled gives null and is
                                        // skipped. A parse error in prepareModel is not caught
                                        // here; it ends this span at the Throwable handler, and
                                        // the files after it are not prepared.
                                        for (final CanonicalFile xmi : files)
                                        {
                                            final ModelHolder model = prepareModel(project, xmi, registry.optionsFor(xmi), 
                                                    keepColor, noGuid, keepId, keepName,
                                                    compact, removeUnusedModels, monitor, logCollection, dialogParent, filter);
                                            if (model != null)
                                            {
                                                models.add(model);        
                                            }
                                        }
                                    }

                                    // The contexts are also kept in this.models for getModels.
                                    // When no file was prepared, that field keeps whatever it held
                                    // before.
                                    final ModelHolder[] models2 = models.toArray(new ModelHolder[models.size()]);

                                    int size = models2 == null ? 0 : models2.length;
                                    if (size > 0)
                                    {
                                        this.models = new DiagramContext[size];
                                        for (int index = 0; index < size; index++)
                                        {
                                            this.models[index] = models2[index].layout;
                                        }
                                        
                                        Session session = null;
                                        if (project != null) 
                                        {
                                            session = project.getSession();
                                        }
                                        try
                                        {
                                            // One session surrounds all processing passes. If
                                            // preparing or beginning it throws, the failure is
                                            // only logged, the passes still run, and end is still
                                            // attempted in the finally.
                                            if (session != null)
                                            {
                                                try
                                                {
                                                    TransactionHelper.prepare(session);
                                                    session.begin();
                                                }
                                                catch (final Exception e)
                                                {
                                                    Logger.log(e);
                                                }
                                            }

                                            checkAndProcessModels(models2, monitor);
                                        }
                                        finally
                                        {
                                            if (session != null)
                                            {
                                                try
                                                {
                                                    session.end();
                                                }
                                                catch (final Exception e)
                                                {
                                                    Logger.log(e);
                                                }
                                            }
                                        }
                                    }
                                    
                                    
                                    
                                    
                                    // Model types named in this set are never offered for
                                    // deletion, whatever the import touched. An element of any
                                    // other type is collected when no imported context marks it
                                    // visited, and DeleteModelsDialog lists the collected
                                    // elements.
                                    if (removeUnusedModels)
                                    {
                                        final Collection<String> visited = new HashSet<String>();
                                        
                                        visited.add("DataType");
                                        visited.add("Stereotype");
                                        
                                        visited.add("UseCasePropConfig");
                                        visited.add("UseCaseRank");
                                        
                                        visited.add("ModelRelationshipContainer");
                                        
                                        visited.add("AutoAttributeTypeModelContainer");
                                        visited.add("AutoAttributeTypeModel");
                                        
                                        visited.add("AutoColumnTypeModelContainer");
                                        visited.add("AutoColumnTypeModel");
                                        
                                        visited.add("StyleSetContainer");
                                        visited.add("Style");
                                        
                                        visited.add("Bookmark");
                                        visited.add("BookmarkFolder");
                                        
                                        visited.add("FileObject");
                                        visited.add("FileObjectContainer");
                                        
                                        visited.add("PMAuthorContainer");
                                        
                                        visited.add("PMDifficulty");
                                        visited.add("PMDifficultyContainer");
                                        
                                        visited.add("PMDiscipline");
                                        visited.add("PMDisciplineContainer");
                                        
                                        visited.add("PMIteration");
                                        visited.add("PMIterationContainer");
                                        
                                        visited.add("PMPhase");
                                        visited.add("PMPhaseContainer");
                                        
                                        visited.add("PMPriority");
                                        visited.add("PMPriorityContainer");
                                        
                                        visited.add("PMStatus");
                                        visited.add("PMStatusContainer");
                                        
                                        visited.add("PMVersion");
                                        visited.add("PMVersionContainer");
                                        
                                        visited.add("WSDLContainer");
                                        
                                        visited.add("XSDAll");
                                        visited.add("XSDAnnotation");
                                        visited.add("XSDAny");
                                        visited.add("XSDAnyAttribute");
                                        visited.add("XSDAppinfo");
                                        visited.add("XSDAttribute");
                                        visited.add("XSDAttributeGroup");
                                        visited.add("XSDChoice");
                                        visited.add("XSDComplexContent");
                                        visited.add("XSDComplexType");
                                        visited.add("XSDDocumentation");
                                        visited.add("XSDElement");
                                        visited.add("XSDEnumeration");
                                        visited.add("XSDExtension");
                                        visited.add("XSDField");
                                        visited.add("XSDFractionDigits");
                                        visited.add("XSDGroup");
                                        visited.add("XSDImport");
                                        visited.add("XSDInclude");
                                        visited.add("XSDKey");
                                        visited.add("XSDKeyref");
                                        visited.add("XSDLength");
                                        visited.add("XSDList");
                                        visited.add("XSDMaxExclusive");
                                        visited.add("XSDMaxInclusive");
                                        visited.add("XSDMaxLength");
                                        visited.add("XSDMinExclusive");
                                        visited.add("XSDMinInclusive");
                                        visited.add("XSDMinLength");
                                        visited.add("XSDNotation");
                                        visited.add("XSDPattern");
                                        visited.add("XSDRedefine");
                                        visited.add("XSDRestriction");
                                        visited.add("XSDSchema");
                                        visited.add("XSDSelector");
                                        visited.add("XSDSequence");
                                        visited.add("XSDSimpleContent");
                                        visited.add("XSDSimpleType");
                                        visited.add("XSDTotalDigits");
                                        visited.add("XSDUnion");
                                        visited.add("XSDUnique");
                                        visited.add("XSDWhiteSpace");
                                        
                                        visited.add("ValueSpecification");
                                        visited.add("CompositeValueSpecification");
                                        
                                        visited.add("BRKeywords");
                                        visited.add("BRKeyword");
                                        
                                        visited.add("BMMInfluencerCategoryContainer");
                                        visited.add("BMMInfluencerCategory");
                                        
                                        visited.add("BMMBusinessRuleEnforcementLevelContainer");
                                        visited.add("BMMBusinessRuleEnforcementLevel");

                                        visited.add("BMMAssetCategoryContainer");
                                        visited.add("BMMAssetCategory");
                                        
                                        visited.add("BMMAssessmentCategoryContainer");
                                        visited.add("BMMAssessmentCategory");
                                        
                                        visited.add("BusinessRuleTypeContainer");
                                        visited.add("BusinessRuleType");
                                        
                                        visited.add("ProjectFormat");
                                        visited.add("ProjectFillColorModel");
                                        visited.add("ProjectDefaultLineModel");
                                        
                                        visited.add("BrainstormNoteTagContainer");
                                        visited.add("BrainstormNoteTag");
                                        
                                        // Walks from every root of the repository, not only the
                                        // imported ones. Children are visited even under an
                                        // excluded parent, so an excluded container can still
                                        // yield listed children.
                                        final Collection<ModelElement3> models3 = new ArrayList<ModelElement3>();
                                        final ModelElement3[] roots = project.getModelRepository().getRootModels();
                                        if (roots != null)
                                        {
                                            for (final ModelElement3 element : roots)
                                            {
                                                collectUnusedModels(element, models2, models3, visited);
                                            }
                                        }
                                        
                                        final int rootSize = models3.size();
                                        if (rootSize > 0)
                                        {
                                            // All candidates go to the dialog in one call, and the
                                            // dialog appears only when there is at least one.
                                            DeleteModelsDialog.showDialog(models3.toArray(new ModelElement3[rootSize]), dialogParent);

                                        }
                                    }
                                    
                                    // Runs whether or not unused models were offered, but not when
                                    // an earlier step in this span threw.
                                    ModelCleanup.run(project);
                                    
                                }
                                finally
                                {
                                    // On the event dispatch thread the saved tag is restored at
                                    // once. Otherwise the restore is queued as an OpenProjectTask,
                                    // which runPendingTasks posts at the end of runImport. The
                                    // restore passes true, where the switch passed false.
                                    if (exTag != null)
                                    {
                                        if (SwingUtilities.isEventDispatchThread())
                                        {
                                            project.getModelRepository().setActiveTag(key, true);
                                        }
                                        else
                                        {
                                            enqueueTask(new OpenProjectTask(this, 
                                                project, key));
                                        }
                                    }
                                }
                            }
                            finally
                            {
                                project.setAutoChangeDiagram(_autoChangeDiagram);
                            }
                        }
                        finally
                        {
                            ModelRepositoryLock.setLocked(_modelRepositoryLock);
                        }
                    }
                    finally
                    {
                        EditState.setBatchUpdate(_editState2);
                    }
                }
                catch (final Throwable e)
                {
                    logException(e);
                }
                finally
                {
                    EditState.setImporting(_editState);
                }
            }
            finally
            {
                project.getPopulator().setPopulating(_populator);
            }



            // Runs after every flag has been restored, for each holder prepared before any
            // failure, and writes to the same log.
            for (final ModelHolder model : models)
            {
                model.layout.listenerRegistry.apply(project, logCollection);
            }
        }
        finally
        {
            CommentHelper.clearTag();
        }


        
        // Styles are applied in a separate session after the comment tag has been cleared. As
        // before, failures to prepare or begin the session are only logged.
        Session session = null;
        if (project != null) 
        {
            session = project.getSession();
        }
        try
        {
            if (session != null)
            {
                try
                {
                    TransactionHelper.prepare(session);
                    session.begin();
                }
                catch (final Exception e)
                {
                    Logger.log(e);
                }
            }
            StyleReader.apply(project.getModelRepository());
        }
        finally
        {
            if (session != null)
            {
                try
                {
                    session.end();
                }
                catch (final Exception e)
                {
                    Logger.log(e);
                }
            }
        }

        // Posts every task queued by enqueueTask or execute during this import, including a
        // deferred tag restore.
        runPendingTasks();
    }
    
    /**
     * Parses cxmi leniently and picks import support from its header through detectExporter. When
     * the support accepts the file, the file is registered in files, and the handler's
     * prepareImport gets the root, this importer, the parent directory, the registry, the set, the
     * project, messages and the dialog parent. Any exception is written to Logger and to messages
     * at level 2 with the file's absolute path; the XML reader is closed in every case.
     */
    public void parseFile(final Project2 project, final CanonicalFile cxmi, 
            final FileRegistry files, final Collection<String> notRegisteredFiles,
            final MessageLog messages, final Component dialogParent)
    {
        final XmlDocument2 xml = new XmlDocument2();
        xml.setLenient(true);
        try
        {
            try
            {
                final XmlDocument xmiDoc = xml.parse(cxmi.file, true);
                final XmlElement xmiNode = xmiDoc.getRootElement();
        
                final ImportOptions opts = detectExporter(cxmi.file, xmiNode, project);
                
                if (opts.enabled)
                {
                    // Registration comes before prepareImport, so if prepareImport throws, the
                    // file stays registered and is still prepared by runImport.
                    files.register(cxmi, opts);
                    opts.options.prepareImport(xmiNode, this, 
                        cxmi.file.getParentFile(), cxmi, files, notRegisteredFiles,
                        project, messages, dialogParent);
                }
            }
            finally
            {
                xml.close();
            }
        }
        catch (final Exception e)
        {
            Logger.error("Failed to parse file: " + cxmi.file.getAbsolutePath());
            messages.add(new LogMessage(2, "Failed to parse file: " + cxmi.file.getAbsolutePath()));
            Logger.log(e);
        }
    }
    
    /**
     * Parses the file a second time and resets the format handler chosen at detection. It then
     * loads the project's id mappings into three fresh maps and builds a DiagramContext from the
     * handler, the format, the five flags and the maps. The context joins filter before preprocess
     * turns the root into the UML node kept in the holder. Returns null, with an info log, when
     * the file's options are not enabled; parse errors are not caught here.
     */
    private ModelHolder prepareModel(final Project2 project, final CanonicalFile cxmi, 
            final ImportOptions opts,
            final boolean keepColor, final boolean noGuid, final boolean keepId, final boolean keepName,
            final boolean compact, final boolean removeUnusedModels,
            final BackgroundTask monitor, final MessageLog messages, final Component dialogParent,
            final FilterRuleSet filter)
    {
        final XmlDocument2 xml = new XmlDocument2();
        xml.setLenient(true);
        final XmlElement xmiNode = xml.parse(cxmi.file, true).getRootElement();
        if (opts.enabled)
        {
            final AbstractXmiHandler registry = opts.format;
            registry.reset();
            
            final Map<String, String> idRefs = new HashMap<String, String>();
            final Map<String, String> modelIds = new HashMap<String, String>();
            final Map<String, String> diagramIds = new HashMap<String, String>();
            
            // The three maps start empty for every file and receive the project's stored id
            // mappings, so each context looks them up independently of the others.
            ImportedIdMapper.readIds(idRefs, modelIds, diagramIds, project.getIdMappings());
            
            final DiagramContext model = new DiagramContext(this, opts.options, opts.format, 
                    project, cxmi.file, 
                    keepColor, noGuid, keepId, keepName, 
                    compact,
                    
                    idRefs, modelIds, diagramIds,
                    dialogParent);
            filter.addRule(model);
            final XmlElement umlNode = opts.options.preprocess(xmiNode, model, cxmi.file);
            return new ModelHolder(xmiNode, umlNode, model);
        }
        Logger.info("failed to prepare: " + cxmi.file);
        return null;
    }
    
    /**
     * Finds a container of project-level settings and copies them into the project in this order:
     * properties, default class diagram, default ERD, requirement enumerations, and then whatever
     * ModelSyncRunner.save reads from the container. The container is looked for first under the
     * model element that findModel returns, then under umlNode. A container counts only if it has
     * a child with one of the five keys. Any exception is logged, and the settings not yet applied
     * are skipped.
     */
    private void applyProjectProperties(final Project2 project, final XmlElement umlNode, 
            final XmiImportHandler dispatcher)
    {

        try
        {
        
            XmlElement _propertyContainer = null;
            // Look in the model element first, then in the importing root.
            final XmlElement model = dispatcher.findModel(umlNode);
            final XmlElement primitiveRoot = umlNode;
            
            final String[] keys = {
                "projectProperties", "defaultClassDiagram", "defaultERD", 
                "requirementEnumerationInfo", "ProjectOptions"};
            
            final XmlElement[] roots = {model, primitiveRoot};
            // The labelled break leaves both loops at the first container that has any of the
            // keys. A null root, or a root whose container lacks every key, is passed over, so the
            // second root is tried only when the first yields nothing.
            foundProperties:
            for (final XmlElement root : roots)
            {
                if (_propertyContainer != null)
                {
                    break;
                }
                if (root != null)
                {
                    final XmlElement _container = dispatcher.findContainer(root);
                    if (_container != null)
                    {
                        for (final String key : keys)
                        {
                            if (_container.hasChild(key))
                            {
                                _propertyContainer = _container;
                                break foundProperties;
                            }
                        }
                    }
                }
            }            
            
            final XmlElement propertyContainer = _propertyContainer;
            
            if (propertyContainer != null)
            {
                XmlElement _projectProperties = propertyContainer.getChild("projectProperties", 0);
                if (_projectProperties != null)
                {
                    final ProjectPropertyStore properties = project.getProjectProperties();
                    String key = null;
                    String value = null;
                    // Each projectProperty that has a name sets that property. Its value is null
                    // when the value attribute is missing, and entries without a name are skipped.
                    final Iterator<XmlElement> iter = _projectProperties.getChildren("projectProperty");
                    while (iter.hasNext())
                    {
                        final XmlElement property = iter.next();
                        key = property.getAttribute("name", (String)null);
                        if (key != null)
                        {
                            value = property.getAttribute("value", (String)null);
                            properties.setProperty(key, value);
                        }
                    }
                }

                // The diagram is named by a value attribute, or failing that by an id reference.
                // It becomes the default only when the diagram manager has a diagram under that id
                // and it is a ClassDiagramUI; otherwise the current default stays.
                XmlElement _defaultCDiagram = propertyContainer.getChild("defaultClassDiagram", 0);
                String value = null;
                if (_defaultCDiagram != null)
                {
                    value = _defaultCDiagram.getAttribute("value", (String)null);
                    if (value == null)
                    {
                        final String temp = XmiUtil.readIdRef(_defaultCDiagram, null);
                        value = temp;
                    }
                    if (value != null)
                    {
                        final Diagram2 diagram = project.getDiagramManager().getDiagram(value);
                        if (diagram != null && diagram instanceof ClassDiagramUI)
                        {
                            project.getDiagramManager().setDefaultClassDiagram((ClassDiagramUI)diagram);
                        }
                    }
                }

                // Same lookup as the default class diagram, but here the diagram must be a
                // ClassDiagram2.
                XmlElement _defaultERD = propertyContainer.getChild("defaultERD", 0);
                if (_defaultERD != null)
                {
                    value = _defaultERD.getAttribute("value", (String)null);
                    if (value == null)
                    {
                        final String temp = XmiUtil.readIdRef(_defaultERD, null);
                        value = temp;
                    }
                    if (value != null)
                    {
                        final Diagram2 diagram = project.getDiagramManager().getDiagram(value);
                        if (diagram != null && diagram instanceof ClassDiagram2)
                        {
                            project.getDiagramManager().setDefaultErd((ClassDiagram2)diagram);
                        }
                    }
                }
            
                // Only enumerations the project already has are updated, each found by its id.
                // Entries with no id, or with an id the registry doesn't know, are ignored. A
                // found enumeration takes the name text, its items and its deleted items.
                XmlElement regEnumContainer = propertyContainer.getChild("requirementEnumerationInfo", 0);
                if (regEnumContainer != null)
                {
                    final RequirementEnumerationRegistry regEnumInfo = 
                            project.getRequirementEnumerations(true);
                    Iterator<XmlElement> iter = regEnumContainer.getChildren("requirementEnumeration");
                    while (iter.hasNext())
                    {

                        final XmlElement regEnumEle = iter.next();
                        String id = regEnumEle.getAttribute("id", (String)null);
                        if (id != null)
                        {
                            final RequirementEnumeration regEnum = regEnumInfo.find(id);
                            if (regEnum != null)
                            {
                                regEnum.setName(regEnumEle.getText("name"));

                                final XmlElement itemsEle = regEnumEle.getChild("items", 0);

                                // items stays null when there is no items element, and becomes an
                                // empty array when the element exists but holds no item with a
                                // value; setItems receives whichever applies. deletedItems follows
                                // the same rule.
                                String[] items = null;
                                if (itemsEle != null)
                                {
                                    final Collection<String> values = new ArrayList<String>();
                                    final Iterator<XmlElement> subIter = itemsEle.getChildren("item");
                                    while (subIter.hasNext())
                                    {
                                        value = subIter.next().getAttribute("value", (String)null);
                                        if (value != null)
                                        {
                                            values.add(value);
                                        }
                                    }
                                    items = values.toArray(new String[values.size()]);
                                }

                                final XmlElement deletedItemsEle = regEnumEle.getChild("deletedItems", 0);

                                String[] deletedItems = null;
                                if (deletedItemsEle != null)
                                {
                                    final Collection<String> values = new ArrayList<String>();

                                    final Iterator<XmlElement> subIter = deletedItemsEle.getChildren("item");
                                    while (subIter.hasNext())
                                    {
                                        value = subIter.next().getAttribute("value", (String)null);
                                        if (value != null)
                                        {
                                            values.add(value);
                                        }
                                    }
                                    deletedItems = values.toArray(new String[values.size()]);
                                }

                                regEnum.setItems(items, deletedItems);
                            }
                        }
                    }
                    
                }
                
                
                // Runs only when a container was found, and reports to the importer's own log.
                ModelSyncRunner.save(project, AppConfig.of(project), propertyContainer, logCollection);
            }
        }
        catch (final Exception e)
        {
            Logger.log(e);
        }
    }
    
    /**
     * Reads the XMI version from "xmi.version", then from "xmi:version". A root named "xmi:XMI"
     * that has neither is assumed to be "2.1". The header reader for that version supplies the
     * exporter's name and version and sets CommentHelper's exporter source. With header info and a
     * version, selectSupport picks the pair, and the handler's acceptFile decides enabled; the
     * choice is logged. Otherwise a warning is logged and a disabled result with no handler or
     * format is returned.
     */
    private ImportOptions detectExporter(final File file, final XmlElement xmiNode,
                final Project2 project)
    {
        String version = xmiNode.getAttribute("xmi.version", (String)null);
        if (version == null)
        {
            version = xmiNode.getAttribute("xmi:version", (String)null);
        }
        if (version == null)
        {
            // Only the exact root name counts, so a 2.x document whose root element has another
            // name and no version attribute still has no version.
            if (xmiNode.getNodeName().equals("xmi:XMI"))
            {
                version = "2.1";
            }
        }
        final XmiHeader reader = createReader(file, xmiNode, version);
        
        final String exporterName = reader.exporterName;
        final String exporterVersion = reader.exporterVersion;
        final boolean hasInfo = reader.hasHeader;
        if (reader.nickname != null)
        {
            // setExporterSource is called with the nickname only when there is one. It is then
            // called with exportedFromOtherName every time, even when that is null.
            CommentHelper.setExporterSource(reader.nickname);
        }
        CommentHelper.setExporterSource(reader.exportedFromOtherName);
        
        // Header info without a version, or a version without header info, both end in the
        // unsupported branch below.
        if (hasInfo && version != null)
        {
            final ImportPair support = selectSupport(project, version, exporterName, exporterVersion);
            final XmiImportHandler options = support.options;
            final AbstractXmiHandler format = support.format;
            
            Logger.info("-------------------------------------------");
            Logger.info("file: " + file.getName() + " (" + file.getAbsolutePath() + ")");
            Logger.info("exporter: " + exporterName + ", " + exporterVersion);
            Logger.info("support: " + options);
            Logger.info("registry: " + format);
            boolean enabled = false;
            if (options != null)
            {
                enabled = options.acceptFile(file, this);
            }
            Logger.info("success: " + enabled);
            Logger.info("-------------------------------------------");
            return new ImportOptions(enabled, options, format);
        }

        // A missing version gets its own warning. Otherwise the warning lists the XMI version, the
        // exporter name and version, and the file, with "not found" for missing exporter fields.
        if (version == null)
        {
            logWarning("XMI version not found. Unable to import the file");
        }
        else
        {
            final String xmiVersion = (version == null) ? "not found" : version;
            final String expName = (exporterName == null) ? "not found" : exporterName;
            final String expVersion = (exporterVersion == null) ? "not found" : exporterVersion;
            final String fileName = file.getName();
            final String pathName = file.getAbsolutePath();
            logWarning("XMI file is not supported, xmi-version: " + xmiVersion + 
                        ", exporter: " + expName + ", exporter-version: " + expVersion +  
                        ", file: " + fileName + " (" + pathName + ")");
        }
        return new ImportOptions(false, null, null);
    }
    
    /**
     * The version band picks the header reader: XmiFormatDetector for v2, XmiHeaderReader for both
     * 1.x bands, and an empty XmiHeader for unspecified. A non-numeric version throws from
     * resolveVersion here, and parseFile catches it.
     */
    private static XmiHeader createReader(final File file, final XmlElement xmiNode, final String version)
    {
        final XmiVersion xmiVersion = resolveVersion(version);
        Logger.info("[XMI Importer] XMI Version: " + xmiVersion + ", " + version);

        switch (resolveVersion(version))
        {
            case v2:
            {
                return new XmiFormatDetector().readHeader(file, xmiNode);
            }
            case v1_0:
            case v1_2:
            {
                return new XmiHeaderReader().readHeader(file, xmiNode);
            }
            case unspecified:
            default:
            {
                return new XmiHeader();
            }
        }
    }
    

    
    /**
     * Routes by version band: v1_0 to selectV10Support, v1_2 to selectLegacySupport, and v2 or
     * unspecified to selectV20Support. official is true only for the exact string "2.0", so "2.1"
     * and "2" are not official.
     */
    private ImportPair selectSupport(final Project2 project, 
                final String version,
                final String exporterName,
                final String exporterVersion)
    {
        switch (resolveVersion(version))
        {
            case v1_0:
            {
                return selectV10Support(project, exporterName, exporterVersion);
            }
            case v1_2:
            {
                return selectLegacySupport(project, exporterName, exporterVersion);
            }
            case v2:
            default:
            {
                return selectV20Support(project, exporterName, exporterVersion, 
                        version == null ? false : version.equals("2.0"));
            }
            case unspecified:
            {
                return selectV20Support(project, exporterName, exporterVersion, 
                        version == null ? false : version.equals("2.0"));
            }
        }
    }
    
    /**
     * Tests exporter prefixes in a fixed order and returns the pair for the first match. A null
     * name or the native prefix gets the default pair. An unknown name is logged as an error,
     * hidden with setVisible(false), and also gets the default pair. newer is true only when the
     * project's XMI mode is exactly "2.x"; every create method uses it to choose between two
     * format variants.
     */
    private ImportPair selectLegacySupport(final Project2 project, 
                final String exporterName,
                final String exporterVersion)
    {
        final boolean newer = isXmi2x(project);
        if (exporterName == null || exporterName.startsWith(NATIVE_EXPORTER))
        {
            return createDefaultSupport(newer, exporterName, exporterVersion);
        }
        else if (exporterName.startsWith(CYREVIK_EXPORTER))
        {
            return createCyreVikSupport(newer);
        }
        else if (exporterName.startsWith(NETBEANS_EXPORTER))
        {
            return createNetbeansSupport(newer);
        }
        else if (exporterName.startsWith(ENTERPRISE_ARCHITECT_EXPORTER))
        {
            return createEnterpriseArchitectSupport(newer);
        }
        else if (exporterName.trim().startsWith(TOGETHERSOFT_EXPORTER)
                || exporterName.trim().startsWith(TOGETHER_EXPORTER)
                || exporterName.trim().startsWith(TELELOGIC_EXPORTER))
        {
            return createTogetherSupport(newer, 
                    exporterName.trim().startsWith(TELELOGIC_EXPORTER));
        }
        else if (exporterName.startsWith(UMBRELLO_EXPORTER))
        {
            return createUmbrelloSupport(newer);
        }
        else if (exporterName.startsWith(SELECT_ARCHITECT_EXPORTER))
        {
            return createSelectArchitectSupport(newer);
        }
        else if (exporterName.startsWith(STARUML_EXPORTER))
        {
            return createStarUmlSupport(newer);
        }
        else
        {
            // The error stays in the log but is marked not visible, and the import goes on with
            // the default pair instead of stopping.
            logError("Unknown Exporter: " + exporterName).setVisible(false);
            return createDefaultSupport(newer, exporterName, exporterVersion);
        }
    }

    /**
     * Pairs an Xmi11Handler with a profile that keeps the exporter's name and version. "2.x" mode
     * picks NamedVersionProfileAlt; any other mode picks NamedVersionProfileLite.
     */
    private ImportPair createDefaultSupport(final boolean newer, final String exporterName,
                    final String exporterVersion)
    {
        ImportPair importPair;
        final Xmi11Handler  registry;
        final Uml12XmiHandler format;
        registry = new Xmi11Handler();
        
        if (newer)
        {
            format = new NamedVersionProfileAlt(exporterName, exporterVersion);
        }
        else
        {
            format = new NamedVersionProfileLite(exporterName, exporterVersion);
        }
        importPair = new ImportPair(registry, format);
        return importPair;
    }
    
    /**
     * Uml12Adapter in either mode; only the profile differs, XmiAltProfile in "2.x" mode and
     * XmiProfile otherwise.
     */
    private ImportPair createCyreVikSupport(final boolean newer)
    {
        ImportPair importPair;
        final Uml12Adapter registry;
        final Uml12XmiHandler format;
        registry = new Uml12Adapter();
        if (newer)
        {
            format = new XmiAltProfile();
        }
        else
        {
            format = new XmiProfile();
        }
        
        importPair = new ImportPair(registry, format);
        return importPair;
    }
    
    /**
     * BehavioredClassifierImporter in either mode, with InteractionProfile in "2.x" mode and
     * ActivityStateProfile otherwise.
     */
    private ImportPair createNetbeansSupport(final boolean newer)
    {
        ImportPair importPair;
        final BehavioredClassifierImporter registry;
        final Uml12XmiHandler  format;
        registry = new BehavioredClassifierImporter();
        if (newer)
        {
            format = new InteractionProfile();
        }
        else
        {
            format = new ActivityStateProfile();
        }
        
        importPair = new ImportPair(registry, format);
        return importPair;
    }

    /**
     * Not used for XMI 1.2. selectV20Support calls it for the one exporter matched with equals;
     * "2.x" mode gives a UmlDiagram format.
     */
    private ImportPair createEnterpriseSupport(final boolean newer)
    {
        ImportPair importPair;
        final UmlModelImporter registry;
        final Uml12XmiHandler  format;
        registry = new UmlModelImporter();
        if (newer)
        {
            format = new UmlDiagram();
        }
        else
        {
            format = new ActivityStateProfile();
        }
        
        importPair = new ImportPair(registry, format);
        return importPair;
    }

    /**
     * Both diagram types receive the flag, and the handler is the same Xmi11Handler in either
     * mode.
     */
    private ImportPair createTogetherSupport(final boolean newer, final boolean telelogic)
    {
        ImportPair importPair;
        final Xmi11Handler registry;
        final Uml12XmiHandler  format;
        registry = new Xmi11Handler();
        if (newer)
        {
            format = new CommentAwareSequenceDiagram(telelogic);
        }
        else
        {
            format = new CommentAwareStateDiagram(telelogic);
        }
        
        importPair = new ImportPair(registry, format);
        return importPair;
    }

    /**
     * StateMachineXmiImporter in either mode, with EaProfileMapping in "2.x" mode and
     * EaUml13ClassMapping otherwise.
     */
    private ImportPair createEnterpriseArchitectSupport(final boolean newer)
    {
        ImportPair importPair;
        final StateMachineXmiImporter registry;
        final Uml12XmiHandler format;
        registry = new StateMachineXmiImporter();
        if (newer)
        {
            format = new EaProfileMapping();
        }
        else
        {
            format = new EaUml13ClassMapping();
        }
        
        importPair = new ImportPair(registry, format);
        return importPair;
    }
    
    /**
     * Both branches build a UseCaseDiagramMapping, so the mode doesn't change the result. The same
     * holds for the next two create methods, with their own mapping types.
     */
    private ImportPair createUmbrelloSupport(final boolean newer)
    {
        ImportPair importPair;
        final ExtensionModelAdapter registry;
        final UseCaseDiagramMapping  format;
        registry = new ExtensionModelAdapter();
        if (newer)
        {
            format = new UseCaseDiagramMapping();
        }
        else
        {
            format = new UseCaseDiagramMapping();
        }
        
        
        importPair = new ImportPair(registry, format);
        
        
        
        
        return importPair;
    }

    private ImportPair createSelectArchitectSupport(final boolean newer)
    {
        ImportPair importPair;
        final Xmi11Handler registry;
        final StructureDiagramMapping  format;
        registry = new Xmi11Handler();
        if (newer)
        {
            format = new StructureDiagramMapping();
        }
        else
        {
            format = new StructureDiagramMapping();
        }
        
        importPair = new ImportPair(registry, format);
        return importPair;
    }
    

    
    
    private ImportPair createStarUmlSupport(final boolean newer)
    {
        ImportPair importPair;
        final Xmi11Handler registry;
        final StateMachineDiagramMapping  format;
        registry = new Xmi11Handler();
        if (newer)
        {
            format = new StateMachineDiagramMapping();
        }
        else
        {
            format = new StateMachineDiagramMapping();
        }
        
        importPair = new ImportPair(registry, format);
        return importPair;
    }

    
    
    
    
    //==========================================================================
    // Handle V 1.0
    //==========================================================================
    private ImportPair selectV10Support(final Project2 project,
                final String exporterName,
                final String exporterVersion)
    {
        // Same order and fallback as selectLegacySupport, but with 1.0 pairs. This list lacks the
        // last two prefixes that selectLegacySupport tests, so those exporters fall into the
        // unknown branch here and get the default pair.
        final boolean newer = isXmi2x(project);
        if (exporterName == null || exporterName.startsWith(NATIVE_EXPORTER))
        {
            return createLegacyDefaultSupport(newer, exporterName, exporterVersion);
        }
        else if (exporterName.startsWith(CYREVIK_EXPORTER))
        {
            return createCyreVikV10Support(newer);
        }
        else if (exporterName.startsWith(NETBEANS_EXPORTER))
        {
            return createNetbeansV10Support(newer);
        }
        else if (exporterName.startsWith(ENTERPRISE_ARCHITECT_EXPORTER))
        {
            return createEnterpriseArchitectV10Support(newer);
        }
        else if (exporterName.trim().startsWith(TOGETHERSOFT_EXPORTER)
            || exporterName.trim().startsWith(TOGETHER_EXPORTER)
            || exporterName.trim().startsWith(TELELOGIC_EXPORTER))
        {
            return createTelelogicSupport(newer, 
                        exporterName.trim().startsWith(TELELOGIC_EXPORTER));
        }
        else if (exporterName.startsWith(UMBRELLO_EXPORTER))
        {
            return createUmbrelloV10Support(newer);
        }
        else
        {
            logError("Unknown Exporter: " + exporterName).setVisible(false);
            return createLegacyDefaultSupport(newer, exporterName, exporterVersion);
        }
    }

    /**
     * Xmi12Handler with a profile that keeps the exporter's name and version:
     * NamedVersionProfileEx in "2.x" mode, NamedVersionProfile otherwise.
     */
    private ImportPair createLegacyDefaultSupport(final boolean newer, 
            final String exporterName, final String exporterVersion)
    {
        ImportPair importPair;
        final Xmi12Handler   registry;
        final Uml13XmiHandler format;
        registry = new Xmi12Handler();
        if (newer)
        {
            format = new NamedVersionProfileEx(exporterName, exporterVersion);
        }
        else
        {
            format = new NamedVersionProfile(exporterName, exporterVersion);
        }
        
        
        importPair = new ImportPair(registry, format);
        return importPair;
    }
    
    /**
     * Uml13Adapter in either mode, with Uml14VariantProfile in "2.x" mode and Uml14Profile
     * otherwise.
     */
    private ImportPair createCyreVikV10Support(final boolean newer)
    {
        ImportPair importPair;
        final Uml13Adapter registry;
        final Uml13XmiHandler format;
        registry = new Uml13Adapter();
        if (newer)
        {
            format = new Uml14VariantProfile();
        }
        else
        {
            format = new Uml14Profile();
        }
        
        
        importPair = new ImportPair(registry, format);
        return importPair;
    }
    
    private ImportPair createNetbeansV10Support(final boolean newer)
    {
        ImportPair importPair;
        final Xmi12Handler registry;
        final Uml13XmiHandler  format;
        registry = new Xmi12Handler();
        if (newer)
        {
            format = new GraphVariantProfile();
        }
        else
        {
            format = new GraphDiagramProfile();
        }
        
        
        importPair = new ImportPair(registry, format);
        return importPair;
    }

    private ImportPair createEnterpriseArchitectV10Support(final boolean newer)
    {
        ImportPair importPair;
        final Xmi12Handler registry;
        final Uml13XmiHandler  format;
        registry = new Xmi12Handler();
        if (newer)
        {
            format = new EaUml14Mapping();
        }
        else
        {
            format = new EaUml13Mapping();
        }
        
        
        importPair = new ImportPair(registry, format);
        return importPair;
    }

    /**
     * Unlike the 1.2 support for the same group, the flag also goes to the XmiElementResolver
     * handler, not only to the diagram type.
     */
    private ImportPair createTelelogicSupport(final boolean newer,
            final boolean telelogic)
    {
        ImportPair importPair;
        final XmiElementResolver registry;
        final Uml13XmiHandler  format;
        registry = new XmiElementResolver(telelogic);
        if (newer)
        {
            format = new CommentAwareActivityDiagram(telelogic);
        }
        else
        {
            format = new CommentAwareClassDiagram(telelogic);
        }
        
        
        importPair = new ImportPair(registry, format);
        return importPair;
    }
    

    
    /**
     * UmlModelAdapter in either mode, with BehavioralElementsMapping in "2.x" mode and Uml1Mapping
     * otherwise.
     */
    private ImportPair createUmbrelloV10Support(final boolean newer)
    {
        ImportPair importPair;
        final UmlModelAdapter registry;
        final Uml13XmiHandler  format;
        registry = new UmlModelAdapter();
        if (newer)
        {
            format = new BehavioralElementsMapping();
        }
        else
        {
            format = new Uml1Mapping();
        }
        importPair = new ImportPair(registry, format);
        return importPair;
    }
    
    
    
    
    
    
    
    
    
    
    /**
     * Handles XMI 2 and unspecified versions. A null exporter name gets the native pair when
     * official is true, that is for version "2.0", and the UML2 pair otherwise; an unknown name
     * gets the same choice after its error is logged and hidden. Known prefixes are tested in
     * order. One exporter is matched with equals, so only that exact name selects
     * createEnterpriseSupport; a longer name with that start is unknown.
     */
    private ImportPair selectV20Support(final Project2 project,
            final String exporterName,
            final String exporterVersion,
            final boolean official)
    {
        final boolean newer = isXmi2x(project);
        if (exporterName == null)
        {
            if (official)
            {
                return createNativeSupport(newer, exporterName, exporterVersion);
            }
            else
            {
                return createUml2Support(newer, exporterName, exporterVersion);
            }
        }
        else if (exporterName.startsWith(NATIVE_EXPORTER))
        {
            return createNativeSupport(newer, exporterName, exporterVersion);
        }
        else if (exporterName.startsWith(CYREVIK_EXPORTER))
        {
            return createCyreVikV20Support(newer);
        }
        else if (exporterName.startsWith(UML2_EXPORTER) 
                || exporterName.startsWith(UML2_NATIVE_EXPORTER)
                || exporterName.startsWith(BOUML_EXPORTER))
        {
            return createUml2Support(newer, exporterName, exporterVersion);
        }
        else if (exporterName.startsWith(SELECT_ARCHITECT_EXPORTER))
        {
            return createSelectArchitectV20Support(newer);
        }
        else if (exporterName.startsWith(ENTERPRISE_ARCHITECT_EXPORTER))
        {
            return createEnterpriseArchitectV20Support(newer);
        }
        else if (exporterName.startsWith(ROSE_EXPORTER))
        {
            return createRationalSupport(newer);
        }
        else if (exporterName.startsWith(ALTOVA_EXPORTER))
        {
            return createAltovaSupport(newer);
        }
        else if (exporterName.equals(DESCRIBE_EXPORTER))
        {
            return createEnterpriseSupport(newer);
        }
        else
        {
            logError("Unknown Exporter: " + exporterName).setVisible(false);
            if (official)
            {
                return createNativeSupport(newer, exporterName, exporterVersion);
            }
            else
            {
                return createUml2Support(newer, exporterName, exporterVersion);
            }
        }
    }

    /**
     * UmlXmiImporter with a version-range profile that carries the exporter's name and version:
     * VersionRangeProfileBase in "2.x" mode, VersionRangeProfile otherwise.
     */
    private ImportPair createNativeSupport(final boolean newer, 
           final String exporterName, final String exporterVersion)
    {
        ImportPair importPair;
        final UmlXmiImporter registry;
        final Uml2Mapping format;
        registry = new UmlXmiImporter();
        if (newer)
        {
            format = new VersionRangeProfileBase(exporterName, exporterVersion);
        }
        else
        {
            format = new VersionRangeProfile(exporterName, exporterVersion);
        }
        
        
        importPair = new ImportPair(registry, format);
        return importPair;
    }
    
    /**
     * Uml2Adapter in either mode, with Uml2FullProfile in "2.x" mode and Uml2Profile otherwise.
     */
    private ImportPair createCyreVikV20Support(final boolean newer)
    {
        ImportPair importPair;
        final Uml2Adapter    registry;
        final Uml2Mapping format;
        registry = new Uml2Adapter();
        if (newer)
        {
            format = new Uml2FullProfile();
        }
        else
        {
            format = new Uml2Profile();
        }
        importPair = new ImportPair(registry, format);
        return importPair;
    }
    
    /**
     * In "2.x" mode, only a name exactly equal to the second UML2 constant gets a UmlNamedProfile
     * with the exporter's version. Any other name, including one that only starts with that
     * constant, gets UmlTagRegistry. In other modes every name gets UmlReaderBase. The version
     * parameter is the exporter's version, not the XMI version.
     */
    private ImportPair createUml2Support(final boolean newer, 
           final String exporterName, final String version)
    {
        ImportPair importPair;
        final ProfileImporter registry;
        final Uml2Mapping format;
        registry = new ProfileImporter();
        if (newer)
        {
            if (UML2_NATIVE_EXPORTER.equals(exporterName))
            {
                format = new UmlNamedProfile(exporterName, version);
            }
            else
            {
                format = new UmlTagRegistry();
            }
        }
        else
        {
            format = new UmlReaderBase();
        }
        
        
        importPair = new ImportPair(registry, format);
        return importPair;
    }
    
    /**
     * This method and the three after it fall back to UmlReaderBase in every mode but "2.x"; each
     * differs only in its handler and its "2.x" mapping.
     */
    private ImportPair createSelectArchitectV20Support(final boolean newer)
    {
        
        ImportPair importPair;
        final XmiModelImporter registry;
        final Uml2Mapping format;
        registry = new XmiModelImporter();
        if (newer)
        {
            format = new StructureDiagramTypes();
        }
        else
        {
            format = new UmlReaderBase();
        }
        
        
        importPair = new ImportPair(registry, format);
        return importPair;
    }
    
    private ImportPair createEnterpriseArchitectV20Support(final boolean newer)
    {
        ImportPair importPair;
        final ElementXmiImporter registry;
        final Uml2Mapping format;
        registry = new ElementXmiImporter();
        if (newer)
        {
            format = new EaBpmnMapping();
        }
        else
        {
            format = new UmlReaderBase();
        }
        
        
        importPair = new ImportPair(registry, format);
        return importPair;
    }
    
    private ImportPair createRationalSupport(final boolean newer)
    {
        ImportPair importPair;
        final NotationImporter registry;
        final Uml2Mapping format;
        registry = new NotationImporter();
        if (newer)
        {
            format = new SequenceDiagramMapping();
        }
        else
        {
            format = new UmlReaderBase();
        }
        
        
        importPair = new ImportPair(registry, format);
        return importPair;
    }
    
    private ImportPair createAltovaSupport(final boolean newer)
    {
        ImportPair importPair;
        final GuiDiagramXmiHandler registry;
        final Uml2Mapping format;
        registry = new GuiDiagramXmiHandler();
        if (newer)
        {
            format = new SequenceMapping();
        }
        else
        {
            format = new UmlReaderBase();
        }
        
        
        importPair = new ImportPair(registry, format);
        return importPair;
    }

    
    
    

    /**
     * Create elements from the models, and after the creation, revalidate them.
     */
    private void checkAndProcessModels(final ModelHolder[] models, 
                final BackgroundTask monitor)
    {
        // Every model finishes a pass before any model starts the next, so each pass can rely on
        // every context having completed the earlier ones.
        final int modelCount = models.length;
        
        for (int i = 0; i < modelCount; i++)
        {
            final ModelHolder model = models[i];
            // getBindings gives the handler chosen for the file at detection. It picks the model
            // children from the UML node and the diagrams from both roots, and stores them on the
            // holder for the passes below.
            final XmiImportHandler options = model.layout.getBindings();
            final XmlElement xmiNode = model.xmiNode;
            final XmlElement umlNode = model.umlNode;
            //------------------------------------------------------------------
            // Pick up models elements
            //------------------------------------------------------------------
            model.xmiChildren = options.collectModelChildren(umlNode);
            model.umlChildren = options.collectDiagrams(xmiNode, umlNode);
            
        }
        //----------------------------------------------------------------------
        // Create models and diagrams
        //----------------------------------------------------------------------
        //
        // Create models
        //
        monitor.setMessage(LanguageManager.getInstance().translate("Checking models..."));
        Logger.info("checking models...");
        for (int i = 0; i < modelCount; i++)
        {
            final ModelHolder holder = models[i];
            final DiagramContext layout = holder.layout;
            final XmiImportHandler options = layout.getBindings();

            final XmlElement[] xmiChildren = holder.xmiChildren;
            
            final int size = xmiChildren == null ? 0 : xmiChildren.length;
            for (int j = 0; j < size; j++)
            {
                // First pass: one builder is registered per model child, but nothing is built yet.
                options.importNode(xmiChildren[j], layout);
            }
        }
        //
        // Create diagrams
        //
        for (int i = 0; i < modelCount; i++)
        {
            final ModelHolder holder = models[i];
            final DiagramContext layout = holder.layout;
            final XmiImportHandler options = layout.getBindings();

            final XmlElement[] umlChildren = holder.umlChildren;
            final int size2 = umlChildren == null ? 0 : umlChildren.length;
            for (int j = 0; j < size2; j++)
            {
                // Diagrams are opened only after the model children of every model are registered.
                options.beginDiagram(umlChildren[j], layout);
            }
        }
        
        
        for (int i = 0; i < modelCount; i++)
        {
            final ModelHolder holder = models[i];
            final DiagramContext layout = holder.layout;
            final XmiImportHandler options = layout.getBindings();

            // endDiagram is called once per model with its XMI root, not once per diagram.
            options.endDiagram(holder.xmiNode, layout);
        }

        
        //----------------------------------------------------------------------
        // Process models and diagrams
        //----------------------------------------------------------------------
        //
        int totalTasks = 0;
        // The progress maximum is the number of element builders, diagram importers and diagram
        // element builders registered so far; for example 10 + 2 + 30 gives 42.
        for (int i = 0; i < modelCount; i++)
        {
            final DiagramContext model = models[i].layout;
            totalTasks += model.getElements().size() + model.getGroups().size() + model.getHandlers().size();
        }
        Logger.info("processing models...");
        monitor.setMessage(LanguageManager.getInstance().translate("Processing models..."));
        monitor.setProgress(0);
        monitor.setMaximum(totalTasks);
        for (int i = 0; i < modelCount; i++)
        {
            final ModelHolder holder = models[i];
            final DiagramContext layout = holder.layout;
            final XmiImportHandler options = layout.getBindings();

            final XmlElement[] children = holder.xmiChildren;
            final int size = children == null ? 0 : children.length;
            for (int j = 0; j < size; j++)
            {
                // Structure is built for every model before any diagram content is imported.
                options.importStructure(children[j], layout);
            }
        }
        for (int i = 0; i < modelCount; i++)
        {
            final ModelHolder holder = models[i];
            final DiagramContext layout = holder.layout;
            final XmiImportHandler options = layout.getBindings();

            final XmlElement[] children = holder.umlChildren;
            final int size = children == null ? 0 : children.length;
            for (int j = 0; j < size; j++)
            {
                options.importDiagram(children[j], layout);
            }
        }
        // Counted again because the build passes can register more builders. During revalidation,
        // finishElements advances the monitor once per element builder, and finishDiagrams once
        // per diagram importer and once per diagram element builder. The bar therefore ends
        // exactly at this maximum when revalidation adds no builders.
        int totalTasks2 = 0;
        for (int i = 0; i < modelCount; i++)
        {
            final DiagramContext model = models[i].layout;
            totalTasks2 += model.getElements().size() + model.getGroups().size() + model.getHandlers().size();
        }
        Logger.info("revalidating models...");
        monitor.setMessage(LanguageManager.getInstance().translate("Revalidating models..."));
        monitor.setProgress(0);
        monitor.setMaximum(totalTasks2);
        // Within each model, element builders revalidate before diagrams.
        for (int i = 0; i < modelCount; i++)
        {
            final DiagramContext layout = models[i].layout;
            finishElements(layout);
            finishDiagrams(layout);
        }
        
        
        // Notes are applied for every model only after all models have revalidated.
        for (int i = 0; i < modelCount; i++)
        {
            models[i].layout.applyNotes();
        }

        for (int i = 0; i < modelCount; i++)
        {
            final DiagramContext holder = models[i].layout;
            final XmiImportHandler registry = 
                    holder.getBindings();
            final Project2 project = holder.getProject();
            
            // Each context registers its document with the project it was created for, through the
            // handler bound to it.
            registry.registerDocument(project, holder);
        }
        
        // Each context's collected messages are moved into the import log.
        for (int i = 0; i < modelCount; i++)
        {
            models[i].layout.flushMessages(logCollection);
        }
        
        // Project properties come last, after all diagrams exist, because the default diagrams are
        // looked up by id in the project's diagram manager. registerModelId runs next for each
        // model with its UML node.
        for (int i = 0; i < modelCount; i++)
        {
            final ModelHolder holder = models[i];
            final DiagramContext model = holder.layout;
            
            final XmiImportHandler options = model.getBindings();
            final XmlElement xmiNode = holder.umlNode;
            final Project2 project = model.getProject();
            applyProjectProperties(project, xmiNode, options);
             
            options.registerModelId(project, xmiNode, model);
        }

    }
    
    
    
    
    
    /**
     * False in legacy mode and for ids that IdGenerator rejects; true otherwise.
     */
    public final boolean isAllowedModelName(final String id, final DiagramContext model)
    {
        
        if (model.isLegacyMode())
        {
            return false;
        }
        
        if (!IdGenerator.isValidId(id))
        {
            return false;
        }
        return true;
    }
    
    
    
    
    /** Whether an element made from the file keeps the file's id (isAllowedModelName). */
    public final boolean keepsId(final String id, final DiagramContext model)
    {
        return isAllowedModelName(id, model);
    }

    public ElementBuilder resolveElement(final XmlElement element, final DiagramContext model)
    {
        return resolveElementWith(element, model, (ElementBuilder)null);
    }

    /** Registers the element's builder ahead of its owner's createCore, as resolveElement does. */
    public ElementBuilder prepareElement(final XmlElement element, final DiagramContext model)
    {
        return resolveElement(element, model);
    }

    /**
     * Builds the element the element builders meet inside their own createCore (a default gate, an
     * event's trigger, a sub-partition), owned by the parent or held by the property.
     */
    public ElementBuilder createCore(final XmlElement element, final ModelElement3 parent,
            final ModelProperty property, final DiagramContext model)
    {
        return resolveOwnedElement(element, parent, property, model);
    }

    /** A diagram node that the handler opens gets its diagram importer here. */
    public void beginDiagram(final XmlElement element, final DiagramContext model)
    {
        resolveDiagram(element, model);
    }
    
    /**
     * Registers the builder for an element without building it. The key is the model id when it is
     * valid, and the element's own key otherwise. The builder goes into the key map and the list
     * before initialize, so lookups made during initialize already find it. Returns null when the
     * key is already taken; it does not return the existing builder. It also returns null when no
     * builder can be made, and in that case records the validator's unresolved id once in the
     * context's ids.
     */
    public ElementBuilder resolveElementWith(final XmlElement element, 
            final DiagramContext model, final ElementBuilder md)
    {
        // Yields between elements so that other threads get time during a large file.
        Thread.yield();
        
        final ElementRef xmiId = model.getBindings().readModelId(element);
        final Object key;
        if (!xmiId.isValid())
        {
            key = element.getKey();
        }
        else
        {
            key = xmiId.text;
        }

        
        final Map<Object, ElementBuilder> elementsByKey = model.getElementsByKey();
        final Collection<String> ids = model.getIds();
        // A key seen before skips everything below, including the unresolved-id record, and ends
        // in null.
        if (!elementsByKey.containsKey(key))
        {
            ElementBuilder handler = md;
            if (handler == null)
            {
                handler = model.getValidator().createElementBuilder(element, model);
            }

            
            // A jaltatorModel node gets a generic builder when the validator offers none.
            if (handler == null && element.getNodeName().equals("jaltatorModel"))
            {
                handler = new ModelNodeImporter();
            }
            
            // md, when given, takes the place of the validator's builder, and the node-name
            // fallback applies only when both are null.
            if (handler != null)
            {
                elementsByKey.put(key, handler);
                model.getElements().add(handler);
                handler.initialize(element, model);
                return handler;
            }
            else
            {
                // ids behaves as a list without duplicates: an id reported twice is stored once.
                final String id = model.getValidator().getUnresolvedId(element, model);
                if (id != null)
                {
                    if (!ids.contains(id))
                    {
                       ids.add(id); 
                    }
                }
            }
        }
        return null;
    }

    /**
     * Diagrams are keyed by the name that the bindings read, or by the element's key when there is
     * none. A key seen before is logged as a duplicate and gives null. A node with no importer is
     * logged at info level, is not registered, and gives null, so a later call for the same node
     * tries again.
     */
    public DiagramImporter resolveDiagram(final XmlElement element, 
            final DiagramContext model)
    {
        final String label = model.getBindings().getElementName(element);
        final Object key = label == null ? element.getKey() : label;

        final Map<Object, DiagramImporter> byKey = model.getListsByKey();
        // The map is per context, so the same diagram id in two files is not a duplicate.
        if (!byKey.containsKey(key))
        {
            DiagramImporter handler;
            handler = model.getValidator().createDiagramImporter(element);
            
            if (handler != null)
            {
                byKey.put(key, handler);
                model.getGroups().add(handler);
                
                handler.initialize(element, model);
            }
            else
            {
                Logger.info(">>>> failed to create handler for diagram, id: " + label + 
                    ", nodeName: " + element.getNodeName() + ", " + model.getValidator());
            }
            
            return handler;
            
        }
        else
        {
            logError("The diagram id has been handled, duplicated id may occur in the xmi: " + label);
            return null;
        }
    }
    
    
    
    /**
     * Resolve diagram elements.
     */
    public DiagramElementBuilder resolveDiagramElement(final XmlElement element, 
            final DiagramContext model, final DiagramImporter parent)
    {
        Thread.yield();
        
        // Same keying as resolveDiagram, but through getElementLabel, and the new builder is
        // initialized with the parent importer. Null results come from a taken key or from having
        // no builder; only the first case is logged.
        final String label = model.getBindings().getElementLabel(element);
        final Object key = label == null ? element.getKey() : label;

        final Map<Object, DiagramElementBuilder> handlersByKey = model.getHandlersByKey();
        if (!handlersByKey.containsKey(key))
        {
            final DiagramElementBuilder handler = model.getValidator().createDiagramElementBuilder(element);
            
            if (handler != null)
            {
                handlersByKey.put(key, handler);
                model.getHandlers().add(handler);
                handler.initialize(element, parent, model);
            }
            return handler;
            
        }
        else
        {
            logError("The diagram element id has been handled, duplicated id may occur in the xmi: " + label);
            return null;
        }
    }
    
    
    
    
    
    /**
     * Finds or makes the element's builder and builds it under parent and property, with the same
     * keying as resolveElementWith. An existing builder is reused, and the monitor advances once
     * for it when it isn't processing. A new builder is registered and initialized without
     * advancing the monitor. A builder that reports processing is returned without building or
     * importRelated. Returns null when no builder exists or can be made. It relies on runImport
     * having set monitor.
     */
    public ElementBuilder resolveOwnedElement(final XmlElement element, final ModelElement3 parent,
            final ModelProperty propertyName,
            final DiagramContext model)
    {
        Thread.yield();
        
        final ElementRef xmiId = model.getBindings().readModelId(element);
        final Object key;
        if (!xmiId.isValid())
        {
            key = element.getKey();
        }
        else
        {
            key = xmiId.text;
        }
        // findElement is consulted first, so a builder registered by the first pass is reused here
        // rather than refused as resolveElementWith would refuse it.
        ElementBuilder handler = model.findElement(key);
        
        if (handler == null)
        {
            handler = model.getValidator().createElementBuilder(element, model);
            if (handler == null && element.getNodeName().equals("jaltatorModel"))
            {
                handler = new ModelNodeImporter();
            }
            
            if (handler != null)
            {
                model.getElementsByKey().put(key, handler);
                model.getElements().add(handler);
                handler.initialize(element, model);
            }
        }
        else
        {
            if (!handler.isProcessing())
            {
                monitor.setProgress(monitor.getProgress() + 1);
            }            
        }
        
        if (handler != null)
        {
            // Only a builder that isn't processing is built, and importRelated follows the build
            // for the same element.
            if (!handler.isProcessing())
            {
                handler.buildElement(element, parent, propertyName, model);
                model.getBindings().importRelated(element, 
                        handler, model);
            }
        }
        
        return handler;
    }
    
    
    
    /**
     * Runs importRelated alone, for a builder that has already been built.
     */
    public void linkElement(final XmlElement element, 
        final ElementBuilder handler, 
        final DiagramContext model)
    {
        model.getBindings().importRelated(element, handler, model);
    }
    
    /** Attaches the element as one owned by the parent, or held by the property. */
    public ElementBuilder attachElement(final XmlElement element, final ModelElement3 parent,
            final ModelProperty property, final DiagramContext model)
    {
        return resolveOwnedElement(element, parent, property, model);
    }

    /**
     * The parent-aware form of importRelated, with the builder the caller already holds; nothing
     * is registered.
     */
    public void attachElement(final XmlElement element, final ModelElement3 parent,
       final ElementBuilder handler, 
       final DiagramContext model)
    {
        model.getBindings().importRelatedWith(element, parent, handler, model);
    }
    
    /**
     * The key an element's builder is held under: its model id when valid, else the element's own
     * key, as resolveElementWith and resolveOwnedElement take it.
     */
    private static Object builderKey(final XmlElement element, final DiagramContext model)
    {
        final ElementRef xmiId = model.getBindings().readModelId(element);
        return xmiId.isValid() ? (Object) xmiId.text : element.getKey();
    }

    /**
     * A builder that initializes is held under its element's key, unless one is held there already
     * (resolveElementWith holds its builders before they initialize).
     */
    public void registerBuilder(final XmlElement element, final ElementBuilder handler,
            final DiagramContext model)
    {
        final Object key = builderKey(element, model);
        if (!model.getElementsByKey().containsKey(key))
        {
            model.getElementsByKey().put(key, handler);
            model.getElements().add(handler);
        }
    }

    /**
     * The element a builder has built (even null) is registered against it: the builder under the
     * element's key, and the element under its model id, where findModel finds it.
     */
    public void registerElement(final XmlElement element, final ModelElement3 built,
            final ElementBuilder handler, final DiagramContext model)
    {
        registerBuilder(element, handler, model);
        final ElementRef xmiId = model.getBindings().readModelId(element);
        // By-id registration happens only when something was built and the id is valid. An element
        // with no valid id is still held by its builder under its own key.
        if (built != null && xmiId.isValid())
        {
            model.registerModelElement(built, xmiId.text);
        }
    }

    /**
     * Replaces any builder already mapped to id but still appends to the list, so an id registered
     * twice leaves both builders in the list and both are revalidated. A null builder changes
     * nothing.
     */
    public void registerElement(final String id, final ElementBuilder handler, 
            final DiagramContext model)
    {
        if (handler != null)
        {
            model.getElementsByKey().put(id, handler);
            model.getElements().add(handler);
        }
    }
    
    
    
    /**
     * The same replace-and-append rule, applied to diagram element builders.
     */
    public void registerDiagramElement(final String id, final DiagramElementBuilder handler, 
            final DiagramContext project)
    {
        if (handler != null)
        {
            project.getHandlersByKey().put(id, handler);
            project.getHandlers().add(handler);
        }
    }

    // The builder registry's names (DiagramContext.getBuilderRegistry) for these registrations
    // and lookups.

    public void register(final String id, final ElementBuilder handler, final DiagramContext model)
    {
        registerElement(id, handler, model);
    }

    public void register(final String id, final DiagramElementBuilder handler, final DiagramContext model)
    {
        registerDiagramElement(id, handler, model);
    }

    /** The builder registered for the element, else a new one as resolveDiagramElement makes it. */
    public DiagramElementBuilder getOrCreateBuilder(final XmlElement element, final DiagramContext model,
            final DiagramImporter parent)
    {
        // Looking up first keeps an element that is already held away from resolveDiagramElement,
        // which would log it as a duplicate and return null.
        final DiagramElementBuilder handler = findBuilder(element, model);
        return handler != null ? handler : resolveDiagramElement(element, model, parent);
    }

    /** The builder registered under the element's label, or its key where it has none. */
    public DiagramElementBuilder findBuilder(final XmlElement element, final DiagramContext model)
    {
        final String label = model.getBindings().getElementLabel(element);
        return model.getHandlersByKey().get(label == null ? element.getKey() : label);
    }

    /**
     * An exact key test, so a builder held under a label is found only by that label, not by the
     * element's key.
     */
    public boolean hasBuilder(final String id, final DiagramContext model)
    {
        return model.getHandlersByKey().containsKey(id);
    }

    // The names the element and diagram importers call for the passes above, each with the body
    // of the pass it stands for.

    /** Registers the element's builder ahead of building it (the first pass), as resolveElement. */
    public ElementBuilder importNode(final XmlElement element, final DiagramContext model)
    {
        return resolveElement(element, model);
    }

    public ElementBuilder loadDiagram(final XmlElement element, final DiagramContext model)
    {
        return resolveElement(element, model);
    }

    public ElementBuilder prepare(final XmlElement element, final DiagramContext model)
    {
        return resolveElement(element, model);
    }

    public ElementBuilder prepareChild(final XmlElement element, final DiagramContext model)
    {
        return resolveElement(element, model);
    }

    /** A diagram begun by beginDiagram is read again at its end (updateDiagram). */
    public void endDiagram(final XmlElement element, final DiagramContext model)
    {
        updateDiagram(element, model);
    }

    /**
     * Builds the element, owned by the parent or held by the property (resolveOwnedElement): the
     * structure pass and the importers' own child elements.
     */
    public ElementBuilder importStructure(final XmlElement element, final ModelElement3 parent,
            final ModelProperty property, final DiagramContext model)
    {
        return resolveOwnedElement(element, parent, property, model);
    }

    public ElementBuilder importRelatedWith(final XmlElement element, final ModelElement3 parent,
            final ModelProperty property, final DiagramContext model)
    {
        return resolveOwnedElement(element, parent, property, model);
    }

    public ElementBuilder importElement(final XmlElement element, final ModelElement3 parent,
            final ModelProperty property, final DiagramContext model)
    {
        return resolveOwnedElement(element, parent, property, model);
    }

    public ElementBuilder importElement(final XmlElement element, final DiagramContext model)
    {
        return resolveOwnedElement(element, null, null, model);
    }

    public ElementBuilder importChild(final XmlElement element, final ModelElement3 parent,
            final ModelProperty property, final DiagramContext model)
    {
        return resolveOwnedElement(element, parent, property, model);
    }

    public ElementBuilder buildElement(final XmlElement element, final ModelElement3 parent,
            final ModelProperty property, final DiagramContext model)
    {
        return resolveOwnedElement(element, parent, property, model);
    }

    public ElementBuilder createElement(final XmlElement element, final ModelElement3 parent,
            final ModelProperty property, final DiagramContext model)
    {
        return resolveOwnedElement(element, parent, property, model);
    }

    public ElementBuilder createElement(final XmlElement element, final DiagramContext model)
    {
        return resolveOwnedElement(element, null, null, model);
    }

    public ElementBuilder connect(final XmlElement element, final ModelElement3 parent,
            final ModelProperty property, final DiagramContext model)
    {
        return resolveOwnedElement(element, parent, property, model);
    }

    /** Whether the builder held under the id accepts the element (acceptsModel). */
    public boolean processElement(final String id, final ModelElement3 element, final DiagramContext model)
    {
        return acceptsModel(id, element, model);
    }

    public boolean canApplyStereotype(final String id, final ModelElement3 stereotype, final DiagramContext model)
    {
        return acceptsModel(id, stereotype, model);
    }

    /** Whether an element made with the id keeps it (keepsId). */
    public boolean resolveData(final String id, final DiagramContext model)
    {
        return keepsId(id, model);
    }

    /** Whether an element builder is held under the id already. */
    public boolean isNameTaken(final String id, final DiagramContext model)
    {
        return model.findElement(id) != null;
    }

    public void putData(final String id, final ElementBuilder handler, final DiagramContext model)
    {
        registerElement(id, handler, model);
    }

    public void registerImporter(final String id, final ElementBuilder handler, final DiagramContext model)
    {
        registerElement(id, handler, model);
    }

    /** The element is found under the id as the elements the import made are. */
    public void putModel(final String id, final ModelElement3 element, final DiagramContext model)
    {
        model.registerModelElement(element, id);
    }

    public void registerHandler(final String id, final DiagramElementBuilder handler, final DiagramContext model)
    {
        registerDiagramElement(id, handler, model);
    }

    public void registerHandler(final String id, final ElementBuilder handler, final DiagramContext model)
    {
        registerElement(id, handler, model);
    }

    /** The type's name, mapped to this project's names (resolveReference). */
    public String getTypeName(final DiagramContext model, final XmlElement type)
    {
        return resolveReference(type, model);
    }

    /** The type written as the element's text, for a type given by no name. */
    public String getTypeText(final XmlElement type, final DiagramContext model)
    {
        // Missing or blank text gives null; otherwise the trimmed text, so "  int " gives "int".
        final String text = type.getText();
        return text == null || text.trim().length() == 0 ? null : text.trim();
    }

    /**
     * Calls findDataTypeId with the arguments in its order.
     */
    public String getTypeId(final DiagramContext model, final XmlElement type)
    {
        return findDataTypeId(model, type);
    }

    /** A task that must run on the event dispatch thread runs there once the import is done. */
    public void execute(final Runnable task)
    {
        enqueueTask(task);
    }

    /**
     * Whether the file was written by a version of this product at or after the one given (the
     * version its profile read); a file of another exporter carries none, and is not.
     */
    public boolean checkVersion(final String version, final DiagramContext model)
    {
        // Only a VersionedProfile carries a version, so other profiles, and an empty version
        // string, give false. The strings are compared with String.compareTo: "15.1" against the
        // file's "15.2" is negative, giving true, and equal strings also give true.
        final AbstractXmiHandler registry = model.getValidator();
        if (registry instanceof VersionedProfile)
        {
            final String versionString = ((VersionedProfile) registry).getVersion();
            return versionString != null && versionString.length() > 0 && version.compareTo(versionString) <= 0;
        }
        return false;
    }

    public boolean matchesVersion(final String version, final DiagramContext model)
    {
        return checkVersion(version, model);
    }

    /** Whether the file was written by a version of this product before the one given. */
    public boolean isVersionBefore(final String version, final DiagramContext model)
    {
        // isNewerThanSource without the name check: true when version sorts after the file's
        // version string.
        return isNewerThanSource(version, model, false);
    }
    
    
    
    
    
    /**
     * Finds the importer that resolveDiagram stored, using the same name-or-key rule. An unknown
     * node does nothing and doesn't advance the monitor.
     */
    public void updateDiagram(final XmlElement diagramElement, 
            final DiagramContext model)
    {
        final String label = model.getBindings().getElementName(diagramElement);
        final Object key = label == null ? diagramElement.getKey() : label;
                
        final DiagramImporter handler = 
                model.getListsByKey().get(key);
        
        if (handler != null)
        {
            handler.update(diagramElement, model);
            monitor.setProgress(monitor.getProgress() + 1);
        }
    }
    
    /**
     * Diagram element builders are found by label or key, as resolveDiagramElement stored them.
     * create runs, and the monitor advances, only when one is found; the builder or null is
     * returned.
     */
    public DiagramElementBuilder updateDiagramElement(final XmlElement diagramElement, 
            final DiagramContext model)
    {
        Thread.yield();
        
        final String label = model.getBindings().getElementLabel(diagramElement);
        final Object key = label == null ? diagramElement.getKey() : label;
                

        final DiagramElementBuilder handler = 
                model.getHandlersByKey().get(key);
        
        
        if (handler != null)
        {
            handler.create(diagramElement, model);
            monitor.setProgress(monitor.getProgress() + 1);
        }
        
        return handler;
    }
    
    /**
     * Revalidates the element builders; marker builders go after all others.
     */
    private void finishElements(final DiagramContext model)
    {
        // Works on a copy, so builders added while revalidating are not visited in this call. Two
        // passes put ImportMarker builders after all others: for [A, M, B] where M is a marker,
        // the order is A, B, M. Each revalidation advances the monitor once.
        final ElementBuilder[] handlers = model.getElements().toArray(
                new ElementBuilder[model.getElements().size()]);
        final int size = handlers == null ? 0 : handlers.length;
        for (int i = 0; i < size; i++)
        {
            Thread.yield();
            final ElementBuilder handler = handlers[i];
            if (!(handler instanceof ImportMarker))
            {
                handler.revalidate(model);
                monitor.setProgress(monitor.getProgress() + 1);
            }
        }
        // The second pass revalidates only markers, so they see every other builder already
        // revalidated.
        for (int i = 0; i < size; i++)
        {
            Thread.yield();
            final ElementBuilder handler = handlers[i];
            if (handler instanceof ImportMarker)
            {
                handler.revalidate(model);
                monitor.setProgress(monitor.getProgress() + 1);
            }
        }
    }
    
    /**
     * Runs three passes. Every diagram importer revalidates, then every diagram element builder,
     * and only then is complete called on each importer, so completion comes after all elements of
     * the context are revalidated. Only the first two passes advance the monitor.
     */
    private void finishDiagrams(final DiagramContext model)
    {
        final Iterator<DiagramImporter> diagrams = model.getGroups().iterator();
        if (diagrams != null)
        {
            while (diagrams.hasNext())
            {
                diagrams.next().revalidate(model);
                monitor.setProgress(monitor.getProgress() + 1);
            }
        }
        final Iterator<DiagramElementBuilder> elements = model.getHandlers().iterator();
        if (elements != null)
        {
            while (elements.hasNext())
            {
                Thread.yield();
                elements.next().revalidate(model);
                monitor.setProgress(monitor.getProgress() + 1);
            }
        }
        // complete does not advance the monitor, which keeps the revalidation count equal to the
        // maximum set in checkAndProcessModels.
        final Iterator<DiagramImporter> completed = model.getGroups().iterator();
        if (completed != null)
        {
            while (completed.hasNext())
            {
                completed.next().complete(model);
            }
        }
    }
    
    /**
     * Only a builder that is a TypeFilter decides. No builder under the id, or a builder of
     * another kind, gives false.
     */
    public boolean acceptsModel(final String id, final ModelElement3 element, final DiagramContext model)
    {
        final ElementBuilder handler = model.findElement(id);
        if (handler instanceof TypeFilter)
        {
            return ((TypeFilter) handler).accepts(element, model);
        }
        return false;
    }
    
    /**
     * Returns the element's model id if it has one, otherwise its id reference.
     */
    public String resolveElementId(final XmlElement element, final DiagramContext model)
    {
        // With a valid model id, a builder is found or made and registered under that id, then
        // built with no parent or property unless it is processing. Unlike resolveOwnedElement,
        // this runs no importRelated and does not advance the monitor. The id is returned even
        // when no builder could be made.
        final ElementRef xmiId = model.getBindings().readModelId(element);
        if (xmiId.isValid())
        {
            ElementBuilder handler = model.findElement(xmiId.text);
            if (handler == null)
            {
                handler = model.getValidator().createElementBuilder(element, model);
                if (handler != null)
                {
                    model.getElementsByKey().put(xmiId.text, handler);
                    model.getElements().add(handler);
                    handler.initialize(element, model);
                }
            }
            if (handler != null)
            {
                if (!handler.isProcessing())
                {
                    handler.buildElement(element, null, null, model);
                }
            }
            
            return xmiId.text;
        }
        // Without a valid model id the element is taken as a reference, and the text of its id
        // reference is returned with no builder involved.
        final ElementRef idRef = model.getBindings().readIdRef(element);
        
        return idRef.text;
    }
    
    /**
     * With a name, maps it through NameMapper and returns the id of the first DataType model whose
     * label equals the mapped name, or null when none matches. Without a name, returns the text of
     * the id reference.
     */
    public String findDataTypeId(final DiagramContext model, final XmlElement feature)
    {
        String typeId = null;
        final String typeName = model.getBindings().readName(feature, model);
        if (typeName != null)
        {
            final String name = NameMapper.map(model.getProject(), typeName);
            
            final Iterator<ModelElement3> iter = model.getProject().getModelRepository().modelsOfType(
                    "DataType");
            if (iter != null)
            {
                ModelElement3 temp;
                String label;

                // A linear scan over every data type in the repository; the first equal label
                // wins, so a duplicate label later in the iteration is never returned.
                while (iter.hasNext())
                {
                    temp = iter.next();
                    label = CommentHelper.getLabel(temp);
                    if (name.equals(label))
                    {
                        typeId = temp.getId();
                        break;
                    }
                }
            }
        }
        else
        {
            typeId = model.getBindings().readIdRef(feature).text;
        }
        
        
        return typeId;
    }
    
    /**
     * The name is mapped through NameMapper, and null stays null. resolveElementReference returns
     * the same name unmapped.
     */
    public String resolveReference(final XmlElement refElement, final DiagramContext model)
    {
        String typeName;
        typeName = model.getBindings().readName(refElement, model);
        if (typeName != null)
        {
            typeName = NameMapper.map(model.getProject(), typeName);
        }
        return typeName;
    }
    
    
    public String resolveElementReference(final DiagramContext model, final XmlElement refElement)
    {
        return model.getBindings().readName(refElement, model);
    }
    
    
    /**
     * Adds element to result when its model type is not excluded and no imported context marks it
     * visited, then recurses into its children either way. For example, an excluded container with
     * one unvisited child adds only the child.
     */
    private void collectUnusedModels(final ModelElement3 element, 
                    final ModelHolder[] models, 
                    final Collection<ModelElement3> result, 
                    final Collection<String> visited)
    {
        boolean ok = true;
        if (visited.contains(element.getModelType()))
        {
            ok = false;
        }
        
        if (ok)
        {
            ok = true;
            final int size = models == null ? 0 : models.length;
            for (int i = 0; i < size; i++)
            {
                if (models[i].layout.isVisited(element))
                {
                    ok = false;
                    break;
                }
            }
            if (ok)
            {
                result.add(element);
            }
        }
        
        // A null child array is treated as having no children.
        final ModelElement3[] children = element.toChildrenArray();
        final int length = children == null ? 0 : children.length;
        for (int i = 0; i < length; i++)
        {
            collectUnusedModels(children[i], models, result, visited);
        }
    }
    
    /**
     * Set only by runImport and null before that. resolveOwnedElement, updateDiagram,
     * updateDiagramElement and the finish methods advance it, so they expect an import in
     * progress.
     */
    private BackgroundTask monitor;
    /**
     * The log runImport was given. While it is null, logMessage writes only to Logger.
     */
    private MessageLog logCollection;
    
    /**
     * An exact match on the project's mode string, so a null or differently written mode gives
     * false.
     */
    public static boolean isXmi1x(final Project2 project)
    {
        final String verStr = project.getXmiVersionMode();
        if ("1.x".equals(verStr))
        {
            return true;
        }
        return false;
    }
        
    /**
     * Every create method reads this as its newer flag; any mode other than exactly "2.x",
     * including "1.x" and null, picks the older variant.
     */
    public static boolean isXmi2x(final Project2 project)
    {
        final String verStr = project.getXmiVersionMode();
        if ("2.x".equals(verStr))
        {
            return true;
        }
        return false;
    }
    
    
    //==========================================================================
    // Log messages
    //==========================================================================

    
    public void logMessage(final LogMessage message)
    {
        // A message logged before runImport has set the log reaches only Logger, as an error.
        if (logCollection != null)
        {
            logCollection.add(message);
        }
        else
        {
            Logger.error("LogCollection havn't been prepared for log: " + message.getMessage());
        }

    }
    
    public void logException(final Throwable t)
    {
        logMessage(new ErrorMessage(t, true));
    }
    
    /**
     * logWarning, logError and logInfo differ only in the level they pass: 4, 2 and 1.
     */
    public void logWarning(final String message)
    {
        logMessage(new LogMessage(4, message));
    }
    
    /**
     * Returns the message so that callers can change it after it is logged; the select methods
     * call setVisible(false) on unknown-exporter errors.
     */
    public LogMessage logError(final String message)
    {
        final LogMessage message2 = new LogMessage(2, message);
        logMessage(message2);
        return message2;        
    }
    
    public void logInfo(final String message)
    {
        logMessage(new LogMessage(1, message));        
    }

    /**
     * Three names for one action: the ImportError is logged as it is.
     */
    public void addError(final ImportError error)
    {
        logMessage(error);
    }

    public void addImportError(final ImportError error)
    {
        logMessage(error);
    }

    public void reportError(final ImportError error)
    {
        logMessage(error);
    }
    
    
    /**
     * Read only through getHost.
     */
    private final ImportCallback host;
    
    final ImportCallback getHost()
    {
        return this.host;
    }
    
    private final ModelLoader options;
    
    
    /**
     * The contexts of the last import that prepared any file. An import that prepares none leaves
     * it unchanged, so it can still hold an earlier run's contexts.
     */
    private DiagramContext[] models;
    
    public DiagramContext[] getModels()
    {
        return this.models;
    }
    
    /**
     * Nothing runs here; runPendingTasks posts the tasks when runImport ends, in the order they
     * were added.
     */
    public void enqueueTask(final Runnable task)
    {
        this.pendingTasks.add(task);
    }
    
    private void runPendingTasks()
    {
        // The list is copied and cleared before posting, so a task that is enqueued after this
        // point waits for the next runPendingTasks instead of being posted twice or dropped
        // mid-loop.
        final Runnable[] tasks = this.pendingTasks.toArray(
            new Runnable[this.pendingTasks.size()]);
        this.pendingTasks.clear();
        
        final int size = tasks.length;
        
        if (size > 0)
        {
            for (final Runnable runnable : tasks)
            {
                SwingUtilities.invokeLater(runnable);
            }
        }
    }
    

    /**
     * @return true if no error was logged.
     */
    public static boolean importFileSilently(final Project2 project, final File file,
            final ModelLoader replacementProvider)
    {
        // Imports with no dialog parent and with the six flags false. A missing file or a
        // directory adds a warning, but runImport is still called with the same log. The log text,
        // when there is any, is printed to Logger.out.
        final MessageLog _log = new MessageLog();

        if (!file.exists())
        {
            _log.add(new LogMessage(4, LanguageManager.getInstance().formatOne(
                "File not found: {0}", 
                file.getAbsolutePath())));
        }

        else if (file.isDirectory())
        {
            _log.add(new LogMessage(4, LanguageManager.getInstance().formatOne(
                "Directory \"{0}\" is not accepted, please specify a XMI file.",
                file.getAbsolutePath())));
        }

        // NoOpListener is passed as the BackgroundTask that runImport and the passes advance.
        final NoOpListener task = new NoOpListener();

        final XmiImporter importer = new XmiImporter(new NoOpCodeSyncListener(), replacementProvider);

        importer.runImport(project, file, false, false, false, 
                false, false, false, null, task, _log, null);
        
        final String message = _log.getText();
        if (message != null && message.length() > 0)
        {
            Logger.out().println(message);
        }
        
        return !_log.hasErrors();
    }
    
    
    /**
     * Uses an EmptyModelFileSource as the loader.
     */
    public static Project2 createProject(final File xmiFile, final File tempDir, 
                final Component dialogParent, final String projectName)
    {
        return createProjectWith(xmiFile, tempDir, dialogParent, projectName, new EmptyModelFileSource());
    }
    
    public static Project2 createProjectWith(final File xmiFile, final File tempDir, 
                final Component dialogParent, final String projectName,
                final ModelLoader loader)
    {
        // Resets the model registry singleton before the new project is made. It then imports into
        // the project through importFileNamed with the given name, saves the project to tempDir
        // with a null second argument, and returns it.
        final ModelLoader provider = loader;
        final XmiImporter importer = new XmiImporter(new NoOpCodeSyncListener(), provider);
        ModelRegistry.getInstance().reset();
        
        final Project2 project = new Project2();
        importer.importFileNamed(project, xmiFile, dialogParent, projectName);
        
        project.saveTo(tempDir, null);
        
        return project;
    }

    /** True unless the source's version is before the version, as isNewerThanSource compares them. */
    public boolean isVersionAtLeast(final String version, final DiagramContext model)
    {
        // The negation of isVersionBefore, so it is also true when the profile carries no version,
        // because isNewerThanSource gives false then.
        return !isNewerThanSource(version, model, false);
    }

    /**
     * Gives the same answer as isVersionBefore.
     */
    @Deprecated
    public boolean isEligibleModel(final String version, final DiagramContext model)
    {
        return isNewerThanSource(version, model, false);
    }
    
    /**
     * Compares as strings and is true only when version sorts after the file's version string, for
     * example "16.0" against "15.2". Non-versioned profiles and empty version strings give false.
     */
    public boolean isNewerThanSource(final String version, final DiagramContext model, final boolean ignoreInvalid)
    {
        final AbstractXmiHandler registry = model.getValidator();
        if (registry instanceof VersionedProfile)
        {
            // With ignoreInvalid set, a profile whose name is not valid gives false before any
            // comparison.
            if (ignoreInvalid && !((VersionedProfile)registry).isNameValid())
            {
                return false;
            }
            final String versionString = ((VersionedProfile)registry).getVersion();
            if (versionString != null && versionString.length() > 0)
            {
                final int ret = version.compareTo(versionString);
                return ret > 0;
            }
        }
        return false;
    }
    
    
}
