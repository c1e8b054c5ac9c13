package app.preferences;

import app.base2.XmlBoundBean;
import app.diagram7.FlaggedNameSet;
import app.diagram7.KeyValueStore;
import app.diagram7.LayoutSettings;
import app.diagram7.LevelConfig;
import app.diagram7.ModelTypeDefaults;
import app.diagram7.NamedItem;
import app.diagram7.PlainNameSet;
import app.diagram7.ShapeStyle;
import app.util.Logger;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Preference settings with their default values, property keys and accessors.
 */
public class DefaultColors extends XmlBoundBean {
    
    public static final boolean alignToGridDefault = false;
    
    public static final String alignToGridKey = "AlignToGrid";
    
    public static final boolean unlimitedUndoDefault = false;
    
    public static final String unlimitedUndoKey = "UnlimitedUndo";
    
    public static final int undoLimitDefault = 30;
    
    public static final String undoLimitKey = "UndoLimit";
    
    public static final int DEFAULT_RESOURCE_CENTRIC_DELAY = 750;
    
    public static final byte FORMAT_VERSION = 2;
    
    public static final Font DEFAULT_DIALOG_FONT = new Font("Dialog", 0, 11);
    
    public static final Color BLACK = new Color(0, 0, 0);
    
    public static final Color DEFAULT_DIAGRAM_BACKGROUND_COLOR = new Color(255, 255, 255);
    
    public static final Font DEFAULT_FONT = new Font("Dialog", 0, 11);
    
    public static final Color DefaultFontColorDefault = new Color(0, 0, 0);
    
    public static final Font DefaultFontDefault = null;
    
    public static final Color GRID_COLOR_DEFAULT = Color.LIGHT_GRAY;
    
    public static final Font TEXTUAL_ANALYSIS_DEFAULT_FONT = new Font("Dialog", 0, 22);
    
    public static final Color TextualAnalysisDefaultFontColorDefault = new Color(0, 0, 0);
    
    public static final Color DefaultShapeBackgroundDefault = new Color(122, 207, 245);
    
    public static final Color DefaultShapeForegroundDefault = Color.BLACK;
    
    public static final Dimension initialDisplayImageShapeSizeValue = null;
    
    public static final Dimension initialWfDesktopFrameShapeSizeDefault = null;
    
    public static final Dimension messageCompletionSizeDefault = null;
    
    public static final Font timingFrameFrameNameFontDefault = new Font("Dialog", 0, 12);
    
    public static final Color timingFrameFrameNameColorDefault = Color.BLACK;
    
    public static final Font timingFrameLifelineNameFontDefault = new Font("Dialog", 1, 11);
    
    public static final Color timingFrameLifelineNameColorDefault = Color.BLACK;
    
    public static final Font timingFrameStateConditionNameFontDefault = new Font("Dialog", 0, 12);
    
    public static final Color timingFrameStateConditionNameColorDefault = Color.BLACK;
    
    public static final Font timingFrameTimeMessageFontDefault = new Font("Dialog", 0, 10);
    
    public static final Color timingFrameTimeMessageColorDefault = Color.BLACK;
    
    public static final Font timingFrameDurationConstraintFontDefault = new Font("Dialog", 0, 10);
    
    public static final Color timingFrameDurationConstraintColorDefault = Color.BLACK;
    
    public static final Font timingFrameTickMarkValueFontDefault = new Font("Dialog", 0, 10);
    
    public static final Color timingFrameTickMarkValueColorDefault = Color.BLACK;
    
    public static final Font timingFrameStimulusFontDefault = new Font("Dialog", 0, 10);
    
    public static final Color timingFrameStimulusColorDefault = Color.BLACK;
    
    public static final Font timingFrameTimeConstraintFontDefault = new Font("Dialog", 0, 10);
    
    public static final Color timingFrameTimeConstraintColorDefault = Color.BLACK;
    
    public static final Font htmlDocFontDefault = new Font("Dialog", 0, 12);
    
    public static final Color htmlDocFontColorDefault = new Color(0, 0, 0);
    
    public static final Color textualAnalysisHighlightBackgroundDefault = new Color(255, 255, 0, 100);
    
    public static final Color textualAnalysisHighlightForegroundDefault = Color.BLACK;
    
    public static final Color textualAnalysisHighlightSelectionBackgroundDefault = Color.GREEN;
    
    public static final Color textualAnalysisHighlightSelectionForegroundDefault = Color.BLACK;
    
    public static final byte businessRuleDisplayOptionAll = 4;
    
    public static final byte businessRuleDisplayOptionDefault = 0;
    
    public static final String businessRuleDisplayOptionKey = "BusinessRuleDisplayOption";
    
    public static final String businessProcessDiagramDefaultLanguageDefault = "English";
    
    public static final String businessProcessDiagramDefaultLanguageKey = "BusinessProcessDiagramDefaultLanguage";
    
    public static final boolean defaultGridDiagramIncludeDependentProjectDefault = false;
    
    public static final String defaultGridDiagramIncludeDependentProjectKey = "DefaultGridDiagramIncludeDependentProject";
    
    public static final String matrixDiagramIncludeChildViewKey = "MatrixDiagramIncludeChildView";
    
    public static final String reportDiagramDefaultApplyUserLanguageKey = "ReportDiagramDefaultApplyUserLanguage";
    
    public static final String docComposerShowAllModelTypesForTemplateXmlKey = "DocComposerShowAllModelTypesForTemplateXml";
    
    public static final byte docComposerOption0 = 0;
    
    public static final byte docComposerOption1 = 1;
    
    public static final byte showPackageNameStyleDefault = 0;
    
    public static final String showPackageNameStyleKey = "ShowPackageNameStyle";
    
    public static final boolean reportDiagramWarnDisableGenerateCoverPageDefault = true;
    
    public static final String reportDiagramWarnDisableGenerateCoverPageKey = "ReportDiagramWarnDisableGenerateCoverPage";
    
    public static final byte reportDiagramWarnOption0 = 0;
    
    public static final byte reportDiagramWarnOption1 = 1;
    
    public static final byte reportDiagramWarnOption2 = 2;
    
    public static final byte reportDiagramDeleteSameGroupCombinedTemplateDefault = 0;
    
    public static final String reportDiagramDeleteSameGroupCombinedTemplateKey = "ReportDiagramDeleteSameGroupCombinedTemplate";
    
    public static final String reportDiagramRepeatTableHeaderKey = "ReportDiagramRepeatTableHeader";
    
    public static final String reportDiagramTemplateFolderDefault = "%resource_dir%/Report/Default";
    
    public static final String reportDiagramTemplateFolderKey = "ReportDiagramTemplateFolder";
    
    public static final int reportDiagramStylesMaxLevelDefault = 3;
    
    public static final String reportDiagramStylesMaxLevelKey = "ReportDiagramStylesMaxLevel";
    
    public static final String reportDiagramStylesLevelStylesKey = "ReportDiagramStylesLevelStyles";
    
    public static final String reportDiagramStylesLevelFormatsKey = "ReportDiagramStylesLevelFormats";
    
    public static final boolean highlightGlossaryDefault = true;
    
    public static final String highlightGlossaryKey = "HighlightGlossary";
    
    public static final byte highlightGlossaryColorType0 = 0;
    
    public static final byte highlightGlossaryColorType1 = 1;
    
    public static final byte highlightGlossaryColorTypeDefault = 0;
    
    public static final String highlightGlossaryColorTypeKey = "HighlightGlossaryColorType";
    
    public static final String highlightGlossaryColorKey = "HighlightGlossaryColor";
    
    public static final byte expandedSubProcessOption0 = 0;
    
    public static final byte expandedSubProcessOption1 = 1;
    
    public static final byte expandedSubProcessDefault = 1;
    
    public static final String expandedSubProcessDiagramContentKey = "ExpandedSubProcessDiagramContent";
    
    public static final boolean defaultAutoExtendActivationsDefault = true;
    
    public static final String defaultAutoExtendActivationsKey = "DefaultAutoExtendActivations";
    
    public static final boolean showWorkflowmaticPanelDefault = false;
    
    public static final String showWorkflowmaticPanelKey = "ShowWorkflowmaticPanel";
    
    public static final int workflowmaticPanelHeightDefault = 250;
    
    public static final String workflowmaticPanelHeightKey = "WorkflowmaticPanelHeight";
    
    public static final byte workflowmaticPanelMode0 = 0;
    
    public static final byte workflowmaticPanelMode1 = 1;
    
    public static final byte workflowmaticPanelMode2 = 2;
    
    public static final byte workflowmaticPanelCollapsedModeDefault = 0;
    
    public static final String workflowmaticPanelCollapsedModeKey = "WorkflowmaticPanelCollapsedMode";
    
    public static final boolean defaultRuleFamilyShowPatternDefault = true;
    
    public static final String defaultRuleFamilyShowPatternKey = "DefaultRuleFamilyShowPattern";
    
    public static final boolean showRuleFamilyTableDefault = true;
    
    public static final String showRuleFamilyTableKey = "ShowRuleFamilyTable";
    
    public static final byte ruleFamilyTableMode0 = 0;
    
    public static final byte ruleFamilyTableMode1 = 1;
    
    public static final byte ruleFamilyTableMode2 = 2;
    
    public static final byte ruleFamilyTableCollapsedModeDefault = 0;
    
    public static final String ruleFamilyTableCollapsedModeKey = "RuleFamilyTableCollapsedMode";
    
    public static final int ruleFamilyTableHeightDefault = 250;
    
    public static final String ruleFamilyTableHeightKey = "RuleFamilyTableHeight";
    
    public static final int ruleFamilyTableFontSizeDefault = 0;
    
    public static final String ruleFamilyTableFontSizeKey = "RuleFamilyTableFontSize";
    
    public static final boolean disableMouseGestureDefault = false;
    
    public static final String disableMouseGestureKey = "DisableMouseGesture";
    
    public static final boolean showLogicalViewSelectorDefault = true;
    
    public static final String showLogicalViewSelectorKey = "ShowLogicalViewSelectorWhenNamingNewDiagram";
    
    public static final boolean showDiagramElementTooltipDefault = true;
    
    public static final String showDiagramElementTooltipKey = "ShowDiagramElementTooltip";
    
    public static final boolean showUseCaseStatusDefault = false;
    
    public static final String showUseCaseStatusKey = "ShowUseCaseStatus";
    
    public static final boolean expandCollapseAutoLayoutNeighborNodesDefault = true;
    
    public static final String expandCollapseAutoLayoutNeighborNodesKey = "ExpandCollapseAutoLayoutNeighborNodes";
    
    public static final String matrixDiagramIncludeChildRecursivelyKey = "MatrixDiagramIncludeChildRecursively";
    
    public static final String idGeneratorFormatModelAddedKey = "IdGeneratorFormatModelAdded";
    
    public static final String idGeneratorFormatModelRemovedKey = "IdGeneratorFormatModelRemoved";
    
    public static final boolean autoResizeParentWhenResizingChildDefault = true;
    
    public static final String autoResizeParentWhenResizingChildKey = "AutoResizeParentWhenResizingChild";
    
    public static final String erdIndexPatternSyncAutomaticallyKey = "ERDIndexPatternSyncAutomatically";
    
    public static final byte applyNicknameToReferencedProjectsOption0 = 0;
    
    public static final byte applyNicknameToReferencedProjectsOption1 = 1;
    
    public static final byte applyNicknameToReferencedProjectsOption2 = 2;
    
    public static final byte applyNicknameToReferencedProjectsDefault = 0;
    
    public static final String applyNicknameToReferencedProjectsKey = "ApplyNicknameToReferencedProjects";
    
    public static final int gridDiagramFontSizeDefault = 14;
    
    public static final String gridDiagramFontSizeKey = "GridDiagramFontSize";
    
    public static final char sortingChar0 = '\u0000';
    
    public static final char sortingChar1 = '\u0001';
    
    public static final char sortingChar2 = '\u0002';
    
    public static final char sortingChar3 = '\u0003';
    
    public static final char sortingChar4 = '\u0004';
    
    public static final char sortingChar5 = '\u0005';
    
    public static final char sortingChar6 = '\u0006';
    
    public static final char sortingChar7 = '\u0007';
    
    public static final char useCaseListSortingColumnDefault = sortingChar0;
    
    public static final String useCaseListSortingColumnKey = "UseCaseListSortingColumn";
    
    public static final String useCaseListSortingAscendingKey = "UseCaseListSortingAscending";
    
    public static final char actorListSortingColumnOption0 = sortingChar0;
    
    public static final char actorListSortingColumnOption1 = sortingChar1;
    
    public static final char actorListSortingColumnOption2 = sortingChar2;
    
    public static final char actorListSortingColumnDefault = sortingChar0;
    
    public static final String actorListSortingColumnKey = "ActorListSortingColumn";
    
    public static final String actorListSortingAscendingKey = "ActorListSortingAscending";
    
    public static final char requirementListSortingColumnOption0 = sortingChar0;
    
    public static final char requirementListSortingColumnOption1 = sortingChar1;
    
    public static final char requirementListSortingColumnOption2 = sortingChar2;
    
    public static final char requirementListSortingColumnOption3 = sortingChar3;
    
    public static final char requirementListSortingColumnOption4 = sortingChar4;
    
    public static final char requirementListSortingColumnDefault = sortingChar0;
    
    public static final String requirementListSortingColumnKey = "RequirementListSortingColumn";
    
    public static final String requirementListSortingAscendingKey = "RequirementListSortingAscending";
    
    private boolean alignToGrid = alignToGridDefault;
    
    private boolean unlimitedUndo = unlimitedUndoDefault;
    
    private int undoLimit = undoLimitDefault;
    
    private int showResourceCentricDelay = DEFAULT_RESOURCE_CENTRIC_DELAY;
    
    private int autoHideResourceCentric = DEFAULT_RESOURCE_CENTRIC_DELAY * 2;
    
    private byte classVisibilityStyle = 1;
    
    private byte defaultConnectionPointStyle = 0;
    
    private byte defaultConnectorStyle = 1;
    
    private byte defaultLineJumps = 0;
    
    private Font defaultConnectorFont = DEFAULT_DIALOG_FONT;
    
    private Color defaultConnectorFontColor = BLACK;
    
    private Color defaultDiagramBackground = DEFAULT_DIAGRAM_BACKGROUND_COLOR;
    
    private boolean defaultDisplayAsRobustnessAnalysisIcon = true;
    
    private boolean defaultDisplayAsRobustnessAnalysisIconInSequenceDiagram = true;
    
    private boolean defaultDisplayAsStereotypeIcon = false;
    
    private Font defaultFont = DEFAULT_FONT;
    
    private Color defaultFontColor = DefaultFontColorDefault;
    
    private Font defaultCompartmentFont = DefaultFontDefault;
    
    private Collection shapeElementFontModels = new ArrayList(16);
    
    private ShapeStyle shapeElementFontModelArray[] = null;
    
    private boolean shapeElementFontModelSet = true;
    
    private Collection connectorElementFontModels = new ArrayList(16);
    
    private ShapeStyle connectorElementFontModelArray[] = null;
    
    private boolean connectorElementFontModelSet = true;
    
    private boolean showDiagramAlignmentGuide = true;
    
    private byte defaultShowAttributeOption = 1;
    
    private boolean defaultShowAttributeInitValue = true;
    
    private boolean defaultShowAttributeMultiplicity = false;
    
    private boolean defaultShowClassMemberStereotype = true;
    
    private boolean defaultClassInterfaceBall = false;
    
    private boolean stateDiagramCenterStateCaptionVertically = false;
    
    private byte defaultShowOperationOption = 1;
    
    private byte defaultShowEnumerationLiteralOption = 1;
    
    private boolean defaultShowOperationSignature = true;
    
    private byte defaultShowTypeOption = 1;
    
    private boolean defaultShowOwner = false;
    
    private boolean defaultShowOwnerSkipModel = true;
    
    private boolean defaultShowTemplateParameter = true;
    
    private boolean graphicsAntialiasing = true;
    
    private boolean textAntialiasing = true;
    
    private boolean showGrid = false;
    
    private Color gridColor = GRID_COLOR_DEFAULT;
    
    private int gridHeight = 10;
    
    private int gridWidth = 10;
    
    private boolean showResourceCentric = true;
    
    private boolean showExtraResourceCentric = false;
    
    private boolean showGroupResource = true;
    
    private boolean showModelAssist = true;
    
    private boolean showNumberInCollaborationDiagram = true;
    
    private boolean showNumberInSequenceDiagram = true;
    
    private int quickPreviewInEvneRenDelay = 1500;
    
    private boolean showShapeContentWhenDragging = true;
    
    private byte textualAnalysisHighlightOption = 0;
    
    private Font textualAnalysisDefaultFont = TEXTUAL_ANALYSIS_DEFAULT_FONT;
    
    private Color textualAnalysisDefaultFontColor = TextualAnalysisDefaultFontColorDefault;
    
    private Color defaultShapeBackground = DefaultShapeBackgroundDefault;
    
    private Color defaultShapeForeground = DefaultShapeForegroundDefault;
    
    private byte clearOppSideInFlowOfEvent = 2;
    
    private boolean shapeAutoFitSize = false;
    
    private boolean showStereotypes = true;
    
    private byte genSequenceDiagramFromUseCaseDescOverwrite = 1;
    
    private byte genDiagramFromScenarioOverwrite = 1;
    
    private byte defaultGenDiagramTypeFromScenario = 0;
    
    private byte overwriteFlowOfEventsWhenSyncFromSequenceDiagram = 0;
    
    private String flowOfEventsCollapseIds[] = null;
    
    private String useCaseNoteCollapseIds[] = null;
    
    private String bpProcedureCollapseIds[] = null;
    
    private String testCaseCollapseIds[] = null;
    
    private String userStoryConversationCollapseIds[] = null;
    
    private LayoutSettings defaultInteractionDiagramLayoutOptions = new LayoutSettings();
    
    private LayoutSettings interactionDiagramLayoutOptions = new LayoutSettings();
    
    private boolean wireframeDeviceBorderVisible = true;
    
    private boolean pinFrom = false;
    
    private boolean pinTo = false;
    
    private boolean autoSyncRoleName = true;
    
    private boolean showColumnType = true;
    
    private boolean autoGenerateRoleName = false;
    
    private boolean showColumnNullable = true;
    
    private boolean showColumnDefaultValue = true;
    
    private byte columnNameDisplayStyle = 0;
    
    private boolean showEntityIndexes = true;
    
    private boolean showEntityComments = false;
    
    private byte entityDisplayOption = 0;
    
    private byte connectorLabelOption = 1;
    
    private byte connectorCaptionOption = 1;
    
    private Dimension initialDisplayImageShapeSize = initialDisplayImageShapeSizeValue;
    
    private Dimension initialWfDesktopFrameShapeSize = initialWfDesktopFrameShapeSizeDefault;
    
    private char wireframeLayoutMode = '\u0001';
    
    private char wireframeAlignment = '\0';
    
    private char wireframeLabelPosition = '\u0001';
    
    private char wireframeTextPosition = '\u0001';
    
    private boolean showWireframeGrid = true;
    
    private Dimension messageCompletionSize = messageCompletionSizeDefault;
    
    private boolean showMessageCompletion = true;
    
    private boolean autoNumberMessages = false;
    
    private boolean showMessageSignature = true;
    
    private boolean showMessageReturnValue = false;
    
    private String mainFlowLabel = "[%Main%]";
    
    private boolean showFlowOfEventsNumbering = true;
    
    private boolean showFlowOfEventsExtension = false;
    
    private boolean showFlowOfEventsAlternative = true;
    
    private byte flowOfEventsNumberingStyle = 0;
    
    private boolean syncFlowOfEventsToSequence = true;
    
    private boolean syncSequenceToFlowOfEvents = true;
    
    private byte useCaseDetailTabOption = 0;
    
    private byte requirementDetailTabOption = 0;
    
    private byte testCaseDetailTabOption = 0;
    
    private byte userStoryDetailTabOption = 0;
    
    private byte scenarioDetailTabOption = 0;
    
    private boolean showModelTooltip = true;
    
    private boolean openLinkInNewWindow = false;
    
    private boolean confirmDeleteModel = true;
    
    private boolean confirmDeleteView = true;
    
    private byte deleteViewOption = 0;
    
    private int maxRecentItems = 200;
    
    private boolean showHiddenModels = false;
    
    private boolean showDiagramOverview = true;
    
    private boolean showDiagramRuler = false;
    
    private boolean showShapeShadow = true;
    
    private boolean enableShapeAnimation = true;
    
    private boolean showShapeHandles = true;
    
    private boolean showConnectorHandles = true;
    
    private boolean highlightSelection = true;
    
    private boolean snapToShape = false;
    
    private boolean lockShapesByDefault = false;
    
    private byte selectionHighlightStyle = 1;
    
    private boolean autoScrollDiagram = true;
    
    private int lastDiagramZoom = -1;
    
    private int tooltipDismissDelay = 4000;
    
    private Collection dataTypeMappings = new ArrayList<>(16);
    
    private NamedItem[] dataTypeMappingArray = null;
    
    private boolean dataTypeMappingsSet = true;
    
    private byte erdNotationOption = 2;
    
    private int maxColumnLength = 65535;
    
    private boolean quoteIdentifiers = false;
    
    private String primaryKeyColumnName = "ID";
    
    private String tablePrefix = "";
    
    private String foreignKeyColumnNamePattern = "{reference_table_name}{reference_column_name}";
    
    private byte foreignKeyNameCase = 0;
    
    private String foreignKeyConstraintNamePattern = "{association_name}";
    
    private String primaryKeyConstraintNamePattern = "{table_name}";
    
    private int identifierMaxLength = -1;
    
    private String indexNamePattern = "{table_name}_{column_name}";
    
    private String nameWordSeparator = "_";
    
    private byte tableNameCase = 1;
    
    private byte defaultColumnScale = 5;
    
    private boolean autoGenerateForeignKey = true;
    
    private boolean cascadeDeleteByDefault = false;
    
    private byte onDeleteAction = 0;
    
    private boolean showForeignKeyConnector = true;
    
    private byte entityAttributeDisplayOption = 2;
    
    private byte entityKeyDisplayOption = 2;
    
    private byte entityTypeDisplayOption = 2;
    
    private boolean showSchemaName = false;
    
    private boolean showCatalogName = false;
    
    private byte erdDisplayMode = 0;
    
    private byte erdLastDisplayMode = erdDisplayMode;
    
    private String defaultSchemaName = "";
    
    private String defaultCatalogName = "";
    
    private int defaultDatabaseType = -1;
    
    private boolean syncErdWithClassDiagram = true;
    
    private byte ormMappingOption = 0;
    
    private byte ormCollectionType = 2;
    
    private boolean generateOrmAccessors = true;
    
    private byte ormIdGenerator = 0;
    
    private boolean showOrmStereotypes = true;
    
    private boolean showOrmAttributes = true;
    
    private boolean showOrmOperations = true;
    
    private byte ormFetchType = 2;
    
    private byte ormCascadeType = 2;
    
    private boolean showTimingFrameTickMarks = true;
    
    private Font timingFrameFrameNameFont = timingFrameFrameNameFontDefault;
    
    private Color timingFrameFrameNameColor = timingFrameFrameNameColorDefault;
    
    private Font timingFrameLifelineNameFont = timingFrameLifelineNameFontDefault;
    
    private Color timingFrameLifelineNameColor = timingFrameLifelineNameColorDefault;
    
    private Font timingFrameStateConditionNameFont = timingFrameStateConditionNameFontDefault;
    
    private Color timingFrameStateConditionNameColor = timingFrameStateConditionNameColorDefault;
    
    private Font timingFrameTimeMessageFont = timingFrameTimeMessageFontDefault;
    
    private Color timingFrameTimeMessageColor = timingFrameTimeMessageColorDefault;
    
    private Font timingFrameDurationConstraintFont = timingFrameDurationConstraintFontDefault;
    
    private Color timingFrameDurationConstraintColor = timingFrameDurationConstraintColorDefault;
    
    private Font timingFrameTickMarkValueFont = timingFrameTickMarkValueFontDefault;
    
    private Color timingFrameTickMarkValueColor = timingFrameTickMarkValueColorDefault;
    
    private Font timingFrameStimulusFont = timingFrameStimulusFontDefault;
    
    private Color timingFrameStimulusColor = timingFrameStimulusColorDefault;
    
    private Font timingFrameTimeConstraintFont = timingFrameTimeConstraintFontDefault;
    
    private Color timingFrameTimeConstraintColor = timingFrameTimeConstraintColorDefault;
    
    private byte timingFrameStateHeight = 9;
    
    private byte timingFrameTickSpacing = 8;
    
    private byte timingFrameTickLength = 8;
    
    private byte timingFrameMessageSpacing = 9;
    
    private byte timingFrameLabelSpacing = 9;
    
    private byte timingFrameLayoutOption = 0;
    
    private boolean showTimingFrameName = true;
    
    private boolean showTimingFrameLifelineNames = true;
    
    private boolean showTimingFrameStateNames = true;
    
    private boolean showTimingFrameTimeMessages = true;
    
    private boolean showTimingFrameDurationConstraints = true;
    
    private boolean showTimingFrameTickMarkValues = true;
    
    private boolean showTimingFrameStimuli = true;
    
    private boolean showTimingFrameTimeConstraints = true;
    
    private boolean showTimingFrameGrid = false;
    
    private boolean showDocumentationTooltip = true;
    
    private boolean showDocumentationTab = true;
    
    private boolean wrapDocumentationText = false;
    
    private byte documentationFormat = 0;
    
    private byte documentationEditorMode = 0;
    
    private boolean spellCheckDocumentation = true;
    
    private boolean showHtmlDocSource = false;
    
    private boolean htmlDocAutoLink = true;
    
    private boolean htmlDocShowLineNumbers = false;
    
    private boolean htmlDocWordWrap = false;
    
    private Font htmlDocFont = htmlDocFontDefault;
    
    private Color htmlDocFontColor = htmlDocFontColorDefault;
    
    private byte codeGenerationOption = 0;
    
    private boolean overwriteGeneratedCode = false;
    
    private byte codeIndentStyle = 1;
    
    private byte codeIndentSize = 4;
    
    private byte codeTabSize = 4;
    
    private byte codeBraceStyle = 1;
    
    private byte codeLineEnding = 0;
    
    private byte codeNamingStyle = 2;
    
    private byte codeGetterStyle = 0;
    
    private boolean generateAssertions = false;
    
    private byte codeVisibilityOption = 2;
    
    private boolean generateDefaultConstructor = true;
    
    private Collection codeTemplates = new ArrayList<>(16);
    
    private KeyValueStore[] codeTemplateArray = null;
    
    private boolean codeTemplatesSet = true;
    
    private boolean reverseEngineerPrivateMembers = false;
    
    private int reverseEngineerDepth = 3;
    
    private boolean reverseEngineerAssociations = true;
    
    private boolean reverseEngineerDependencies = true;
    
    private char reverseEngineerLayout = '\u0004';
    
    private char reverseEngineerTarget = '\0';
    
    private boolean includeJavadoc = true;
    
    private boolean includeAnnotations = true;
    
    private boolean includeImports = true;
    
    private boolean includeInnerClasses = false;
    
    private boolean includeLibraries = false;
    
    private char libraryHandling = '\0';
    
    private boolean showImportDialog = true;
    
    private byte importConflictOption = 1;
    
    private String lastImportDirectory = "";
    
    private boolean rememberImportDirectory = true;
    
    private Collection databaseConnections = new ArrayList<>(16);
    
    private FlaggedNameSet[] databaseConnectionArray = null;
    
    private boolean databaseConnectionsSet = true;
    
    private String defaultColumnType = "integer(10)";
    
    private boolean nullableByDefault = true;
    
    private boolean syncColumnTypes = true;
    
    private Collection reservedWords = new ArrayList<>(16);
    
    private PlainNameSet[] reservedWordArray = null;
    
    private boolean reservedWordsSet = true;
    
    private byte projectOpenOption = 0;
    
    private byte projectCloseOption = 0;
    
    private boolean autoSaveProject = false;
    
    private boolean createBackupOnSave = true;
    
    private int maxBackupCount = 100;
    
    private int mainWindowX = -1;
    
    private int mainWindowY = -1;
    
    private int mainWindowWidth = 0;
    
    private int mainWindowHeight = 0;
    
    private int mainWindowState = 0;
    
    private char startupOption = '\0';
    
    private boolean maximizeOnStartup = false;
    
    private boolean restoreOpenDiagrams = false;
    
    private int maxRecentProjects = 3;
    
    private int lastPerspective = -1;
    
    private Collection recentProjects = new ArrayList<>(16);
    
    private LevelConfig[] recentProjectArray = null;
    
    private boolean recentProjectsSet = true;
    
    private int propertiesDialogX = 0;
    
    private int propertiesDialogY = 0;
    
    private int propertiesDialogWidth = 0;
    
    private int propertiesDialogHeight = 0;
    
    private String lastExportDirectory = "";
    
    private String lastExportFileName = "";
    
    private int lastExportFormat = -1;
    
    private String lastImageExportDirectory = "";
    
    private String lastImageExportFileName = "";
    
    private int lastImageExportFormat = -1;
    
    private boolean exportTransparentBackground = false;
    
    private byte exportImageQuality = 0;
    
    private byte exportScaleOption = 0;
    
    private boolean exportIncludeBorder = true;
    
    private byte exportPageOption = 0;
    
    private boolean showMessagePanel = false;
    
    private int messagePanelHeight = 250;
    
    private boolean messagePanelFloating = false;
    
    private byte messagePanelCollapsedMode = 0;
    
    private byte messagePanelFilterLevel = 2;
    
    private boolean showStatusBar = true;
    
    private boolean showToolbarText = false;
    
    private boolean showDiagramToolbar = true;
    
    private boolean showDiagramNavigator = true;
    
    private boolean showModelExplorer = true;
    
    private boolean showPropertyPane = true;
    
    private byte paneLayoutOption = 0;
    
    private int diagramMarginX = 20;
    
    private int diagramMarginY = 20;
    
    private boolean showPrintPreview = false;
    
    private boolean printInBlackAndWhite = false;
    
    private boolean printPageNumbers = false;
    
    private int printResolution = 150;
    
    private boolean showDocumentationPanel = false;
    
    private int documentationPanelWidth = 300;
    
    private boolean showCommentPanel = false;
    
    private int commentPanelHeight = 250;
    
    private byte commentPanelCollapsedMode = 0;
    
    private boolean showReferencePanel = true;
    
    private int referencePanelHeight = 250;
    
    private byte referencePanelCollapsedMode = 0;
    
    private boolean showTaggedValuePanel = false;
    
    private int taggedValuePanelHeight = 250;
    
    private byte taggedValuePanelCollapsedMode = 0;
    
    private boolean showRequirementPanel = true;
    
    private int requirementPanelHeight = 250;
    
    private byte requirementPanelCollapsedMode = 0;
    
    private double diagramSplitRatio = 0.6;
    
    private byte textualAnalysisViewOption = 0;
    
    private byte textualAnalysisCandidateOption = 0;
    
    private boolean textualAnalysisShowHiddenCandidates = false;
    
    private byte textualAnalysisSortOption = 0;
    
    private boolean textualAnalysisCaseSensitive = false;
    
    private boolean textualAnalysisHighlightCandidates = true;
    
    private boolean textualAnalysisHighlightSelection = true;
    
    private byte textualAnalysisHighlightStyle = 0;
    
    private byte textualAnalysisHighlightMode = 1;
    
    private Color textualAnalysisHighlightBackground = textualAnalysisHighlightBackgroundDefault;
    
    private Color textualAnalysisHighlightForeground = textualAnalysisHighlightForegroundDefault;
    
    private Color textualAnalysisHighlightSelectionBackground = textualAnalysisHighlightSelectionBackgroundDefault;
    
    private Color textualAnalysisHighlightSelectionForeground = textualAnalysisHighlightSelectionForegroundDefault;
    
    private int textualAnalysisMaxHistory = 10;
    
    private String textualAnalysisLastSearch = "";
    
    private boolean showBusinessRulePanel = false;
    
    private boolean businessRuleWrapText = true;
    
    private byte businessRuleSortOption = 0;
    
    private byte businessRuleViewOption = 2;
    
    private boolean showGlossaryPanel = false;
    
    private int glossaryPanelHeight = 250;
    
    private byte glossaryPanelCollapsedMode = 0;
    
    private int[] glossaryColumnWidths = null;
    
    private boolean showGlossaryAliases = true;
    
    private boolean showGlossaryDefinitions = true;
    
    private String lastGlossaryFilter = "";
    
    private String lastGlossaryCategory = "";
    
    private int lastGlossarySortColumn = -1;
    
    private byte businessRuleDisplayOption = 0;
    
    private String businessProcessDiagramDefaultLanguage = "English";
    
    private boolean defaultGridDiagramIncludeDependentProject = false;
    
    private boolean matrixDiagramIncludeChildView = false;
    
    private boolean reportDiagramDefaultApplyUserLanguage = true;
    
    private boolean docComposerShowAllModelTypesForTemplateXml = false;
    
    private byte showPackageNameStyle = 0;
    
    private boolean reportDiagramWarnDisableGenerateCoverPage = true;
    
    private byte reportDiagramDeleteSameGroupCombinedTemplate = 0;
    
    private boolean reportDiagramRepeatTableHeader = true;
    
    private String reportDiagramTemplateFolder = "%resource_dir%/Report/Default";
    
    private int reportDiagramStylesMaxLevel = 3;
    
    private String[] reportDiagramStylesLevelStyles = null;
    
    private int[] reportDiagramStylesLevelFormats = null;
    
    private boolean highlightGlossary = true;
    
    private byte highlightGlossaryColorType = 0;
    
    private Color highlightGlossaryColor = Color.BLUE;
    
    private byte expandedSubProcessDiagramContent = 1;
    
    private boolean defaultAutoExtendActivations = true;
    
    private boolean showWorkflowmaticPanel = false;
    
    private int workflowmaticPanelHeight = 250;
    
    private byte workflowmaticPanelCollapsedMode = 0;
    
    private boolean defaultRuleFamilyShowPattern = true;
    
    private boolean showRuleFamilyTable = true;
    
    private byte ruleFamilyTableCollapsedMode = 0;
    
    private int ruleFamilyTableHeight = 250;
    
    private int ruleFamilyTableFontSize = 0;
    
    private boolean disableMouseGesture = false;
    
    private boolean showLogicalViewSelectorWhenNamingNewDiagram = true;
    
    private boolean showDiagramElementTooltip = true;
    
    private boolean showUseCaseStatus = false;
    
    private boolean expandCollapseAutoLayoutNeighborNodes = true;
    
    private boolean matrixDiagramIncludeChildRecursively = false;
    
    private Collection idGeneratorFormats = new ArrayList<>(16);
    
    private ModelTypeDefaults[] idGeneratorFormatArray = null;
    
    private boolean idGeneratorFormatsSet = true;
    
    private boolean autoResizeParentWhenResizingChild = true;
    
    private boolean erdIndexPatternSyncAutomatically = true;
    
    private byte applyNicknameToReferencedProjects = 0;
    
    private int gridDiagramFontSize = 14;
    
    private char useCaseListSortingColumn = '\0';
    
    private boolean useCaseListSortingAscending = true;
    
    private char actorListSortingColumn = '\0';
    
    private boolean actorListSortingAscending = true;
    
    private char requirementListSortingColumn = '\0';
    
    private boolean requirementListSortingAscending = true;

    public void setAlignToGrid(boolean alignToGrid) {
        boolean oldValue = this.alignToGrid;
        this.alignToGrid = alignToGrid;
        firePropertyChange(alignToGridKey, Boolean.valueOf(oldValue), Boolean.valueOf(alignToGrid));
    }

    public boolean isAlignToGrid() {
        return alignToGrid;
    }

    public void setUnlimitedUndo(boolean unlimitedUndo) {
        boolean oldValue = this.unlimitedUndo;
        this.unlimitedUndo = unlimitedUndo;
        firePropertyChange(unlimitedUndoKey, Boolean.valueOf(oldValue), Boolean.valueOf(unlimitedUndo));
    }

    public boolean isUnlimitedUndo() {
        return unlimitedUndo;
    }

    public void setUndoLimit(int undoLimit) {
        int oldValue = this.undoLimit;
        this.undoLimit = undoLimit;
        firePropertyChange(undoLimitKey, new Integer(oldValue), new Integer(undoLimit));
    }

    public int getUndoLimit() {
        return undoLimit;
    }

    public void setShowResourceCentricDelay(int showResourceCentricDelay) {
        int oldValue = this.showResourceCentricDelay;
        this.showResourceCentricDelay = showResourceCentricDelay;
        firePropertyChange("ShowResourceCentricDelay", new Integer(oldValue), new Integer(showResourceCentricDelay));
    }

    public int getShowResourceCentricDelay() {
        return showResourceCentricDelay;
    }

    public void setAutoHideResourceCentric(int autoHideResourceCentric) {
        int oldValue = this.autoHideResourceCentric;
        this.autoHideResourceCentric = autoHideResourceCentric;
        firePropertyChange("AutoHideResourceCentric", new Integer(oldValue), new Integer(autoHideResourceCentric));
    }

    public int getAutoHideResourceCentric() {
        return autoHideResourceCentric;
    }

    public void setClassVisibilityStyle(byte classVisibilityStyle) {
        byte oldValue = this.classVisibilityStyle;
        this.classVisibilityStyle = classVisibilityStyle;
        firePropertyChange("ClassVisibilityStyle", new Byte(oldValue), new Byte(classVisibilityStyle));
        // Logs a value that is not one of the known styles.
        int known = 0;
        if (0 == classVisibilityStyle) {
            known = 1;
        }
        if (1 == classVisibilityStyle) {
            known = 1;
        }
        if (2 == classVisibilityStyle) {
            known = 1;
        }
        if (1 == classVisibilityStyle) {
            known = 1;
        }
        if (known == 0) {
            Logger.error("unknown setting on VPPreference: " + this + ".ClassVisibilityStyle");
        }
    }

    public byte getClassVisibilityStyle() {
        return classVisibilityStyle;
    }

    public void setDefaultConnectionPointStyle(byte defaultConnectionPointStyle) {
        byte oldValue = this.defaultConnectionPointStyle;
        this.defaultConnectionPointStyle = defaultConnectionPointStyle;
        firePropertyChange("DefaultConnectionPointStyle", new Byte(oldValue), new Byte(defaultConnectionPointStyle));
        // Logs a value that is not one of the known styles.
        int known = 0;
        if (0 == defaultConnectionPointStyle) {
            known = 1;
        }
        if (1 == defaultConnectionPointStyle) {
            known = 1;
        }
        if (2 == defaultConnectionPointStyle) {
            known = 1;
        }
        if (0 == defaultConnectionPointStyle) {
            known = 1;
        }
        if (known == 0) {
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultConnectionPointStyle");
        }
    }

    public byte getDefaultConnectionPointStyle() {
        return defaultConnectionPointStyle;
    }
}
