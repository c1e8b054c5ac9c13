/*
 * Keeps one object for each of 145 option groups in a single registry built when the class
 * initializes, loads them once from a stored XML document, and writes them all back when
 * saveOptions is called. The constructor gives every field a new default object and then calls
 * loadOptions. loadOptions asks a fresh WorkspaceManager for the stored root, passes each child
 * element found under a group's tag to that group's readFrom, and finally hands the filled
 * registry to applyPreferences. saveOptions visits the same fields in the same order, adds one
 * child per tag to the root from createDefaultPreferences, has each group writeTo it and then
 * calls savePreferences. Several getters are second names that return the same object as another
 * getter.
 */
package app.settings2;

import app.preferences.AppPreferences;
import app.preferences.BlockWrapPreference;
import app.preferences.BrowserPreferences;
import app.preferences.CharsetSettings;
import app.preferences.ClassDiagramPreferences;
import app.preferences.CodeFormatPreferences;
import app.preferences.CodeFormattingPreferences;
import app.preferences.CodeGenPreference;
import app.preferences.CodeGenPreferences;
import app.preferences.CodeGenPreferences2;
import app.preferences.CodeGenPreferences3;
import app.preferences.CodeGenPreferences4;
import app.preferences.CodeGenPreferences5;
import app.preferences.CodeGenPreferences6;
import app.preferences.CodeGenPreferences7;
import app.preferences.CodeGenerationPreferences;
import app.preferences.CodeGenerationPreferences2;
import app.preferences.ComparisonPreferences;
import app.preferences.ConnectionSettings;
import app.preferences.ConnectionSettings2;
import app.preferences.ConnectorPreferences;
import app.preferences.DatabasePreferences;
import app.preferences.DefaultColors;
import app.preferences.DiagramButtonPreferences;
import app.preferences.DiagramPreferences;
import app.preferences.DiagramPreferences2;
import app.preferences.DirectoryOptions;
import app.preferences.DocumentPreferences;
import app.preferences.EditorPreferences;
import app.preferences.GeneralPreferences;
import app.preferences.GenerationOptions;
import app.preferences.GenerationSettings;
import app.preferences.GridPreferences;
import app.preferences.InstallPathPreferences;
import app.preferences.IntegrationViewModelPreferences;
import app.preferences.LanguagePreferences;
import app.preferences.LayoutPreferences;
import app.preferences.LayoutPreferences2;
import app.preferences.LayoutPreferences3;
import app.preferences.LayoutPreferences4;
import app.preferences.LinkedProjectPreferences;
import app.preferences.MiscPreferences;
import app.preferences.ModelGeneratorSettings;
import app.preferences.ModelQualityPreferences;
import app.preferences.OrganicLayoutPreferences;
import app.preferences.ProjectPathSettings;
import app.preferences.ProjectPreference;
import app.preferences.ProjectPreferences;
import app.preferences.PropertyViewPreferences;
import app.preferences.PythonGenPreferences;
import app.preferences.RadialLayoutPreferences;
import app.preferences.RecentBizAgiImports;
import app.preferences.RecentBpmnImports;
import app.preferences.RecentCodeSyncHistory;
import app.preferences.RecentDatabaseOutputPathList;
import app.preferences.RecentDefaultDiagramFormats;
import app.preferences.RecentDnxProjects;
import app.preferences.RecentDotNetDriverHistory;
import app.preferences.RecentDotNetFrameworkDirectoryHistory;
import app.preferences.RecentErWinImports;
import app.preferences.RecentEnterpriseArchitectImports;
import app.preferences.RecentExportActiveDiagramHistory;
import app.preferences.RecentExportArchiMxHistory;
import app.preferences.RecentExportBpmnHistory;
import app.preferences.RecentExportDecisionModelToMsWordHistory;
import app.preferences.RecentExportDefaultDiagramElementFormatsHistory;
import app.preferences.RecentExportDiagramHistory;
import app.preferences.RecentExportVeldefenHistory;
import app.preferences.RecentExportDordaRioFromMsWordHistory;
import app.preferences.RecentExportXmiList;
import app.preferences.RecentRationalImports;
import app.preferences.RecentExportXmlList;
import app.preferences.RecentExportXpdlList;
import app.preferences.RecentGlossaryFilterLabelList;
import app.preferences.RecentGlossaryFilterTextList;
import app.preferences.RecentGlossaryRowsList;
import app.preferences.RecentHtmlReportList;
import app.preferences.RecentImportArchiAltList;
import app.preferences.RecentImportArchiMxList;
import app.preferences.RecentImportRhapsodyHistory;
import app.preferences.RecentImportRoseHistory;
import app.preferences.RecentImportRsaHistory;
import app.preferences.RecentImportSystemArchitectHistory;
import app.preferences.RecentImportVisioHistory;
import app.preferences.RecentImportVisualUmlHistory;
import app.preferences.RecentImportXmiHistory;
import app.preferences.RecentImportXmlHistory;
import app.preferences.RecentImportXpdlHistory;
import app.preferences.RecentJdbcDriverHistory;
import app.preferences.RecentJdbcReverseHistory;
import app.preferences.RecentLanguageFileHistory;
import app.preferences.RecentMsWordDecisionModels;
import app.preferences.RecentNetBeansUmlProjects;
import app.preferences.RecentNewDiagramTypeHistory;
import app.preferences.RecentOpenLinks;
import app.preferences.RecentOrmOutputPathHistory;
import app.preferences.RecentPdfReports;
import app.preferences.RecentPowerDesignerImports;
import app.preferences.RecentProjects;
import app.preferences.RecentPublisherOutputDirs;
import app.preferences.RecentRequirementGridFilters;
import app.preferences.RecentReversedDdls;
import app.preferences.RecentReverseHistory;
import app.preferences.RecentSaveDirectories;
import app.preferences.RecentSequenceDiagramHistory;
import app.preferences.RecentUseCaseGridFilters;
import app.preferences.RecentUseCaseImportDirs;
import app.preferences.RecentUseCaseMsWordHistory;
import app.preferences.RecentWordReports;
import app.preferences.RecentBusinessRuleGridFilterHistory;
import app.preferences.RequirementDiagramPreferences;
import app.preferences.ReportPreferences;
import app.preferences.ReportPreferences2;
import app.preferences.ReportPreferences3;
import app.preferences.RoutingPreferences;
import app.preferences.ScriptGenerationOptions;
import app.preferences.SpacingPreferences;
import app.preferences.SpellCheckPreferences;
import app.preferences.StateCodePreferences;
import app.preferences.TeamworkSettings;
import app.preferences.UserPreferences;
import app.preferences.ApplicationSettings;
import app.preferences.ViewerPreferences;
import app.preferences.VisioPreferences;
import app.preferences.ProjectTreeOptions;
import app.preferences.VisualStudioIntegrationPreferences;
import app.preferences.XmiSettings;
import app.preferences.FilterTextHistory;
import app.preferences.ElementKindOptions;
import app.preferences.ExportSettings;
import app.preferences.HistorySettings;
import app.preferences.NotificationSettings;
import app.preferences.ReuseList;
import app.preferences.TemplateSettings;
import app.preferences.WorkspaceSettings;
import app.xml.XmlElement;

/**
 * Fields are private and reached only through getters. No setter exists and no method here
 * reassigns a field, so each getter returns the same object for the life of the registry. Callers
 * change options by editing that object in place; saveOptions then writes whatever state it holds.
 */
public class OptionsRegistry {
    /**
     * Built during class initialization, so the first access to the class runs the constructor
     * and, with it, loadOptions; the JVM runs this initializer once per class loader. Until the
     * constructor returns, this field is still null. Code reached from the constructor or from
     * applyPreferences that calls getInstance on the same thread would therefore receive null, not
     * the registry being built.
     */
    private static final OptionsRegistry instance = new OptionsRegistry();

    /**
     * Hands back the object the static initializer made and never builds another one, because the
     * constructor is private and only that initializer calls it. Whichever of getInstance or get
     * is reached first, on an uninitialized class, is what triggers construction and loading.
     */
    public static final OptionsRegistry getInstance() {
        return instance;
    }

    /**
     * Read and written under the GeneralOptions tag. getGeneralOptions, getOptions,
     * getFormatOptions and getDisplayOptions all return this one object, so values set through any
     * of those names end up together in that single element.
     */
    private AppPreferences generalOptions;
    /**
     * Four getters return this object: getDiagramOptions, getDefaultColors, getDiagramSettings and
     * getViewSettings. An edit made through one is seen through the other three, and it is stored
     * once under DiagramOptions.
     */
    private DefaultColors diagramOptions;
    /**
     * Also returned by getPreferences. Despite that generic name, callers of getPreferences
     * receive this ProjectTreeOptions object and not any of the other preference groups.
     */
    private ProjectTreeOptions projectTreeOptions;
    private CodeFormatPreferences javaLanguageConfigOptions;
    /**
     * A GeneralPreferences object stored under InstantReverseOptions. It is separate from the
     * AppPreferences object in generalOptions, although the type names are close.
     */
    private GeneralPreferences instantReverseOptions;
    private DirectoryOptions phpInstantReverseOptions;
    private StateCodePreferences stateTalmeZaOptions;
    private CharsetSettings instantGeneratorOptions;
    private CodeGenPreferences6 cSharpInstantGeneratorOptions;
    private CodeGenPreferences4 vbDotNetInstantGeneratorOptions;
    /**
     * Also returned by getJavaCodeSettings, which reaches it through
     * getJavaInstantGeneratorOptions. The JavaLanguageConfigOptions group above is a different
     * field with a different tag.
     */
    private CodeGenPreferences javaInstantGeneratorOptions;
    private GenerationOptions phpInstantGeneratorOptions;
    private CodeGenPreferences2 actionScriptInstantGeneratorOptions;
    private ModelGeneratorSettings idlInstantGeneratorOptions;
    /**
     * Also returned by getCppCodeSettings. The cppCodeSyncOptions field further down is a
     * different object, of a different type, stored under its own tag.
     */
    private CodeGenPreferences5 cppInstantGeneratorOptions;
    private CodeGenerationPreferences2 delphiInstantGeneratorOptions;
    private ScriptGenerationOptions perlInstantGeneratorOptions;
    private CodeGenerationPreferences objectiveCInstantGeneratorOptions;
    /**
     * Also returned by getProjectPreferences, so that name reaches the group stored under
     * XSDInstantGeneratorOptions.
     */
    private ProjectPreferences xsdInstantGeneratorOptions;
    private PythonGenPreferences pythonInstantGeneratorOptions;
    private GenerationSettings ada95InstantGeneratorOptions;
    private CodeGenPreferences3 rubyInstantGeneratorOptions;
    private LinkedProjectPreferences odlInstantGeneratorOptions;
    /**
     * The history lists from here through recentOpenLink each get their own object and a tag
     * starting with Recent. None of them has a second getter, so each is reachable by exactly one
     * name.
     */
    private RecentNewDiagramTypeHistory recentNewDiagramTypes;
    private RecentProjects recentProjects;
    private RecentImportXmiHistory recentImportXmi;
    private RecentExportXmiList recentExportXmi;
    /**
     * Stored under RecentImportRational, whose word order differs from the field name. Only the
     * tag links this list to stored data; renaming the field changes nothing on disk.
     */
    private RecentRationalImports recentRationalImports;
    private RecentImportRoseHistory recentImportRose;
    private RecentSaveDirectories recentSaveDirectory;
    private RecentExportDiagramHistory recentExportDiagram;
    private RecentPdfReports recentPdfReport;
    private RecentHtmlReportList recentHtmlReport;
    private RecentWordReports recentWordReport;
    private RecentReverseHistory recentInstantReverse;
    private RecentJdbcReverseHistory recentJdbcInstantReverse;
    private RecentOrmOutputPathHistory recentOrmOutputPath;
    private RecentDotNetFrameworkDirectoryHistory recentDotNetFrameworkDirectory;
    private RecentDatabaseOutputPathList recentGenerateDatabaseOutputPath;
    private RecentLanguageFileHistory recentLanguageFile;
    private RecentJdbcDriverHistory recentJdbcDriver;
    private RecentDotNetDriverHistory recentDotNetDriver;
    private RecentPublisherOutputDirs recentProjectPublisherOutputDir;
    private RecentUseCaseImportDirs recentUseCaseDescriptionImportDir;
    private RecentImportXmlHistory recentImportXml;
    private RecentExportXmlList recentExportXml;
    private RecentErWinImports recentImportErWin;
    private RecentPowerDesignerImports recentImportPowerDesignerDataArchitect;
    private RecentImportRhapsodyHistory recentImportTelelogicRhapsody;
    private RecentEnterpriseArchitectImports recentImportEnterpriseArchitect;
    private RecentImportArchiAltList recentImportArchi;
    private RecentImportArchiMxList recentImportArchiMx;
    private RecentExportArchiMxHistory recentExportArchiMx;
    private RecentBizAgiImports recentImportBizAgi;
    private RecentImportRsaHistory recentImportRsa;
    private RecentImportSystemArchitectHistory recentImportTelelogicSystemArchitect;
    private RecentUseCaseMsWordHistory recentImportDordaRioFromMsWord;
    private RecentExportDordaRioFromMsWordHistory recentExportDordaRioFromMsWord;
    private RecentCodeSyncHistory recentCodeSync;
    private RecentReversedDdls recentReversedDdl;
    private RecentExportActiveDiagramHistory recentExportActiveDiagram;
    private RecentImportVisioHistory recentImportVisio;
    private RecentNetBeansUmlProjects recentImportNetBeansUmlProject;
    private RecentDnxProjects recentImportDnx;
    private RecentExportVeldefenHistory recentExportVeldefen;
    private RecentImportVisualUmlHistory recentImportVisualUml;
    private RecentGlossaryRowsList recentGlossaryGridRows;
    /**
     * The actor grid's filter history is a FilterTextHistory. Each of the other grid filter lists
     * next to it has its own type and its own tag.
     */
    private FilterTextHistory recentActorGridFilterText;
    private RecentUseCaseGridFilters recentUseCaseGridFilterText;
    private RecentRequirementGridFilters recentRequirementGridFilterText;
    private RecentGlossaryFilterTextList recentGlossaryGridFilterText;
    private RecentGlossaryFilterLabelList recentGlossaryGridFilterLabel;
    private RecentBusinessRuleGridFilterHistory recentBusinessRuleGridFilterText;
    private RecentDefaultDiagramFormats recentImportDefaultDiagramElementFormats;
    private RecentExportDefaultDiagramElementFormatsHistory recentExportDefaultDiagramElementFormats;
    private RecentImportXpdlHistory recentImportXpdl;
    private RecentExportXpdlList recentExportXpdl;
    private RecentBpmnImports recentImportBpmn;
    private RecentExportBpmnHistory recentExportBpmn;
    private RecentExportDecisionModelToMsWordHistory recentExportDecisionModelToMsWord;
    private RecentMsWordDecisionModels recentImportDecisionModelFromMsWord;
    private RecentSequenceDiagramHistory recentImportTextBasedSequenceDiagram;
    private RecentOpenLinks recentOpenLink;
    /**
     * Also returned by getLayoutOptions. Label positions and rotations set through that name are
     * therefore stored inside the BPMNOptions element.
     */
    private EditorPreferences bpmnOptions;
    /**
     * Also returned by getKindOptions, so the element kinds seeded through that name live in the
     * RequirementDiagramOptions element.
     */
    private RequirementDiagramPreferences requirementDiagramOptions;
    private BlockWrapPreference blockDefinitionDiagramOptions;
    /**
     * Reached through getApplicationPersist, getStyleOptions and getUserPreferences. All three
     * names edit this one object, which is stored under ApplicationPersist.
     */
    private UserPreferences applicationPersist;
    /**
     * Its tag is LastSelectedButtonPersis in both loadOptions and saveOptions. That exact spelling
     * is what finds values in documents already stored.
     */
    private DiagramButtonPreferences lastSelectedButtonPersist;
    /**
     * Also returned by getNavigatorOptions and getModuleSettings. Navigator and module settings
     * therefore share the UIOptions element with the other UI options.
     */
    private ApplicationSettings uiOptions;
    private ViewerPreferences animacianOptions;
    /**
     * Returned by getSimulacianOptions, by getDiagramPreferences and, through
     * getDiagramPreferences, by getCurrencySettings. The currencies are stored under
     * SimulacianOptions.
     */
    private DiagramPreferences simulacianOptions;
    private ProjectPreference ormOptions;
    /**
     * Also returned by getLanguages, so the language definitions are read from and written to the
     * DataTypeOptions element.
     */
    private LanguagePreferences dataTypeOptions;
    private MiscPreferences warningOptions;
    private ClassDiagramPreferences zalveVelOptions;
    private ProjectPathSettings userPathOptions;
    private BrowserPreferences openFileOptions;
    private DocumentPreferences officeExchangeOptions;
    private ReportPreferences3 htmlReportOptions;
    private ReportPreferences pdfReportOptions;
    private PropertyViewPreferences propertyPaneOptions;
    private ReportPreferences2 wordReportOptions;
    private CodeGenPreferences7 codeSyncOptions;
    /**
     * Separate from codeSyncOptions. The two are read and written under CodeSyncOptions and
     * CPPCodeSyncOptions respectively, and an edit to one never reaches the other.
     */
    private CodeGenPreference cppCodeSyncOptions;
    private SpellCheckPreferences spellCheckingOptions;
    private TeamworkSettings teamworkOptions;
    private ComparisonPreferences visualDiffOptions;
    private InstallPathPreferences integrationPersistOptions;
    private CodeFormattingPreferences eclipseIntegrationOptions;
    private VisioPreferences intelliJIdeaIntegrationOptions;
    private IntegrationViewModelPreferences netBeansIntegrationOptions;
    private VisualStudioIntegrationPreferences visualStudioIntegrationOptions;
    /**
     * The eleven layout groups from here to smartOrganicLayoutSettingModel are each stored under a
     * tag equal to the field name with its first letter raised, for example
     * BalloonTreeLayoutSettingModel.
     */
    private LayoutPreferences2 balloonTreeLayoutSettingModel;
    private RadialLayoutPreferences circularLayoutSettingModel;
    private OrganicLayoutPreferences classicOrganicLayoutSettingModel;
    private DiagramPreferences2 compactTreeLayoutSettingModel;
    private LayoutPreferences3 directedTreeLayoutSettingModel;
    private LayoutPreferences4 hierarchicGroupLayoutSettingModel;
    private SpacingPreferences horizontalVerticalTreeLayoutSettingModel;
    private ConnectorPreferences organicEdgeLayoutSettingModel;
    private RoutingPreferences orthogonalEdgeLayoutSettingModel;
    private GridPreferences orthogonalGroupLayoutSettingModel;
    private LayoutPreferences smartOrganicLayoutSettingModel;
    private ConnectionSettings a3PlatformOptions;
    private ConnectionSettings2 workflowmaticOptions;
    /**
     * An XmiSettings object whose tag is ImportExportOptions. The XMI history lists above are
     * separate fields and are not part of it.
     */
    private XmiSettings importExportOptions;
    private ModelQualityPreferences modelQualityOption;
    private DatabasePreferences hibPersonalSettingOption;
    /** The option groups that the settings' upgrade reads and no other group holds. */
    private ElementKindOptions classOptions;
    /**
     * Shares the ElementKindOptions type with the eight other kind fields. Each is a separate
     * instance, read from and written to its own tag, so the type alone does not say which kind an
     * object belongs to.
     */
    private ElementKindOptions attributeOptions;
    private ElementKindOptions operationOptions;
    private ElementKindOptions parameterOptions;
    private ElementKindOptions packageOptions;
    private ElementKindOptions interfaceOptions;
    private ElementKindOptions enumerationOptions;
    private ElementKindOptions associationOptions;
    private ElementKindOptions componentOptions;
    /**
     * The five settings groups from here to exportSettings each have a type no other field uses.
     * Each is stored under a tag that matches its type name.
     */
    private HistorySettings historySettings;
    private WorkspaceSettings workspaceSettings;
    private NotificationSettings notificationSettings;
    private TemplateSettings templateSettings;
    private ExportSettings exportSettings;
    /**
     * The three ReuseList fields are separate instances, told apart only by the ClassReuse,
     * InterfaceReuse and PackageReuse tags. Swapping two of those tags in only one of loadOptions
     * or saveOptions would swap the stored lists after the next save and start.
     */
    private ReuseList classReuse;
    private ReuseList interfaceReuse;
    private ReuseList packageReuse;

    /**
     * Private, so the static field holds the only registry. Every field receives a fresh default
     * object before loading starts. As a result, a group absent from the stored document still has
     * a usable object, and no getter returns null.
     */
    private OptionsRegistry() {
        // Defaults come from each type's no-argument constructor. If any of these constructors
        // called getInstance, it would get null, because instance is assigned only after this
        // constructor returns.
        this.generalOptions = new AppPreferences();
        this.diagramOptions = new DefaultColors();
        this.projectTreeOptions = new ProjectTreeOptions();
        this.javaLanguageConfigOptions = new CodeFormatPreferences();
        this.instantReverseOptions = new GeneralPreferences();
        this.phpInstantReverseOptions = new DirectoryOptions();
        this.stateTalmeZaOptions = new StateCodePreferences();
        this.instantGeneratorOptions = new CharsetSettings();
        this.cSharpInstantGeneratorOptions = new CodeGenPreferences6();
        this.vbDotNetInstantGeneratorOptions = new CodeGenPreferences4();
        this.javaInstantGeneratorOptions = new CodeGenPreferences();
        this.phpInstantGeneratorOptions = new GenerationOptions();
        this.actionScriptInstantGeneratorOptions = new CodeGenPreferences2();
        this.idlInstantGeneratorOptions = new ModelGeneratorSettings();
        this.cppInstantGeneratorOptions = new CodeGenPreferences5();
        this.delphiInstantGeneratorOptions = new CodeGenerationPreferences2();
        this.perlInstantGeneratorOptions = new ScriptGenerationOptions();
        this.objectiveCInstantGeneratorOptions = new CodeGenerationPreferences();
        this.xsdInstantGeneratorOptions = new ProjectPreferences();
        this.pythonInstantGeneratorOptions = new PythonGenPreferences();
        this.ada95InstantGeneratorOptions = new GenerationSettings();
        this.rubyInstantGeneratorOptions = new CodeGenPreferences3();
        this.odlInstantGeneratorOptions = new LinkedProjectPreferences();
        // The order of these assignments does not affect loading, since loadOptions looks each
        // group up by tag name rather than by position.
        this.recentNewDiagramTypes = new RecentNewDiagramTypeHistory();
        this.recentProjects = new RecentProjects();
        this.recentImportXmi = new RecentImportXmiHistory();
        this.recentExportXmi = new RecentExportXmiList();
        this.recentRationalImports = new RecentRationalImports();
        this.recentImportRose = new RecentImportRoseHistory();
        this.recentSaveDirectory = new RecentSaveDirectories();
        this.recentExportDiagram = new RecentExportDiagramHistory();
        this.recentPdfReport = new RecentPdfReports();
        this.recentHtmlReport = new RecentHtmlReportList();
        this.recentWordReport = new RecentWordReports();
        this.recentInstantReverse = new RecentReverseHistory();
        this.recentJdbcInstantReverse = new RecentJdbcReverseHistory();
        this.recentOrmOutputPath = new RecentOrmOutputPathHistory();
        this.recentDotNetFrameworkDirectory = new RecentDotNetFrameworkDirectoryHistory();
        this.recentGenerateDatabaseOutputPath = new RecentDatabaseOutputPathList();
        this.recentLanguageFile = new RecentLanguageFileHistory();
        this.recentJdbcDriver = new RecentJdbcDriverHistory();
        this.recentDotNetDriver = new RecentDotNetDriverHistory();
        this.recentProjectPublisherOutputDir = new RecentPublisherOutputDirs();
        this.recentUseCaseDescriptionImportDir = new RecentUseCaseImportDirs();
        this.recentImportXml = new RecentImportXmlHistory();
        this.recentExportXml = new RecentExportXmlList();
        this.recentImportErWin = new RecentErWinImports();
        this.recentImportPowerDesignerDataArchitect = new RecentPowerDesignerImports();
        this.recentImportTelelogicRhapsody = new RecentImportRhapsodyHistory();
        this.recentImportEnterpriseArchitect = new RecentEnterpriseArchitectImports();
        this.recentImportArchi = new RecentImportArchiAltList();
        this.recentImportArchiMx = new RecentImportArchiMxList();
        this.recentExportArchiMx = new RecentExportArchiMxHistory();
        this.recentImportBizAgi = new RecentBizAgiImports();
        this.recentImportRsa = new RecentImportRsaHistory();
        this.recentImportTelelogicSystemArchitect = new RecentImportSystemArchitectHistory();
        this.recentImportDordaRioFromMsWord = new RecentUseCaseMsWordHistory();
        this.recentExportDordaRioFromMsWord = new RecentExportDordaRioFromMsWordHistory();
        this.recentCodeSync = new RecentCodeSyncHistory();
        this.recentReversedDdl = new RecentReversedDdls();
        this.recentExportActiveDiagram = new RecentExportActiveDiagramHistory();
        this.recentImportVisio = new RecentImportVisioHistory();
        this.recentImportNetBeansUmlProject = new RecentNetBeansUmlProjects();
        this.recentImportDnx = new RecentDnxProjects();
        this.recentExportVeldefen = new RecentExportVeldefenHistory();
        this.recentImportVisualUml = new RecentImportVisualUmlHistory();
        this.recentGlossaryGridRows = new RecentGlossaryRowsList();
        this.recentActorGridFilterText = new FilterTextHistory();
        this.recentUseCaseGridFilterText = new RecentUseCaseGridFilters();
        this.recentRequirementGridFilterText = new RecentRequirementGridFilters();
        this.recentGlossaryGridFilterText = new RecentGlossaryFilterTextList();
        this.recentGlossaryGridFilterLabel = new RecentGlossaryFilterLabelList();
        this.recentBusinessRuleGridFilterText = new RecentBusinessRuleGridFilterHistory();
        this.recentImportDefaultDiagramElementFormats = new RecentDefaultDiagramFormats();
        this.recentExportDefaultDiagramElementFormats = new RecentExportDefaultDiagramElementFormatsHistory();
        this.recentImportXpdl = new RecentImportXpdlHistory();
        this.recentExportXpdl = new RecentExportXpdlList();
        this.recentImportBpmn = new RecentBpmnImports();
        this.recentExportBpmn = new RecentExportBpmnHistory();
        this.recentExportDecisionModelToMsWord = new RecentExportDecisionModelToMsWordHistory();
        this.recentImportDecisionModelFromMsWord = new RecentMsWordDecisionModels();
        this.recentImportTextBasedSequenceDiagram = new RecentSequenceDiagramHistory();
        this.recentOpenLink = new RecentOpenLinks();
        this.bpmnOptions = new EditorPreferences();
        this.requirementDiagramOptions = new RequirementDiagramPreferences();
        this.blockDefinitionDiagramOptions = new BlockWrapPreference();
        this.applicationPersist = new UserPreferences();
        this.lastSelectedButtonPersist = new DiagramButtonPreferences();
        this.uiOptions = new ApplicationSettings();
        this.animacianOptions = new ViewerPreferences();
        this.simulacianOptions = new DiagramPreferences();
        this.ormOptions = new ProjectPreference();
        this.dataTypeOptions = new LanguagePreferences();
        this.warningOptions = new MiscPreferences();
        this.zalveVelOptions = new ClassDiagramPreferences();
        this.userPathOptions = new ProjectPathSettings();
        this.openFileOptions = new BrowserPreferences();
        this.officeExchangeOptions = new DocumentPreferences();
        this.htmlReportOptions = new ReportPreferences3();
        this.pdfReportOptions = new ReportPreferences();
        this.propertyPaneOptions = new PropertyViewPreferences();
        this.wordReportOptions = new ReportPreferences2();
        this.codeSyncOptions = new CodeGenPreferences7();
        this.cppCodeSyncOptions = new CodeGenPreference();
        this.spellCheckingOptions = new SpellCheckPreferences();
        this.teamworkOptions = new TeamworkSettings();
        this.visualDiffOptions = new ComparisonPreferences();
        this.integrationPersistOptions = new InstallPathPreferences();
        this.eclipseIntegrationOptions = new CodeFormattingPreferences();
        this.intelliJIdeaIntegrationOptions = new VisioPreferences();
        this.netBeansIntegrationOptions = new IntegrationViewModelPreferences();
        this.visualStudioIntegrationOptions = new VisualStudioIntegrationPreferences();
        this.balloonTreeLayoutSettingModel = new LayoutPreferences2();
        this.circularLayoutSettingModel = new RadialLayoutPreferences();
        this.classicOrganicLayoutSettingModel = new OrganicLayoutPreferences();
        this.compactTreeLayoutSettingModel = new DiagramPreferences2();
        this.directedTreeLayoutSettingModel = new LayoutPreferences3();
        this.hierarchicGroupLayoutSettingModel = new LayoutPreferences4();
        this.horizontalVerticalTreeLayoutSettingModel = new SpacingPreferences();
        this.organicEdgeLayoutSettingModel = new ConnectorPreferences();
        this.orthogonalEdgeLayoutSettingModel = new RoutingPreferences();
        this.orthogonalGroupLayoutSettingModel = new GridPreferences();
        this.smartOrganicLayoutSettingModel = new LayoutPreferences();
        this.a3PlatformOptions = new ConnectionSettings();
        this.workflowmaticOptions = new ConnectionSettings2();
        this.importExportOptions = new XmiSettings();
        this.modelQualityOption = new ModelQualityPreferences();
        this.hibPersonalSettingOption = new DatabasePreferences();
        // Nine separate ElementKindOptions objects are created, one per field. Sharing one object
        // between two fields would make loadOptions fill it twice and saveOptions write the same
        // values under two tags.
        this.classOptions = new ElementKindOptions();
        this.attributeOptions = new ElementKindOptions();
        this.operationOptions = new ElementKindOptions();
        this.parameterOptions = new ElementKindOptions();
        this.packageOptions = new ElementKindOptions();
        this.interfaceOptions = new ElementKindOptions();
        this.enumerationOptions = new ElementKindOptions();
        this.associationOptions = new ElementKindOptions();
        this.componentOptions = new ElementKindOptions();
        this.historySettings = new HistorySettings();
        this.workspaceSettings = new WorkspaceSettings();
        this.notificationSettings = new NotificationSettings();
        this.templateSettings = new TemplateSettings();
        this.exportSettings = new ExportSettings();
        // Three separate ReuseList objects, one per field. If two fields shared an object, a class
        // reuse change would also show up as an interface or package reuse change.
        this.classReuse = new ReuseList();
        this.interfaceReuse = new ReuseList();
        this.packageReuse = new ReuseList();
        // Must stay the last step. loadOptions dereferences every field above, and it passes this
        // instance to applyPreferences, so the instance must be fully populated first.
        loadOptions();
    }

    /**
     * Returns the live object, not a copy. Changes made through it are what the next saveOptions
     * writes under GeneralOptions, and they are lost if saveOptions is never called.
     */
    public AppPreferences getGeneralOptions() {
        return this.generalOptions;
    }

    /**
     * Second name for getInstance; both return the same registry and can trigger the same one-time
     * construction.
     */
    public static OptionsRegistry get() {
        return getInstance();
    }

    /**
     * Same object as getGeneralOptions, getFormatOptions and getDisplayOptions; it delegates
     * rather than reading the field.
     */
    public AppPreferences getOptions() {
        return getGeneralOptions();
    }

    /**
     * Returns the object also handed out by getDefaultColors, getDiagramSettings and
     * getViewSettings.
     */
    public DefaultColors getDiagramOptions() {
        return this.diagramOptions;
    }

    public ProjectTreeOptions getProjectTreeOptions() {
        return this.projectTreeOptions;
    }

    /**
     * Returns the ProjectTreeOptions object through getProjectTreeOptions. Callers that want the
     * general preferences must use getGeneralOptions instead.
     */
    public ProjectTreeOptions getPreferences() {
        return getProjectTreeOptions();
    }

    /**
     * Read under JavaLanguageConfigOptions. It is not the Java generator group returned by
     * getJavaInstantGeneratorOptions; the two are separate fields with separate tags.
     */
    public CodeFormatPreferences getJavaLanguageConfigOptions() {
        return this.javaLanguageConfigOptions;
    }

    /**
     * Returns a GeneralPreferences object, which is not the AppPreferences object behind
     * getGeneralOptions. The similar type and getter names point at two separate groups.
     */
    public GeneralPreferences getInstantReverseOptions() {
        return this.instantReverseOptions;
    }

    /**
     * A DirectoryOptions object whose stored tag is PHPInstantReverseOptions, with the prefix in
     * capitals. Lookup depends only on that tag, not on the field's casing.
     */
    public DirectoryOptions getPhpInstantReverseOptions() {
        return this.phpInstantReverseOptions;
    }

    /**
     * Stored under StateTalmeZaOptions, the field name with its first letter raised.
     */
    public StateCodePreferences getStateTalmeZaOptions() {
        return this.stateTalmeZaOptions;
    }

    /**
     * Returns the CharsetSettings object stored under InstantGeneratorOptions. It is separate from
     * every per-language generator group that follows.
     */
    public CharsetSettings getInstantGeneratorOptions() {
        return this.instantGeneratorOptions;
    }

    /**
     * The per-language generator getters from here to getOdlInstantGeneratorOptions each return a
     * distinct field. Only the Java, C++ and XSD ones also have a second name.
     */
    public CodeGenPreferences6 getCSharpInstantGeneratorOptions() {
        return this.cSharpInstantGeneratorOptions;
    }

    public CodeGenPreferences4 getVbDotNetInstantGeneratorOptions() {
        return this.vbDotNetInstantGeneratorOptions;
    }

    /**
     * Same object as getJavaCodeSettings, stored under JavaInstantGeneratorOptions.
     */
    public CodeGenPreferences getJavaInstantGeneratorOptions() {
        return this.javaInstantGeneratorOptions;
    }

    public GenerationOptions getPhpInstantGeneratorOptions() {
        return this.phpInstantGeneratorOptions;
    }

    public CodeGenPreferences2 getActionScriptInstantGeneratorOptions() {
        return this.actionScriptInstantGeneratorOptions;
    }

    public ModelGeneratorSettings getIdlInstantGeneratorOptions() {
        return this.idlInstantGeneratorOptions;
    }

    /**
     * Same object as getCppCodeSettings, stored under CPPInstantGeneratorOptions.
     */
    public CodeGenPreferences5 getCppInstantGeneratorOptions() {
        return this.cppInstantGeneratorOptions;
    }

    public CodeGenerationPreferences2 getDelphiInstantGeneratorOptions() {
        return this.delphiInstantGeneratorOptions;
    }

    public ScriptGenerationOptions getPerlInstantGeneratorOptions() {
        return this.perlInstantGeneratorOptions;
    }

    public CodeGenerationPreferences getObjectiveCInstantGeneratorOptions() {
        return this.objectiveCInstantGeneratorOptions;
    }

    /**
     * Same object as getProjectPreferences, stored under XSDInstantGeneratorOptions.
     */
    public ProjectPreferences getXsdInstantGeneratorOptions() {
        return this.xsdInstantGeneratorOptions;
    }

    /**
     * Returns the ProjectPreferences object read under XSDInstantGeneratorOptions, the same one
     * getXsdInstantGeneratorOptions returns. There is no other ProjectPreferences field.
     */
    public ProjectPreferences getProjectPreferences() {
        return getXsdInstantGeneratorOptions();
    }

    public PythonGenPreferences getPythonInstantGeneratorOptions() {
        return this.pythonInstantGeneratorOptions;
    }

    public GenerationSettings getAda95InstantGeneratorOptions() {
        return this.ada95InstantGeneratorOptions;
    }

    public CodeGenPreferences3 getRubyInstantGeneratorOptions() {
        return this.rubyInstantGeneratorOptions;
    }

    public LinkedProjectPreferences getOdlInstantGeneratorOptions() {
        return this.odlInstantGeneratorOptions;
    }

    /**
     * Each history getter hands out the list object itself. Entries added through it stay in
     * memory and reach the stored document only when saveOptions writes the list under its tag.
     */
    public RecentNewDiagramTypeHistory getRecentNewDiagramTypes() {
        return this.recentNewDiagramTypes;
    }

    /**
     * Filled from RecentProjects once at start-up. The stored copy changes only on the next
     * saveOptions; nothing reloads it later.
     */
    public RecentProjects getRecentProjects() {
        return this.recentProjects;
    }

    public RecentImportXmiHistory getRecentImportXmi() {
        return this.recentImportXmi;
    }

    public RecentExportXmiList getRecentExportXmi() {
        return this.recentExportXmi;
    }

    /**
     * Stored under RecentImportRational, not under a tag named after the field or the getter.
     */
    public RecentRationalImports getRecentRationalImports() {
        return this.recentRationalImports;
    }

    public RecentImportRoseHistory getRecentImportRose() {
        return this.recentImportRose;
    }

    /**
     * Read from RecentSaveDirectory, singular, in both loading and saving. The field name alone
     * does not show this.
     */
    public RecentSaveDirectories getRecentSaveDirectory() {
        return this.recentSaveDirectory;
    }

    public RecentExportDiagramHistory getRecentExportDiagram() {
        return this.recentExportDiagram;
    }

    public RecentPdfReports getRecentPdfReport() {
        return this.recentPdfReport;
    }

    public RecentHtmlReportList getRecentHtmlReport() {
        return this.recentHtmlReport;
    }

    public RecentWordReports getRecentWordReport() {
        return this.recentWordReport;
    }

    /**
     * The plain reverse history and the JDBC one below are separate lists under
     * RecentInstantReverse and RecentJDBCInstantReverse.
     */
    public RecentReverseHistory getRecentInstantReverse() {
        return this.recentInstantReverse;
    }

    public RecentJdbcReverseHistory getRecentJdbcInstantReverse() {
        return this.recentJdbcInstantReverse;
    }

    public RecentOrmOutputPathHistory getRecentOrmOutputPath() {
        return this.recentOrmOutputPath;
    }

    /**
     * Stored under RecentDotNetFrameworkDirectory, mixed case. The driver history from
     * getRecentDotNetDriver uses RecentDotNETDriver with capitals, so each tag keeps its own
     * spelling.
     */
    public RecentDotNetFrameworkDirectoryHistory getRecentDotNetFrameworkDirectory() {
        return this.recentDotNetFrameworkDirectory;
    }

    /**
     * Stored under RecentGenerateDatabaseOutputPath. The word Generate is in the tag and the field
     * but not in the type name.
     */
    public RecentDatabaseOutputPathList getRecentGenerateDatabaseOutputPath() {
        return this.recentGenerateDatabaseOutputPath;
    }

    public RecentLanguageFileHistory getRecentLanguageFile() {
        return this.recentLanguageFile;
    }

    public RecentJdbcDriverHistory getRecentJdbcDriver() {
        return this.recentJdbcDriver;
    }

    public RecentDotNetDriverHistory getRecentDotNetDriver() {
        return this.recentDotNetDriver;
    }

    public RecentPublisherOutputDirs getRecentProjectPublisherOutputDir() {
        return this.recentProjectPublisherOutputDir;
    }

    public RecentUseCaseImportDirs getRecentUseCaseDescriptionImportDir() {
        return this.recentUseCaseDescriptionImportDir;
    }

    public RecentImportXmlHistory getRecentImportXml() {
        return this.recentImportXml;
    }

    public RecentExportXmlList getRecentExportXml() {
        return this.recentExportXml;
    }

    public RecentErWinImports getRecentImportErWin() {
        return this.recentImportErWin;
    }

    public RecentPowerDesignerImports getRecentImportPowerDesignerDataArchitect() {
        return this.recentImportPowerDesignerDataArchitect;
    }

    public RecentImportRhapsodyHistory getRecentImportTelelogicRhapsody() {
        return this.recentImportTelelogicRhapsody;
    }

    public RecentEnterpriseArchitectImports getRecentImportEnterpriseArchitect() {
        return this.recentImportEnterpriseArchitect;
    }

    /**
     * The list stored under RecentImportArchi. The one from getRecentImportArchiMx is a different
     * list under its own tag.
     */
    public RecentImportArchiAltList getRecentImportArchi() {
        return this.recentImportArchi;
    }

    public RecentImportArchiMxList getRecentImportArchiMx() {
        return this.recentImportArchiMx;
    }

    /**
     * The only export-side list of the pair; it is stored under RecentExportArchiMx, separate from
     * both import lists.
     */
    public RecentExportArchiMxHistory getRecentExportArchiMx() {
        return this.recentExportArchiMx;
    }

    public RecentBizAgiImports getRecentImportBizAgi() {
        return this.recentImportBizAgi;
    }

    public RecentImportRsaHistory getRecentImportRsa() {
        return this.recentImportRsa;
    }

    public RecentImportSystemArchitectHistory getRecentImportTelelogicSystemArchitect() {
        return this.recentImportTelelogicSystemArchitect;
    }

    /**
     * A RecentUseCaseMsWordHistory object whose tag is RecentImportDordaRioFromMSWord, the field
     * name with capitals in the last part.
     */
    public RecentUseCaseMsWordHistory getRecentImportDordaRioFromMsWord() {
        return this.recentImportDordaRioFromMsWord;
    }

    public RecentExportDordaRioFromMsWordHistory getRecentExportDordaRioFromMsWord() {
        return this.recentExportDordaRioFromMsWord;
    }

    public RecentCodeSyncHistory getRecentCodeSync() {
        return this.recentCodeSync;
    }

    public RecentReversedDdls getRecentReversedDdl() {
        return this.recentReversedDdl;
    }

    public RecentExportActiveDiagramHistory getRecentExportActiveDiagram() {
        return this.recentExportActiveDiagram;
    }

    public RecentImportVisioHistory getRecentImportVisio() {
        return this.recentImportVisio;
    }

    public RecentNetBeansUmlProjects getRecentImportNetBeansUmlProject() {
        return this.recentImportNetBeansUmlProject;
    }

    public RecentDnxProjects getRecentImportDnx() {
        return this.recentImportDnx;
    }

    public RecentExportVeldefenHistory getRecentExportVeldefen() {
        return this.recentExportVeldefen;
    }

    public RecentImportVisualUmlHistory getRecentImportVisualUml() {
        return this.recentImportVisualUml;
    }

    public RecentGlossaryRowsList getRecentGlossaryGridRows() {
        return this.recentGlossaryGridRows;
    }

    /**
     * Returns a FilterTextHistory, the one grid filter list whose type name does not start with
     * Recent. Its tag is RecentActorGridFilterText.
     */
    public FilterTextHistory getRecentActorGridFilterText() {
        return this.recentActorGridFilterText;
    }

    public RecentUseCaseGridFilters getRecentUseCaseGridFilterText() {
        return this.recentUseCaseGridFilterText;
    }

    public RecentRequirementGridFilters getRecentRequirementGridFilterText() {
        return this.recentRequirementGridFilterText;
    }

    /**
     * The glossary grid keeps two filter lists: this one under RecentGlossaryGridFilterText and
     * the label list under RecentGlossaryGridFilterLabel.
     */
    public RecentGlossaryFilterTextList getRecentGlossaryGridFilterText() {
        return this.recentGlossaryGridFilterText;
    }

    public RecentGlossaryFilterLabelList getRecentGlossaryGridFilterLabel() {
        return this.recentGlossaryGridFilterLabel;
    }

    public RecentBusinessRuleGridFilterHistory getRecentBusinessRuleGridFilterText() {
        return this.recentBusinessRuleGridFilterText;
    }

    /**
     * The import list of the default element formats, a RecentDefaultDiagramFormats object. The
     * export list below has its own type and its own tag.
     */
    public RecentDefaultDiagramFormats getRecentImportDefaultDiagramElementFormats() {
        return this.recentImportDefaultDiagramElementFormats;
    }

    public RecentExportDefaultDiagramElementFormatsHistory getRecentExportDefaultDiagramElementFormats() {
        return this.recentExportDefaultDiagramElementFormats;
    }

    public RecentImportXpdlHistory getRecentImportXpdl() {
        return this.recentImportXpdl;
    }

    public RecentExportXpdlList getRecentExportXpdl() {
        return this.recentExportXpdl;
    }

    public RecentBpmnImports getRecentImportBpmn() {
        return this.recentImportBpmn;
    }

    public RecentExportBpmnHistory getRecentExportBpmn() {
        return this.recentExportBpmn;
    }

    public RecentExportDecisionModelToMsWordHistory getRecentExportDecisionModelToMsWord() {
        return this.recentExportDecisionModelToMsWord;
    }

    public RecentMsWordDecisionModels getRecentImportDecisionModelFromMsWord() {
        return this.recentImportDecisionModelFromMsWord;
    }

    public RecentSequenceDiagramHistory getRecentImportTextBasedSequenceDiagram() {
        return this.recentImportTextBasedSequenceDiagram;
    }

    /**
     * The last history list; like the others it is read once at start-up and written on every
     * saveOptions.
     */
    public RecentOpenLinks getRecentOpenLink() {
        return this.recentOpenLink;
    }

    /**
     * Same object as getLayoutOptions, stored under BPMNOptions.
     */
    public EditorPreferences getBpmnOptions() {
        return this.bpmnOptions;
    }

    /**
     * Same object as getKindOptions, stored under RequirementDiagramOptions.
     */
    public RequirementDiagramPreferences getRequirementDiagramOptions() {
        return this.requirementDiagramOptions;
    }

    /**
     * A BlockWrapPreference object stored under BlockDefinitionDiagramOptions; no other getter
     * returns it.
     */
    public BlockWrapPreference getBlockDefinitionDiagramOptions() {
        return this.blockDefinitionDiagramOptions;
    }

    /**
     * Same object as getStyleOptions and getUserPreferences; all three reach the
     * ApplicationPersist element.
     */
    public UserPreferences getApplicationPersist() {
        return this.applicationPersist;
    }

    /*
     * The names below are the ones the settings' upgrade and start read the option sets under;
     * each reads the one set of the type its callers hand it on as.
     */

    /** The styles, fill styles and colour schemes: the application's persisted preferences. */
    public UserPreferences getStyleOptions() {
        // Delegates rather than reading the field, so it always returns whatever
        // getApplicationPersist returns.
        return getApplicationPersist();
    }

    /**
     * Third name for the ApplicationPersist group; editing through it is the same as editing
     * through getStyleOptions.
     */
    public UserPreferences getUserPreferences() {
        return getApplicationPersist();
    }

    /**
     * Goes through getDiagramOptions, so the default colours are stored in the DiagramOptions
     * element.
     */
    public DefaultColors getDefaultColors() {
        return getDiagramOptions();
    }

    /** The date and time formats: the general options. */
    public AppPreferences getFormatOptions() {
        // Shares one object with getDisplayOptions. Both sets of values are written together in
        // the single GeneralOptions element.
        return getGeneralOptions();
    }

    /** The screen resolution: the general options. */
    public AppPreferences getDisplayOptions() {
        // Delegates to getGeneralOptions, as getFormatOptions does, so the two names cannot drift
        // apart.
        return getGeneralOptions();
    }

    /** The installed diagrams, palette, selection, zoom and antialiasing: the diagram options. */
    public DefaultColors getDiagramSettings() {
        // Returns the same DefaultColors object as getDiagramOptions, getDefaultColors and
        // getViewSettings.
        return getDiagramOptions();
    }

    /**
     * Fourth name for the DiagramOptions group.
     */
    public DefaultColors getViewSettings() {
        return getDiagramOptions();
    }

    /** The language definitions: the data type options. */
    public LanguagePreferences getLanguages() {
        // Goes through getDataTypeOptions, so the language definitions are saved under
        // DataTypeOptions.
        return getDataTypeOptions();
    }

    /** The default currency: the diagram preferences, which hold the currencies. */
    public DiagramPreferences getCurrencySettings() {
        // Takes two steps, getDiagramPreferences and then getSimulacianOptions, so the default
        // currency is stored under SimulacianOptions.
        return getDiagramPreferences();
    }

    /** The default operation bodies of the Java and C++ generators. */
    public CodeGenPreferences getJavaCodeSettings() {
        // Returns the Java generator's group, stored under JavaInstantGeneratorOptions.
        return getJavaInstantGeneratorOptions();
    }

    /**
     * Returns the C++ generator's group, stored under CPPInstantGeneratorOptions. The C++
     * code-sync options from getCppCodeSyncOptions are a separate object.
     */
    public CodeGenPreferences5 getCppCodeSettings() {
        return getCppInstantGeneratorOptions();
    }

    /**
     * The nine getters from here to getComponentOptions return nine separate ElementKindOptions
     * objects. Because the types match, choosing the wrong getter edits another kind's group
     * without any compile error.
     */
    public ElementKindOptions getClassOptions() {
        return this.classOptions;
    }

    public ElementKindOptions getAttributeOptions() {
        return this.attributeOptions;
    }

    /**
     * Operations and their parameters have separate groups; parameter settings come from
     * getParameterOptions, not from this object.
     */
    public ElementKindOptions getOperationOptions() {
        return this.operationOptions;
    }

    public ElementKindOptions getParameterOptions() {
        return this.parameterOptions;
    }

    public ElementKindOptions getPackageOptions() {
        return this.packageOptions;
    }

    public ElementKindOptions getInterfaceOptions() {
        return this.interfaceOptions;
    }

    /**
     * Enumerations keep their own group under EnumerationOptions rather than sharing the class
     * group.
     */
    public ElementKindOptions getEnumerationOptions() {
        return this.enumerationOptions;
    }

    public ElementKindOptions getAssociationOptions() {
        return this.associationOptions;
    }

    public ElementKindOptions getComponentOptions() {
        return this.componentOptions;
    }

    /**
     * Each of the five settings getters from here to getExportSettings returns an object of a type
     * used by no other field.
     */
    public HistorySettings getHistorySettings() {
        return this.historySettings;
    }

    public WorkspaceSettings getWorkspaceSettings() {
        return this.workspaceSettings;
    }

    public NotificationSettings getNotificationSettings() {
        return this.notificationSettings;
    }

    public TemplateSettings getTemplateSettings() {
        return this.templateSettings;
    }

    public ExportSettings getExportSettings() {
        return this.exportSettings;
    }

    /**
     * Like the kind getters, the three reuse getters share a type, so only the getter chosen
     * decides which list is edited.
     */
    public ReuseList getClassReuse() {
        return this.classReuse;
    }

    public ReuseList getInterfaceReuse() {
        return this.interfaceReuse;
    }

    public ReuseList getPackageReuse() {
        return this.packageReuse;
    }

    /** The label positions and element rotations. */
    public EditorPreferences getLayoutOptions() {
        // Returns the BPMNOptions group; the label and rotation settings are saved there.
        return getBpmnOptions();
    }

    /**
     * Returns the SimulacianOptions group. getCurrencySettings goes through this method, so it
     * sees the same object.
     */
    public DiagramPreferences getDiagramPreferences() {
        return getSimulacianOptions();
    }

    /** The element kinds that KindDefinition seeds. */
    public RequirementDiagramPreferences getKindOptions() {
        // Returns the object stored under RequirementDiagramOptions, the same one
        // getRequirementDiagramOptions returns.
        return getRequirementDiagramOptions();
    }

    /**
     * Stored under LastSelectedButtonPersis. That spelling must match exactly in both loadOptions
     * and saveOptions to find values already stored.
     */
    public DiagramButtonPreferences getLastSelectedButtonPersist() {
        return this.lastSelectedButtonPersist;
    }

    /**
     * Same object as getNavigatorOptions and getModuleSettings; all three write into UIOptions.
     */
    public ApplicationSettings getUiOptions() {
        return this.uiOptions;
    }

    /** The diagram navigator's settings (the view chosen last): the UI options. */
    public ApplicationSettings getNavigatorOptions() {
        // Delegates to getUiOptions, so the last-chosen navigator view is stored in the UIOptions
        // element.
        return getUiOptions();
    }

    /** The settings that hold the diagram categories of the modules: the UI options. */
    public ApplicationSettings getModuleSettings() {
        // Third name for the UIOptions group; module diagram categories are saved alongside the
        // other UI options.
        return getUiOptions();
    }

    public ViewerPreferences getAnimacianOptions() {
        return this.animacianOptions;
    }

    /**
     * Returned as well by getDiagramPreferences and getCurrencySettings.
     */
    public DiagramPreferences getSimulacianOptions() {
        return this.simulacianOptions;
    }

    /**
     * A ProjectPreference object, singular. It is not the ProjectPreferences object that
     * getProjectPreferences returns.
     */
    public ProjectPreference getOrmOptions() {
        return this.ormOptions;
    }

    /**
     * Same object as getLanguages, stored under DataTypeOptions.
     */
    public LanguagePreferences getDataTypeOptions() {
        return this.dataTypeOptions;
    }

    public MiscPreferences getWarningOptions() {
        return this.warningOptions;
    }

    /**
     * Stored under ZalveVelOptions, the field name with its first letter raised.
     */
    public ClassDiagramPreferences getZalveVelOptions() {
        return this.zalveVelOptions;
    }

    public ProjectPathSettings getUserPathOptions() {
        return this.userPathOptions;
    }

    public BrowserPreferences getOpenFileOptions() {
        return this.openFileOptions;
    }

    public DocumentPreferences getOfficeExchangeOptions() {
        return this.officeExchangeOptions;
    }

    /**
     * The three report getters return types that differ only by suffix: HTML gets
     * ReportPreferences3, PDF gets ReportPreferences, and the third report gets
     * ReportPreferences2. Choose by getter, not by type name.
     */
    public ReportPreferences3 getHtmlReportOptions() {
        return this.htmlReportOptions;
    }

    public ReportPreferences getPdfReportOptions() {
        return this.pdfReportOptions;
    }

    public PropertyViewPreferences getPropertyPaneOptions() {
        return this.propertyPaneOptions;
    }

    public ReportPreferences2 getWordReportOptions() {
        return this.wordReportOptions;
    }

    /**
     * Code-sync options stored under CodeSyncOptions; the C++ ones from getCppCodeSyncOptions are
     * stored separately.
     */
    public CodeGenPreferences7 getCodeSyncOptions() {
        return this.codeSyncOptions;
    }

    /**
     * A CodeGenPreference object, singular, stored under CPPCodeSyncOptions. It is separate from
     * the CodeGenPreferences group of the Java generator.
     */
    public CodeGenPreference getCppCodeSyncOptions() {
        return this.cppCodeSyncOptions;
    }

    public SpellCheckPreferences getSpellCheckingOptions() {
        return this.spellCheckingOptions;
    }

    public TeamworkSettings getTeamworkOptions() {
        return this.teamworkOptions;
    }

    public ComparisonPreferences getVisualDiffOptions() {
        return this.visualDiffOptions;
    }

    /**
     * Stored under IntegrationPersistOptions. The four integration groups that follow each have
     * their own tag and object.
     */
    public InstallPathPreferences getIntegrationPersistOptions() {
        return this.integrationPersistOptions;
    }

    public CodeFormattingPreferences getEclipseIntegrationOptions() {
        return this.eclipseIntegrationOptions;
    }

    public VisioPreferences getIntelliJIdeaIntegrationOptions() {
        return this.intelliJIdeaIntegrationOptions;
    }

    public IntegrationViewModelPreferences getNetBeansIntegrationOptions() {
        return this.netBeansIntegrationOptions;
    }

    public VisualStudioIntegrationPreferences getVisualStudioIntegrationOptions() {
        return this.visualStudioIntegrationOptions;
    }

    /**
     * Each layout getter from here to getSmartOrganicLayoutSettingModel returns a separate object
     * stored under the tag matching its field.
     */
    public LayoutPreferences2 getBalloonTreeLayoutSettingModel() {
        return this.balloonTreeLayoutSettingModel;
    }

    public RadialLayoutPreferences getCircularLayoutSettingModel() {
        return this.circularLayoutSettingModel;
    }

    public OrganicLayoutPreferences getClassicOrganicLayoutSettingModel() {
        return this.classicOrganicLayoutSettingModel;
    }

    /**
     * Returns a DiagramPreferences2, a type separate from the DiagramPreferences that
     * getDiagramPreferences returns.
     */
    public DiagramPreferences2 getCompactTreeLayoutSettingModel() {
        return this.compactTreeLayoutSettingModel;
    }

    public LayoutPreferences3 getDirectedTreeLayoutSettingModel() {
        return this.directedTreeLayoutSettingModel;
    }

    public LayoutPreferences4 getHierarchicGroupLayoutSettingModel() {
        return this.hierarchicGroupLayoutSettingModel;
    }

    public SpacingPreferences getHorizontalVerticalTreeLayoutSettingModel() {
        return this.horizontalVerticalTreeLayoutSettingModel;
    }

    public ConnectorPreferences getOrganicEdgeLayoutSettingModel() {
        return this.organicEdgeLayoutSettingModel;
    }

    public RoutingPreferences getOrthogonalEdgeLayoutSettingModel() {
        return this.orthogonalEdgeLayoutSettingModel;
    }

    public GridPreferences getOrthogonalGroupLayoutSettingModel() {
        return this.orthogonalGroupLayoutSettingModel;
    }

    public LayoutPreferences getSmartOrganicLayoutSettingModel() {
        return this.smartOrganicLayoutSettingModel;
    }

    /**
     * ConnectionSettings and ConnectionSettings2 are two types, one per connection group, stored
     * under A3PlatformOptions and WorkflowmaticOptions.
     */
    public ConnectionSettings getA3PlatformOptions() {
        return this.a3PlatformOptions;
    }

    public ConnectionSettings2 getWorkflowmaticOptions() {
        return this.workflowmaticOptions;
    }

    /**
     * Returns the XmiSettings object stored under ImportExportOptions.
     */
    public XmiSettings getImportExportOptions() {
        return this.importExportOptions;
    }

    /**
     * Its tag is ModelQualityOption, singular, in both loading and saving.
     */
    public ModelQualityPreferences getModelQualityOption() {
        return this.modelQualityOption;
    }

    /**
     * Stored under HibPersonalSettingOption; no other getter returns this DatabasePreferences
     * object.
     */
    public DatabasePreferences getHibPersonalSettingOption() {
        return this.hibPersonalSettingOption;
    }

    // Reads each option group from the stored document; missing groups keep their defaults.
    private void loadOptions() {
        // A new WorkspaceManager is created per call. loadOptions and saveOptions do not share one.
        WorkspaceManager directories = new WorkspaceManager();
        // A null root means no stored document was returned. Then every group keeps its
        // constructor default, yet applyPreferences still runs.
        XmlElement root = directories.loadPreferences();
        // Each group has its own root test. A group added later needs the same guard, because root
        // may be null here and getChild on a null root would throw NullPointerException.
        if (root != null) {
            // getChild is asked for an exact tag. A tag spelled differently from the one
            // saveOptions writes yields null, and the group silently keeps its default.
            XmlElement node = root.getChild("GeneralOptions", 0);
            if (node != null) {
                // readFrom runs on the object the constructor made, so the field keeps the same
                // reference and only its contents come from the node.
                this.generalOptions.readFrom(node);
            }
        }
        if (root != null) {
            // Worked case: a document with DiagramOptions but no GeneralOptions leaves
            // generalOptions as constructed and passes the DiagramOptions element to
            // diagramOptions.readFrom.
            XmlElement node = root.getChild("DiagramOptions", 0);
            if (node != null) {
                this.diagramOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("ProjectTreeOptions", 0);
            if (node != null) {
                this.projectTreeOptions.readFrom(node);
            }
        }
        if (root != null) {
            // The Java language configuration is looked up separately from the Java generator
            // group read later under JavaInstantGeneratorOptions.
            XmlElement node = root.getChild("JavaLanguageConfigOptions", 0);
            if (node != null) {
                this.javaLanguageConfigOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("InstantReverseOptions", 0);
            if (node != null) {
                this.instantReverseOptions.readFrom(node);
            }
        }
        if (root != null) {
            // Looked up as PHPInstantReverseOptions with capitals, matching the tag saveOptions
            // writes for this field.
            XmlElement node = root.getChild("PHPInstantReverseOptions", 0);
            if (node != null) {
                this.phpInstantReverseOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("StateTalmeZaOptions", 0);
            if (node != null) {
                this.stateTalmeZaOptions.readFrom(node);
            }
        }
        if (root != null) {
            // The shared generator group comes first; each per-language group below is looked up
            // under its own tag and is not filled from this one.
            XmlElement node = root.getChild("InstantGeneratorOptions", 0);
            if (node != null) {
                this.instantGeneratorOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("CSharpInstantGeneratorOptions", 0);
            if (node != null) {
                this.cSharpInstantGeneratorOptions.readFrom(node);
            }
        }
        if (root != null) {
            // The tag spells DotNET in capitals, as saveOptions does. The field's camel-case name
            // plays no part in the lookup.
            XmlElement node = root.getChild("VBDotNETInstantGeneratorOptions", 0);
            if (node != null) {
                this.vbDotNetInstantGeneratorOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("JavaInstantGeneratorOptions", 0);
            if (node != null) {
                this.javaInstantGeneratorOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("PHPInstantGeneratorOptions", 0);
            if (node != null) {
                this.phpInstantGeneratorOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("ActionScriptInstantGeneratorOptions", 0);
            if (node != null) {
                this.actionScriptInstantGeneratorOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("IDLInstantGeneratorOptions", 0);
            if (node != null) {
                this.idlInstantGeneratorOptions.readFrom(node);
            }
        }
        if (root != null) {
            // Looked up as CPPInstantGeneratorOptions. The C++ code-sync group is read much later
            // under CPPCodeSyncOptions, so the two never take each other's element.
            XmlElement node = root.getChild("CPPInstantGeneratorOptions", 0);
            if (node != null) {
                this.cppInstantGeneratorOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("DelphiInstantGeneratorOptions", 0);
            if (node != null) {
                this.delphiInstantGeneratorOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("PerlInstantGeneratorOptions", 0);
            if (node != null) {
                this.perlInstantGeneratorOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("ObjectiveCInstantGeneratorOptions", 0);
            if (node != null) {
                this.objectiveCInstantGeneratorOptions.readFrom(node);
            }
        }
        if (root != null) {
            // Fills the ProjectPreferences object that both getXsdInstantGeneratorOptions and
            // getProjectPreferences return.
            XmlElement node = root.getChild("XSDInstantGeneratorOptions", 0);
            if (node != null) {
                this.xsdInstantGeneratorOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("PythonInstantGeneratorOptions", 0);
            if (node != null) {
                this.pythonInstantGeneratorOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("Ada95InstantGeneratorOptions", 0);
            if (node != null) {
                this.ada95InstantGeneratorOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RubyInstantGeneratorOptions", 0);
            if (node != null) {
                this.rubyInstantGeneratorOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("ODLInstantGeneratorOptions", 0);
            if (node != null) {
                this.odlInstantGeneratorOptions.readFrom(node);
            }
        }
        if (root != null) {
            // The history lists start here. Each is read only if its Recent tag is present, so an
            // absent tag leaves that list as its constructor made it.
            XmlElement node = root.getChild("RecentNewDiagramTypes", 0);
            if (node != null) {
                this.recentNewDiagramTypes.readFrom(node);
            }
        }
        if (root != null) {
            // Worked case: a document holding only RecentProjects fills recentProjects and leaves
            // every other list and group at its defaults; applyPreferences still runs afterwards.
            XmlElement node = root.getChild("RecentProjects", 0);
            if (node != null) {
                this.recentProjects.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentImportXMI", 0);
            if (node != null) {
                this.recentImportXmi.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentExportXMI", 0);
            if (node != null) {
                this.recentExportXmi.readFrom(node);
            }
        }
        if (root != null) {
            // Looked up as RecentImportRational while the field is recentRationalImports. The tag,
            // not the field name, must match the save side.
            XmlElement node = root.getChild("RecentImportRational", 0);
            if (node != null) {
                this.recentRationalImports.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentImportRose", 0);
            if (node != null) {
                this.recentImportRose.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentSaveDirectory", 0);
            if (node != null) {
                this.recentSaveDirectory.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentExportDiagram", 0);
            if (node != null) {
                this.recentExportDiagram.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentPDFReport", 0);
            if (node != null) {
                this.recentPdfReport.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentHTMLReport", 0);
            if (node != null) {
                this.recentHtmlReport.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentWordReport", 0);
            if (node != null) {
                this.recentWordReport.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentInstantReverse", 0);
            if (node != null) {
                this.recentInstantReverse.readFrom(node);
            }
        }
        if (root != null) {
            // JDBC is written in capitals in this tag, unlike the field name.
            XmlElement node = root.getChild("RecentJDBCInstantReverse", 0);
            if (node != null) {
                this.recentJdbcInstantReverse.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentORMOutputPath", 0);
            if (node != null) {
                this.recentOrmOutputPath.readFrom(node);
            }
        }
        if (root != null) {
            // Uses DotNet in mixed case, while the driver history below uses DotNET. Each lookup
            // must keep its own spelling.
            XmlElement node = root.getChild("RecentDotNetFrameworkDirectory", 0);
            if (node != null) {
                this.recentDotNetFrameworkDirectory.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentGenerateDatabaseOutputPath", 0);
            if (node != null) {
                this.recentGenerateDatabaseOutputPath.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentLanguageFile", 0);
            if (node != null) {
                this.recentLanguageFile.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentJDBCDriver", 0);
            if (node != null) {
                this.recentJdbcDriver.readFrom(node);
            }
        }
        if (root != null) {
            // Capital DotNET here, matching the RecentDotNETDriver tag in saveOptions.
            XmlElement node = root.getChild("RecentDotNETDriver", 0);
            if (node != null) {
                this.recentDotNetDriver.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentProjectPublisherOutputDir", 0);
            if (node != null) {
                this.recentProjectPublisherOutputDir.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentUseCaseDescriptionImportDir", 0);
            if (node != null) {
                this.recentUseCaseDescriptionImportDir.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentImportXML", 0);
            if (node != null) {
                this.recentImportXml.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentExportXML", 0);
            if (node != null) {
                this.recentExportXml.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentImportERWin", 0);
            if (node != null) {
                this.recentImportErWin.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentImportPowerDesignerDataArchitect", 0);
            if (node != null) {
                this.recentImportPowerDesignerDataArchitect.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentImportTelelogicRhapsody", 0);
            if (node != null) {
                this.recentImportTelelogicRhapsody.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentImportEnterpriseArchitect", 0);
            if (node != null) {
                this.recentImportEnterpriseArchitect.readFrom(node);
            }
        }
        if (root != null) {
            // RecentImportArchi and RecentImportArchiMx are separate tags read into separate
            // lists.
            XmlElement node = root.getChild("RecentImportArchi", 0);
            if (node != null) {
                this.recentImportArchi.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentImportArchiMx", 0);
            if (node != null) {
                this.recentImportArchiMx.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentExportArchiMx", 0);
            if (node != null) {
                this.recentExportArchiMx.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentImportBizAgi", 0);
            if (node != null) {
                this.recentImportBizAgi.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentImportRSA", 0);
            if (node != null) {
                this.recentImportRsa.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentImportTelelogicSystemArchitect", 0);
            if (node != null) {
                this.recentImportTelelogicSystemArchitect.readFrom(node);
            }
        }
        if (root != null) {
            // Fills a RecentUseCaseMsWordHistory object; the tag ends in MSWord, with capitals.
            XmlElement node = root.getChild("RecentImportDordaRioFromMSWord", 0);
            if (node != null) {
                this.recentImportDordaRioFromMsWord.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentExportDordaRioFromMSWord", 0);
            if (node != null) {
                this.recentExportDordaRioFromMsWord.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentCodeSync", 0);
            if (node != null) {
                this.recentCodeSync.readFrom(node);
            }
        }
        if (root != null) {
            // Looked up with DDL in capitals.
            XmlElement node = root.getChild("RecentReversedDDL", 0);
            if (node != null) {
                this.recentReversedDdl.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentExportActiveDiagram", 0);
            if (node != null) {
                this.recentExportActiveDiagram.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentImportVisio", 0);
            if (node != null) {
                this.recentImportVisio.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentImportNetBeansUMLProject", 0);
            if (node != null) {
                this.recentImportNetBeansUmlProject.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentImportDNX", 0);
            if (node != null) {
                this.recentImportDnx.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentExportVELDEFEN", 0);
            if (node != null) {
                this.recentExportVeldefen.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentImportVisualUML", 0);
            if (node != null) {
                this.recentImportVisualUml.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentGlossaryGridRows", 0);
            if (node != null) {
                this.recentGlossaryGridRows.readFrom(node);
            }
        }
        if (root != null) {
            // The actor grid's FilterTextHistory is filled from RecentActorGridFilterText.
            XmlElement node = root.getChild("RecentActorGridFilterText", 0);
            if (node != null) {
                this.recentActorGridFilterText.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentUseCaseGridFilterText", 0);
            if (node != null) {
                this.recentUseCaseGridFilterText.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentRequirementGridFilterText", 0);
            if (node != null) {
                this.recentRequirementGridFilterText.readFrom(node);
            }
        }
        if (root != null) {
            // The glossary grid has two filter lists; this one reads filter text, and the next
            // block reads labels under a different tag.
            XmlElement node = root.getChild("RecentGlossaryGridFilterText", 0);
            if (node != null) {
                this.recentGlossaryGridFilterText.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentGlossaryGridFilterLabel", 0);
            if (node != null) {
                this.recentGlossaryGridFilterLabel.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentBusinessRuleGridFilterText", 0);
            if (node != null) {
                this.recentBusinessRuleGridFilterText.readFrom(node);
            }
        }
        if (root != null) {
            // Import and export of the default element formats are two lists; this reads the
            // import one.
            XmlElement node = root.getChild("RecentImportDefaultDiagramElementFormats", 0);
            if (node != null) {
                this.recentImportDefaultDiagramElementFormats.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentExportDefaultDiagramElementFormats", 0);
            if (node != null) {
                this.recentExportDefaultDiagramElementFormats.readFrom(node);
            }
        }
        if (root != null) {
            // XPDL and BPMN lists follow in import-then-export pairs, each pair under two
            // different tags.
            XmlElement node = root.getChild("RecentImportXPDL", 0);
            if (node != null) {
                this.recentImportXpdl.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentExportXPDL", 0);
            if (node != null) {
                this.recentExportXpdl.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentImportBPMN", 0);
            if (node != null) {
                this.recentImportBpmn.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentExportBPMN", 0);
            if (node != null) {
                this.recentExportBpmn.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentExportDecisionModelToMSWord", 0);
            if (node != null) {
                this.recentExportDecisionModelToMsWord.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentImportDecisionModelFromMSWord", 0);
            if (node != null) {
                this.recentImportDecisionModelFromMsWord.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentImportTextBasedSequenceDiagram", 0);
            if (node != null) {
                this.recentImportTextBasedSequenceDiagram.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RecentOpenLink", 0);
            if (node != null) {
                this.recentOpenLink.readFrom(node);
            }
        }
        if (root != null) {
            // Fills bpmnOptions, the object that getLayoutOptions also returns.
            XmlElement node = root.getChild("BPMNOptions", 0);
            if (node != null) {
                this.bpmnOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("RequirementDiagramOptions", 0);
            if (node != null) {
                this.requirementDiagramOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("BlockDefinitionDiagramOptions", 0);
            if (node != null) {
                this.blockDefinitionDiagramOptions.readFrom(node);
            }
        }
        if (root != null) {
            // Fills the object returned by getApplicationPersist, getStyleOptions and
            // getUserPreferences.
            XmlElement node = root.getChild("ApplicationPersist", 0);
            if (node != null) {
                this.applicationPersist.readFrom(node);
            }
        }
        if (root != null) {
            // Looked up as LastSelectedButtonPersis. Worked case: if saveOptions wrote a different
            // spelling, this call would return null on the next start and the button state would
            // start from its defaults.
            XmlElement node = root.getChild("LastSelectedButtonPersis", 0);
            if (node != null) {
                this.lastSelectedButtonPersist.readFrom(node);
            }
        }
        if (root != null) {
            // Fills the object shared by getUiOptions, getNavigatorOptions and getModuleSettings.
            XmlElement node = root.getChild("UIOptions", 0);
            if (node != null) {
                this.uiOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("AnimacianOptions", 0);
            if (node != null) {
                this.animacianOptions.readFrom(node);
            }
        }
        if (root != null) {
            // Fills the object behind getSimulacianOptions, getDiagramPreferences and
            // getCurrencySettings.
            XmlElement node = root.getChild("SimulacianOptions", 0);
            if (node != null) {
                this.simulacianOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("ORMOptions", 0);
            if (node != null) {
                this.ormOptions.readFrom(node);
            }
        }
        if (root != null) {
            // Fills the object that getLanguages also returns.
            XmlElement node = root.getChild("DataTypeOptions", 0);
            if (node != null) {
                this.dataTypeOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("WarningOptions", 0);
            if (node != null) {
                this.warningOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("ZalveVelOptions", 0);
            if (node != null) {
                this.zalveVelOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("UserPathOptions", 0);
            if (node != null) {
                this.userPathOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("OpenFileOptions", 0);
            if (node != null) {
                this.openFileOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("OfficeExchangeOptions", 0);
            if (node != null) {
                this.officeExchangeOptions.readFrom(node);
            }
        }
        if (root != null) {
            // The three report groups are read under HTMLReportOptions, PDFReportOptions and
            // WordReportOptions, each into its own type.
            XmlElement node = root.getChild("HTMLReportOptions", 0);
            if (node != null) {
                this.htmlReportOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("PDFReportOptions", 0);
            if (node != null) {
                this.pdfReportOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("PropertyPaneOptions", 0);
            if (node != null) {
                this.propertyPaneOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("WordReportOptions", 0);
            if (node != null) {
                this.wordReportOptions.readFrom(node);
            }
        }
        if (root != null) {
            // CodeSyncOptions and CPPCodeSyncOptions are read into two different objects of two
            // different types.
            XmlElement node = root.getChild("CodeSyncOptions", 0);
            if (node != null) {
                this.codeSyncOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("CPPCodeSyncOptions", 0);
            if (node != null) {
                this.cppCodeSyncOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("SpellCheckingOptions", 0);
            if (node != null) {
                this.spellCheckingOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("TeamworkOptions", 0);
            if (node != null) {
                this.teamworkOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("VisualDiffOptions", 0);
            if (node != null) {
                this.visualDiffOptions.readFrom(node);
            }
        }
        if (root != null) {
            // IntegrationPersistOptions is read apart from the four integration groups that
            // follow.
            XmlElement node = root.getChild("IntegrationPersistOptions", 0);
            if (node != null) {
                this.integrationPersistOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("EclipseIntegrationOptions", 0);
            if (node != null) {
                this.eclipseIntegrationOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("IntelliJIDEAIntegrationOptions", 0);
            if (node != null) {
                this.intelliJIdeaIntegrationOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("NetBeansIntegrationOptions", 0);
            if (node != null) {
                this.netBeansIntegrationOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("VisualStudioIntegrationOptions", 0);
            if (node != null) {
                this.visualStudioIntegrationOptions.readFrom(node);
            }
        }
        if (root != null) {
            // The eleven layout groups are read in the same order as their fields; order does not
            // matter for lookup by tag.
            XmlElement node = root.getChild("BalloonTreeLayoutSettingModel", 0);
            if (node != null) {
                this.balloonTreeLayoutSettingModel.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("CircularLayoutSettingModel", 0);
            if (node != null) {
                this.circularLayoutSettingModel.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("ClassicOrganicLayoutSettingModel", 0);
            if (node != null) {
                this.classicOrganicLayoutSettingModel.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("CompactTreeLayoutSettingModel", 0);
            if (node != null) {
                this.compactTreeLayoutSettingModel.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("DirectedTreeLayoutSettingModel", 0);
            if (node != null) {
                this.directedTreeLayoutSettingModel.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("HierarchicGroupLayoutSettingModel", 0);
            if (node != null) {
                this.hierarchicGroupLayoutSettingModel.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("HorizontalVerticalTreeLayoutSettingModel", 0);
            if (node != null) {
                this.horizontalVerticalTreeLayoutSettingModel.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("OrganicEdgeLayoutSettingModel", 0);
            if (node != null) {
                this.organicEdgeLayoutSettingModel.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("OrthogonalEdgeLayoutSettingModel", 0);
            if (node != null) {
                this.orthogonalEdgeLayoutSettingModel.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("OrthogonalGroupLayoutSettingModel", 0);
            if (node != null) {
                this.orthogonalGroupLayoutSettingModel.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("SmartOrganicLayoutSettingModel", 0);
            if (node != null) {
                this.smartOrganicLayoutSettingModel.readFrom(node);
            }
        }
        if (root != null) {
            // The two connection groups are read from A3PlatformOptions and WorkflowmaticOptions
            // into their own types.
            XmlElement node = root.getChild("A3PlatformOptions", 0);
            if (node != null) {
                this.a3PlatformOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("WorkflowmaticOptions", 0);
            if (node != null) {
                this.workflowmaticOptions.readFrom(node);
            }
        }
        if (root != null) {
            // Fills the XmiSettings object from ImportExportOptions.
            XmlElement node = root.getChild("ImportExportOptions", 0);
            if (node != null) {
                this.importExportOptions.readFrom(node);
            }
        }
        if (root != null) {
            // Looked up as ModelQualityOption, singular.
            XmlElement node = root.getChild("ModelQualityOption", 0);
            if (node != null) {
                this.modelQualityOption.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("HibPersonalSettingOption", 0);
            if (node != null) {
                this.hibPersonalSettingOption.readFrom(node);
            }
        }
        if (root != null) {
            // The nine kind groups follow, each with its own tag and object; reading ClassOptions
            // fills classOptions only.
            XmlElement node = root.getChild("ClassOptions", 0);
            if (node != null) {
                this.classOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("AttributeOptions", 0);
            if (node != null) {
                this.attributeOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("OperationOptions", 0);
            if (node != null) {
                this.operationOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("ParameterOptions", 0);
            if (node != null) {
                this.parameterOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("PackageOptions", 0);
            if (node != null) {
                this.packageOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("InterfaceOptions", 0);
            if (node != null) {
                this.interfaceOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("EnumerationOptions", 0);
            if (node != null) {
                this.enumerationOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("AssociationOptions", 0);
            if (node != null) {
                this.associationOptions.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("ComponentOptions", 0);
            if (node != null) {
                this.componentOptions.readFrom(node);
            }
        }
        if (root != null) {
            // The five settings groups follow, each read under the tag named after its type.
            XmlElement node = root.getChild("HistorySettings", 0);
            if (node != null) {
                this.historySettings.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("WorkspaceSettings", 0);
            if (node != null) {
                this.workspaceSettings.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("NotificationSettings", 0);
            if (node != null) {
                this.notificationSettings.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("TemplateSettings", 0);
            if (node != null) {
                this.templateSettings.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("ExportSettings", 0);
            if (node != null) {
                this.exportSettings.readFrom(node);
            }
        }
        if (root != null) {
            // The three reuse lists are read last, each from its own tag into its own ReuseList.
            XmlElement node = root.getChild("ClassReuse", 0);
            if (node != null) {
                this.classReuse.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("InterfaceReuse", 0);
            if (node != null) {
                this.interfaceReuse.readFrom(node);
            }
        }
        if (root != null) {
            XmlElement node = root.getChild("PackageReuse", 0);
            if (node != null) {
                this.packageReuse.readFrom(node);
            }
        }
        // Runs after every read above and receives this registry before instance is assigned, so
        // code it calls must use the argument rather than getInstance. An unchecked exception here
        // or in any readFrom escapes the constructor during class initialization: the JVM reports
        // ExceptionInInitializerError on that first access and NoClassDefFoundError on later ones,
        // and no registry exists.
        directories.applyPreferences(this);
    }

    // Writes every option group into a fresh document and stores it.
    public void saveOptions() {
        // saveOptions gets its own WorkspaceManager. The document it builds is the one returned by
        // createDefaultPreferences below.
        WorkspaceManager directories = new WorkspaceManager();
        // Unlike loadOptions, this method does not test root for null; a null return would throw
        // NullPointerException at the first addChild, before anything is saved. The document read
        // at start-up was local to loadOptions, so nothing from it is reused here.
        XmlElement root = directories.createDefaultPreferences();
        // Each call in this method uses a different tag, so this method adds one element per
        // group, 145 in all.
        XmlElement generalNode = root.addChild("GeneralOptions");
        // writeTo receives the element just created for this call, so each group writes into its
        // own new node under root.
        this.generalOptions.writeTo(generalNode);
        XmlElement diagramNode = root.addChild("DiagramOptions");
        this.diagramOptions.writeTo(diagramNode);
        XmlElement projectTreeNode = root.addChild("ProjectTreeOptions");
        this.projectTreeOptions.writeTo(projectTreeNode);
        // Written under JavaLanguageConfigOptions, the tag loadOptions looks up for this field.
        XmlElement javaLanguageConfigNode = root.addChild("JavaLanguageConfigOptions");
        this.javaLanguageConfigOptions.writeTo(javaLanguageConfigNode);
        XmlElement instantReverseNode = root.addChild("InstantReverseOptions");
        this.instantReverseOptions.writeTo(instantReverseNode);
        // The PHPInstantReverseOptions spelling must match the loadOptions lookup exactly, or the
        // next start keeps this group at its defaults.
        XmlElement phpInstantReverseNode = root.addChild("PHPInstantReverseOptions");
        this.phpInstantReverseOptions.writeTo(phpInstantReverseNode);
        XmlElement stateTalmeZaNode = root.addChild("StateTalmeZaOptions");
        this.stateTalmeZaOptions.writeTo(stateTalmeZaNode);
        XmlElement instantGeneratorNode = root.addChild("InstantGeneratorOptions");
        this.instantGeneratorOptions.writeTo(instantGeneratorNode);
        XmlElement csharpInstantGeneratorNode = root.addChild("CSharpInstantGeneratorOptions");
        this.cSharpInstantGeneratorOptions.writeTo(csharpInstantGeneratorNode);
        // Same VBDotNETInstantGeneratorOptions spelling as in loadOptions. Changing only one side
        // would make the next start miss the stored values.
        XmlElement vbDotNetInstantGeneratorNode = root.addChild("VBDotNETInstantGeneratorOptions");
        this.vbDotNetInstantGeneratorOptions.writeTo(vbDotNetInstantGeneratorNode);
        XmlElement javaInstantGeneratorNode = root.addChild("JavaInstantGeneratorOptions");
        this.javaInstantGeneratorOptions.writeTo(javaInstantGeneratorNode);
        XmlElement phpInstantGeneratorNode = root.addChild("PHPInstantGeneratorOptions");
        this.phpInstantGeneratorOptions.writeTo(phpInstantGeneratorNode);
        XmlElement actionScriptInstantGeneratorNode = root.addChild("ActionScriptInstantGeneratorOptions");
        this.actionScriptInstantGeneratorOptions.writeTo(actionScriptInstantGeneratorNode);
        XmlElement idlInstantGeneratorNode = root.addChild("IDLInstantGeneratorOptions");
        this.idlInstantGeneratorOptions.writeTo(idlInstantGeneratorNode);
        // CPPInstantGeneratorOptions here, distinct from the CPPCodeSyncOptions element written
        // later.
        XmlElement cppInstantGeneratorNode = root.addChild("CPPInstantGeneratorOptions");
        this.cppInstantGeneratorOptions.writeTo(cppInstantGeneratorNode);
        XmlElement delphiInstantGeneratorNode = root.addChild("DelphiInstantGeneratorOptions");
        this.delphiInstantGeneratorOptions.writeTo(delphiInstantGeneratorNode);
        XmlElement perlInstantGeneratorNode = root.addChild("PerlInstantGeneratorOptions");
        this.perlInstantGeneratorOptions.writeTo(perlInstantGeneratorNode);
        XmlElement objectiveCInstantGeneratorNode = root.addChild("ObjectiveCInstantGeneratorOptions");
        this.objectiveCInstantGeneratorOptions.writeTo(objectiveCInstantGeneratorNode);
        // The ProjectPreferences object behind getProjectPreferences is written here, under
        // XSDInstantGeneratorOptions.
        XmlElement xsdInstantGeneratorNode = root.addChild("XSDInstantGeneratorOptions");
        this.xsdInstantGeneratorOptions.writeTo(xsdInstantGeneratorNode);
        XmlElement pythonInstantGeneratorNode = root.addChild("PythonInstantGeneratorOptions");
        this.pythonInstantGeneratorOptions.writeTo(pythonInstantGeneratorNode);
        XmlElement ada95InstantGeneratorNode = root.addChild("Ada95InstantGeneratorOptions");
        this.ada95InstantGeneratorOptions.writeTo(ada95InstantGeneratorNode);
        XmlElement rubyInstantGeneratorNode = root.addChild("RubyInstantGeneratorOptions");
        this.rubyInstantGeneratorOptions.writeTo(rubyInstantGeneratorNode);
        XmlElement odlInstantGeneratorNode = root.addChild("ODLInstantGeneratorOptions");
        this.odlInstantGeneratorOptions.writeTo(odlInstantGeneratorNode);
        // The history lists are written in full each time; an empty list still gets its element.
        XmlElement recentNewDiagramTypesNode = root.addChild("RecentNewDiagramTypes");
        this.recentNewDiagramTypes.writeTo(recentNewDiagramTypesNode);
        XmlElement recentProjectsNode = root.addChild("RecentProjects");
        this.recentProjects.writeTo(recentProjectsNode);
        XmlElement recentImportXmiNode = root.addChild("RecentImportXMI");
        this.recentImportXmi.writeTo(recentImportXmiNode);
        XmlElement recentExportXmiNode = root.addChild("RecentExportXMI");
        this.recentExportXmi.writeTo(recentExportXmiNode);
        // Written as RecentImportRational, the same tag loadOptions reads for
        // recentRationalImports.
        XmlElement recentRationalImportsNode = root.addChild("RecentImportRational");
        this.recentRationalImports.writeTo(recentRationalImportsNode);
        XmlElement recentImportRoseNode = root.addChild("RecentImportRose");
        this.recentImportRose.writeTo(recentImportRoseNode);
        XmlElement recentSaveDirectoryNode = root.addChild("RecentSaveDirectory");
        this.recentSaveDirectory.writeTo(recentSaveDirectoryNode);
        XmlElement recentExportDiagramNode = root.addChild("RecentExportDiagram");
        this.recentExportDiagram.writeTo(recentExportDiagramNode);
        XmlElement recentPdfReportNode = root.addChild("RecentPDFReport");
        this.recentPdfReport.writeTo(recentPdfReportNode);
        XmlElement recentHtmlReportNode = root.addChild("RecentHTMLReport");
        this.recentHtmlReport.writeTo(recentHtmlReportNode);
        XmlElement recentWordReportNode = root.addChild("RecentWordReport");
        this.recentWordReport.writeTo(recentWordReportNode);
        XmlElement recentInstantReverseNode = root.addChild("RecentInstantReverse");
        this.recentInstantReverse.writeTo(recentInstantReverseNode);
        XmlElement recentJdbcInstantReverseNode = root.addChild("RecentJDBCInstantReverse");
        this.recentJdbcInstantReverse.writeTo(recentJdbcInstantReverseNode);
        XmlElement recentOrmOutputPathNode = root.addChild("RecentORMOutputPath");
        this.recentOrmOutputPath.writeTo(recentOrmOutputPathNode);
        // Mixed-case DotNet here, unlike the DotNET in the driver tag below; both must match their
        // loadOptions counterparts.
        XmlElement recentDotNetFrameworkDirectoryNode = root.addChild("RecentDotNetFrameworkDirectory");
        this.recentDotNetFrameworkDirectory.writeTo(recentDotNetFrameworkDirectoryNode);
        XmlElement recentGenerateDatabaseOutputPathNode = root.addChild("RecentGenerateDatabaseOutputPath");
        this.recentGenerateDatabaseOutputPath.writeTo(recentGenerateDatabaseOutputPathNode);
        XmlElement recentLanguageFileNode = root.addChild("RecentLanguageFile");
        this.recentLanguageFile.writeTo(recentLanguageFileNode);
        XmlElement recentJdbcDriverNode = root.addChild("RecentJDBCDriver");
        this.recentJdbcDriver.writeTo(recentJdbcDriverNode);
        // Capital DotNET, as loadOptions expects for this list.
        XmlElement recentDotNetDriverNode = root.addChild("RecentDotNETDriver");
        this.recentDotNetDriver.writeTo(recentDotNetDriverNode);
        XmlElement recentProjectPublisherOutputDirNode = root.addChild("RecentProjectPublisherOutputDir");
        this.recentProjectPublisherOutputDir.writeTo(recentProjectPublisherOutputDirNode);
        XmlElement recentUseCaseDescriptionImportDirNode = root.addChild("RecentUseCaseDescriptionImportDir");
        this.recentUseCaseDescriptionImportDir.writeTo(recentUseCaseDescriptionImportDirNode);
        XmlElement recentImportXmlNode = root.addChild("RecentImportXML");
        this.recentImportXml.writeTo(recentImportXmlNode);
        XmlElement recentExportXmlNode = root.addChild("RecentExportXML");
        this.recentExportXml.writeTo(recentExportXmlNode);
        XmlElement recentImportErWinNode = root.addChild("RecentImportERWin");
        this.recentImportErWin.writeTo(recentImportErWinNode);
        // The node variable is named more briefly than the tag; only the tag string counts for
        // loading.
        XmlElement recentImportPowerDesignerNode = root.addChild("RecentImportPowerDesignerDataArchitect");
        this.recentImportPowerDesignerDataArchitect.writeTo(recentImportPowerDesignerNode);
        XmlElement recentImportTelelogicRhapsodyNode = root.addChild("RecentImportTelelogicRhapsody");
        this.recentImportTelelogicRhapsody.writeTo(recentImportTelelogicRhapsodyNode);
        XmlElement recentImportEnterpriseArchitectNode = root.addChild("RecentImportEnterpriseArchitect");
        this.recentImportEnterpriseArchitect.writeTo(recentImportEnterpriseArchitectNode);
        // RecentImportArchi and RecentImportArchiMx are written as two separate elements from two
        // separate lists.
        XmlElement recentImportArchiNode = root.addChild("RecentImportArchi");
        this.recentImportArchi.writeTo(recentImportArchiNode);
        XmlElement recentImportArchiMxNode = root.addChild("RecentImportArchiMx");
        this.recentImportArchiMx.writeTo(recentImportArchiMxNode);
        XmlElement recentExportArchiMxNode = root.addChild("RecentExportArchiMx");
        this.recentExportArchiMx.writeTo(recentExportArchiMxNode);
        XmlElement recentImportBizAgiNode = root.addChild("RecentImportBizAgi");
        this.recentImportBizAgi.writeTo(recentImportBizAgiNode);
        XmlElement recentImportRsaNode = root.addChild("RecentImportRSA");
        this.recentImportRsa.writeTo(recentImportRsaNode);
        XmlElement recentImportTelelogicSystemArchitectNode = root.addChild("RecentImportTelelogicSystemArchitect");
        this.recentImportTelelogicSystemArchitect.writeTo(recentImportTelelogicSystemArchitectNode);
        // The RecentUseCaseMsWordHistory object is written under RecentImportDordaRioFromMSWord.
        XmlElement recentImportDordaRioFromMsWordNode = root.addChild("RecentImportDordaRioFromMSWord");
        this.recentImportDordaRioFromMsWord.writeTo(recentImportDordaRioFromMsWordNode);
        XmlElement recentExportDordaRioFromMsWordNode = root.addChild("RecentExportDordaRioFromMSWord");
        this.recentExportDordaRioFromMsWord.writeTo(recentExportDordaRioFromMsWordNode);
        XmlElement recentCodeSyncNode = root.addChild("RecentCodeSync");
        this.recentCodeSync.writeTo(recentCodeSyncNode);
        XmlElement recentReversedDdlNode = root.addChild("RecentReversedDDL");
        this.recentReversedDdl.writeTo(recentReversedDdlNode);
        XmlElement recentExportActiveDiagramNode = root.addChild("RecentExportActiveDiagram");
        this.recentExportActiveDiagram.writeTo(recentExportActiveDiagramNode);
        XmlElement recentImportVisioNode = root.addChild("RecentImportVisio");
        this.recentImportVisio.writeTo(recentImportVisioNode);
        XmlElement recentImportNetBeansUmlProjectNode = root.addChild("RecentImportNetBeansUMLProject");
        this.recentImportNetBeansUmlProject.writeTo(recentImportNetBeansUmlProjectNode);
        XmlElement recentImportDnxNode = root.addChild("RecentImportDNX");
        this.recentImportDnx.writeTo(recentImportDnxNode);
        XmlElement recentExportVeldefenNode = root.addChild("RecentExportVELDEFEN");
        this.recentExportVeldefen.writeTo(recentExportVeldefenNode);
        XmlElement recentImportVisualUmlNode = root.addChild("RecentImportVisualUML");
        this.recentImportVisualUml.writeTo(recentImportVisualUmlNode);
        XmlElement recentGlossaryGridRowsNode = root.addChild("RecentGlossaryGridRows");
        this.recentGlossaryGridRows.writeTo(recentGlossaryGridRowsNode);
        // The actor grid's FilterTextHistory goes under RecentActorGridFilterText.
        XmlElement recentActorGridFilterTextNode = root.addChild("RecentActorGridFilterText");
        this.recentActorGridFilterText.writeTo(recentActorGridFilterTextNode);
        XmlElement recentUseCaseGridFilterTextNode = root.addChild("RecentUseCaseGridFilterText");
        this.recentUseCaseGridFilterText.writeTo(recentUseCaseGridFilterTextNode);
        XmlElement recentRequirementGridFilterTextNode = root.addChild("RecentRequirementGridFilterText");
        this.recentRequirementGridFilterText.writeTo(recentRequirementGridFilterTextNode);
        // Glossary filter text and labels go into two elements, so each list is restored only from
        // its own.
        XmlElement recentGlossaryGridFilterTextNode = root.addChild("RecentGlossaryGridFilterText");
        this.recentGlossaryGridFilterText.writeTo(recentGlossaryGridFilterTextNode);
        XmlElement recentGlossaryGridFilterLabelNode = root.addChild("RecentGlossaryGridFilterLabel");
        this.recentGlossaryGridFilterLabel.writeTo(recentGlossaryGridFilterLabelNode);
        XmlElement recentBusinessRuleGridFilterTextNode = root.addChild("RecentBusinessRuleGridFilterText");
        this.recentBusinessRuleGridFilterText.writeTo(recentBusinessRuleGridFilterTextNode);
        XmlElement recentImportDefaultDiagramElementFormatsNode = root.addChild("RecentImportDefaultDiagramElementFormats");
        this.recentImportDefaultDiagramElementFormats.writeTo(recentImportDefaultDiagramElementFormatsNode);
        XmlElement recentExportDefaultDiagramElementFormatsNode = root.addChild("RecentExportDefaultDiagramElementFormats");
        this.recentExportDefaultDiagramElementFormats.writeTo(recentExportDefaultDiagramElementFormatsNode);
        XmlElement recentImportXpdlNode = root.addChild("RecentImportXPDL");
        this.recentImportXpdl.writeTo(recentImportXpdlNode);
        XmlElement recentExportXpdlNode = root.addChild("RecentExportXPDL");
        this.recentExportXpdl.writeTo(recentExportXpdlNode);
        XmlElement recentImportBpmnNode = root.addChild("RecentImportBPMN");
        this.recentImportBpmn.writeTo(recentImportBpmnNode);
        XmlElement recentExportBpmnNode = root.addChild("RecentExportBPMN");
        this.recentExportBpmn.writeTo(recentExportBpmnNode);
        XmlElement recentExportDecisionModelToMsWordNode = root.addChild("RecentExportDecisionModelToMSWord");
        this.recentExportDecisionModelToMsWord.writeTo(recentExportDecisionModelToMsWordNode);
        XmlElement recentImportDecisionModelFromMsWordNode = root.addChild("RecentImportDecisionModelFromMSWord");
        this.recentImportDecisionModelFromMsWord.writeTo(recentImportDecisionModelFromMsWordNode);
        XmlElement recentImportTextBasedSequenceDiagramNode = root.addChild("RecentImportTextBasedSequenceDiagram");
        this.recentImportTextBasedSequenceDiagram.writeTo(recentImportTextBasedSequenceDiagramNode);
        XmlElement recentOpenLinkNode = root.addChild("RecentOpenLink");
        this.recentOpenLink.writeTo(recentOpenLinkNode);
        // The BPMNOptions element carries whatever was set through getLayoutOptions too.
        XmlElement bpmnOptionsNode = root.addChild("BPMNOptions");
        this.bpmnOptions.writeTo(bpmnOptionsNode);
        XmlElement requirementDiagramOptionsNode = root.addChild("RequirementDiagramOptions");
        this.requirementDiagramOptions.writeTo(requirementDiagramOptionsNode);
        XmlElement blockDefinitionDiagramOptionsNode = root.addChild("BlockDefinitionDiagramOptions");
        this.blockDefinitionDiagramOptions.writeTo(blockDefinitionDiagramOptionsNode);
        // One element holds everything set through getApplicationPersist, getStyleOptions and
        // getUserPreferences.
        XmlElement applicationPersistNode = root.addChild("ApplicationPersist");
        this.applicationPersist.writeTo(applicationPersistNode);
        // Worked case: if this were written as LastSelectedButtonPersist, the lookup for
        // LastSelectedButtonPersis in loadOptions would return null, and lastSelectedButtonPersist
        // would start from its defaults.
        XmlElement lastSelectedButtonPersistNode = root.addChild("LastSelectedButtonPersis");
        this.lastSelectedButtonPersist.writeTo(lastSelectedButtonPersistNode);
        // Navigator and module settings are saved here as part of UIOptions.
        XmlElement uiOptionsNode = root.addChild("UIOptions");
        this.uiOptions.writeTo(uiOptionsNode);
        XmlElement animacianOptionsNode = root.addChild("AnimacianOptions");
        this.animacianOptions.writeTo(animacianOptionsNode);
        // The currencies set through getCurrencySettings are saved here, under SimulacianOptions.
        XmlElement simulacianOptionsNode = root.addChild("SimulacianOptions");
        this.simulacianOptions.writeTo(simulacianOptionsNode);
        XmlElement ormOptionsNode = root.addChild("ORMOptions");
        this.ormOptions.writeTo(ormOptionsNode);
        // Language definitions set through getLanguages are saved here.
        XmlElement dataTypeOptionsNode = root.addChild("DataTypeOptions");
        this.dataTypeOptions.writeTo(dataTypeOptionsNode);
        XmlElement warningOptionsNode = root.addChild("WarningOptions");
        this.warningOptions.writeTo(warningOptionsNode);
        XmlElement zalveVelOptionsNode = root.addChild("ZalveVelOptions");
        this.zalveVelOptions.writeTo(zalveVelOptionsNode);
        XmlElement userPathOptionsNode = root.addChild("UserPathOptions");
        this.userPathOptions.writeTo(userPathOptionsNode);
        XmlElement openFileOptionsNode = root.addChild("OpenFileOptions");
        this.openFileOptions.writeTo(openFileOptionsNode);
        XmlElement officeExchangeOptionsNode = root.addChild("OfficeExchangeOptions");
        this.officeExchangeOptions.writeTo(officeExchangeOptionsNode);
        // The three report groups are written in the same order loadOptions reads them.
        XmlElement htmlReportOptionsNode = root.addChild("HTMLReportOptions");
        this.htmlReportOptions.writeTo(htmlReportOptionsNode);
        XmlElement pdfReportOptionsNode = root.addChild("PDFReportOptions");
        this.pdfReportOptions.writeTo(pdfReportOptionsNode);
        XmlElement propertyPaneOptionsNode = root.addChild("PropertyPaneOptions");
        this.propertyPaneOptions.writeTo(propertyPaneOptionsNode);
        XmlElement wordReportOptionsNode = root.addChild("WordReportOptions");
        this.wordReportOptions.writeTo(wordReportOptionsNode);
        // CodeSyncOptions and CPPCodeSyncOptions are written from two different objects.
        XmlElement codeSyncOptionsNode = root.addChild("CodeSyncOptions");
        this.codeSyncOptions.writeTo(codeSyncOptionsNode);
        XmlElement cppCodeSyncOptionsNode = root.addChild("CPPCodeSyncOptions");
        this.cppCodeSyncOptions.writeTo(cppCodeSyncOptionsNode);
        XmlElement spellCheckingOptionsNode = root.addChild("SpellCheckingOptions");
        this.spellCheckingOptions.writeTo(spellCheckingOptionsNode);
        XmlElement teamworkOptionsNode = root.addChild("TeamworkOptions");
        this.teamworkOptions.writeTo(teamworkOptionsNode);
        XmlElement visualDiffOptionsNode = root.addChild("VisualDiffOptions");
        this.visualDiffOptions.writeTo(visualDiffOptionsNode);
        XmlElement integrationPersistOptionsNode = root.addChild("IntegrationPersistOptions");
        this.integrationPersistOptions.writeTo(integrationPersistOptionsNode);
        XmlElement eclipseIntegrationOptionsNode = root.addChild("EclipseIntegrationOptions");
        this.eclipseIntegrationOptions.writeTo(eclipseIntegrationOptionsNode);
        XmlElement intelliJIdeaIntegrationOptionsNode = root.addChild("IntelliJIDEAIntegrationOptions");
        this.intelliJIdeaIntegrationOptions.writeTo(intelliJIdeaIntegrationOptionsNode);
        XmlElement netBeansIntegrationOptionsNode = root.addChild("NetBeansIntegrationOptions");
        this.netBeansIntegrationOptions.writeTo(netBeansIntegrationOptionsNode);
        XmlElement visualStudioIntegrationOptionsNode = root.addChild("VisualStudioIntegrationOptions");
        this.visualStudioIntegrationOptions.writeTo(visualStudioIntegrationOptionsNode);
        // The eleven layout groups are written under the same tags loadOptions reads.
        XmlElement balloonTreeLayoutSettingModelNode = root.addChild("BalloonTreeLayoutSettingModel");
        this.balloonTreeLayoutSettingModel.writeTo(balloonTreeLayoutSettingModelNode);
        XmlElement circularLayoutSettingModelNode = root.addChild("CircularLayoutSettingModel");
        this.circularLayoutSettingModel.writeTo(circularLayoutSettingModelNode);
        XmlElement classicOrganicLayoutSettingModelNode = root.addChild("ClassicOrganicLayoutSettingModel");
        this.classicOrganicLayoutSettingModel.writeTo(classicOrganicLayoutSettingModelNode);
        XmlElement compactTreeLayoutSettingModelNode = root.addChild("CompactTreeLayoutSettingModel");
        this.compactTreeLayoutSettingModel.writeTo(compactTreeLayoutSettingModelNode);
        XmlElement directedTreeLayoutSettingModelNode = root.addChild("DirectedTreeLayoutSettingModel");
        this.directedTreeLayoutSettingModel.writeTo(directedTreeLayoutSettingModelNode);
        XmlElement hierarchicGroupLayoutSettingModelNode = root.addChild("HierarchicGroupLayoutSettingModel");
        this.hierarchicGroupLayoutSettingModel.writeTo(hierarchicGroupLayoutSettingModelNode);
        XmlElement horizontalVerticalTreeLayoutSettingModelNode = root.addChild("HorizontalVerticalTreeLayoutSettingModel");
        this.horizontalVerticalTreeLayoutSettingModel.writeTo(horizontalVerticalTreeLayoutSettingModelNode);
        XmlElement organicEdgeLayoutSettingModelNode = root.addChild("OrganicEdgeLayoutSettingModel");
        this.organicEdgeLayoutSettingModel.writeTo(organicEdgeLayoutSettingModelNode);
        XmlElement orthogonalEdgeLayoutSettingModelNode = root.addChild("OrthogonalEdgeLayoutSettingModel");
        this.orthogonalEdgeLayoutSettingModel.writeTo(orthogonalEdgeLayoutSettingModelNode);
        XmlElement orthogonalGroupLayoutSettingModelNode = root.addChild("OrthogonalGroupLayoutSettingModel");
        this.orthogonalGroupLayoutSettingModel.writeTo(orthogonalGroupLayoutSettingModelNode);
        XmlElement smartOrganicLayoutSettingModelNode = root.addChild("SmartOrganicLayoutSettingModel");
        this.smartOrganicLayoutSettingModel.writeTo(smartOrganicLayoutSettingModelNode);
        XmlElement a3PlatformOptionsNode = root.addChild("A3PlatformOptions");
        this.a3PlatformOptions.writeTo(a3PlatformOptionsNode);
        XmlElement workflowmaticOptionsNode = root.addChild("WorkflowmaticOptions");
        this.workflowmaticOptions.writeTo(workflowmaticOptionsNode);
        // The XmiSettings object is written under ImportExportOptions.
        XmlElement importExportOptionsNode = root.addChild("ImportExportOptions");
        this.importExportOptions.writeTo(importExportOptionsNode);
        // ModelQualityOption, singular, matching loadOptions.
        XmlElement modelQualityOptionNode = root.addChild("ModelQualityOption");
        this.modelQualityOption.writeTo(modelQualityOptionNode);
        XmlElement hibPersonalSettingOptionNode = root.addChild("HibPersonalSettingOption");
        this.hibPersonalSettingOption.writeTo(hibPersonalSettingOptionNode);
        // The nine kind groups are written one per tag. Swapping two tags here would cross their
        // settings on the next start.
        XmlElement classOptionsNode = root.addChild("ClassOptions");
        this.classOptions.writeTo(classOptionsNode);
        XmlElement attributeOptionsNode = root.addChild("AttributeOptions");
        this.attributeOptions.writeTo(attributeOptionsNode);
        XmlElement operationOptionsNode = root.addChild("OperationOptions");
        this.operationOptions.writeTo(operationOptionsNode);
        XmlElement parameterOptionsNode = root.addChild("ParameterOptions");
        this.parameterOptions.writeTo(parameterOptionsNode);
        XmlElement packageOptionsNode = root.addChild("PackageOptions");
        this.packageOptions.writeTo(packageOptionsNode);
        XmlElement interfaceOptionsNode = root.addChild("InterfaceOptions");
        this.interfaceOptions.writeTo(interfaceOptionsNode);
        XmlElement enumerationOptionsNode = root.addChild("EnumerationOptions");
        this.enumerationOptions.writeTo(enumerationOptionsNode);
        XmlElement associationOptionsNode = root.addChild("AssociationOptions");
        this.associationOptions.writeTo(associationOptionsNode);
        XmlElement componentOptionsNode = root.addChild("ComponentOptions");
        this.componentOptions.writeTo(componentOptionsNode);
        // The five settings groups are written under tags named after their types.
        XmlElement historySettingsNode = root.addChild("HistorySettings");
        this.historySettings.writeTo(historySettingsNode);
        XmlElement workspaceSettingsNode = root.addChild("WorkspaceSettings");
        this.workspaceSettings.writeTo(workspaceSettingsNode);
        XmlElement notificationSettingsNode = root.addChild("NotificationSettings");
        this.notificationSettings.writeTo(notificationSettingsNode);
        XmlElement templateSettingsNode = root.addChild("TemplateSettings");
        this.templateSettings.writeTo(templateSettingsNode);
        XmlElement exportSettingsNode = root.addChild("ExportSettings");
        this.exportSettings.writeTo(exportSettingsNode);
        // The reuse lists are written last. Their tags are the only thing that tells the three
        // ReuseList elements apart when they are read back.
        XmlElement classReuseNode = root.addChild("ClassReuse");
        this.classReuse.writeTo(classReuseNode);
        XmlElement interfaceReuseNode = root.addChild("InterfaceReuse");
        this.interfaceReuse.writeTo(interfaceReuseNode);
        XmlElement packageReuseNode = root.addChild("PackageReuse");
        this.packageReuse.writeTo(packageReuseNode);
        // Reached only when every writeTo above has returned. An exception in any of them skips
        // this line, so this call requests no save. The root built above is not passed here; this
        // manager object is the only link between the two in this method.
        directories.savePreferences();
    }
}
