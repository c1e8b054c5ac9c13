/*
 * Holds one shared set of publish options for the whole program: plain fields that start at their
 * DEFAULT_* values, a LinkLabels holder for the link label texts, and a few read-only flags looked
 * up in publisher.properties through PublisherProperties. The only instance is built when the
 * class loads, and getInstance hands out that same object, so a value set by one caller is what
 * every later reader sees. Many settings can be reached under several names, and each alias reads
 * or writes the same field as its plain accessor. The engine, sort order and index option setters
 * keep a value only when it equals an entry of their option arrays.
 */
package app.publish;

public class PublishSettings {

    /**
     * Created while the class initialises, before the static fields written below it. The instance
     * field initialisers still get the right values because the only static fields they read are
     * compile-time constants (literals and DEFAULT_* values built from them), which Java inlines;
     * an initialiser that read ENGINE_OPTIONS or another array field would see null at that point.
     */
    private static PublishSettings instance = new PublishSettings();
    /**
     * Built in the constructor, so publisher.properties is read once, when the singleton is
     * created. The flags that use it cannot be changed through this class.
     */
    private PublisherProperties publisherProperties;

    private PublishSettings() {
        publisherProperties = new PublisherProperties();
    }

    /**
     * Backed by processEnabled, declared further down with default false; setProcessEnabled is its
     * only writer.
     */
    public boolean isProcessEnabled() {
        return processEnabled;
    }

    public void setSubdiagramsEnabled(boolean subdiagramsEnabled) {
        this.subdiagramsEnabled = subdiagramsEnabled;
    }

    public boolean isSubdiagramsEnabled() {
        return subdiagramsEnabled;
    }

    public boolean isShowRelations() {
        return showRelations;
    }

    public void setShowRelations(boolean showRelations) {
        this.showRelations = showRelations;
    }

    /**
     * Returns the value as set, null included. isPublishEnabled, getBaseDirectory and
     * getOutputPath all read this same folder, and setDestination writes it.
     */
    public String getOutputDirectory() {
        return outputDirectory;
    }

    public void setOutputDirectory(String outputDirectory) {
        this.outputDirectory = outputDirectory;
    }

    public void setIgnoreRestrictions(boolean isIgnoreRestrictions) {
        this.ignoreRestrictions = isIgnoreRestrictions;
    }

    public boolean isIgnoreRestrictions() {
        return this.ignoreRestrictions;
    }

    /**
     * One holder per settings object. The label getters below go through its fallbacks, so after
     * setJumpLabel(null), getJumpLabel returns "Open model specification page" and never null.
     */
    private LinkLabels linkLabels = new LinkLabels();

    public void setJumpLabel(String linkLabel) {
        this.linkLabels.setJumpLabel(linkLabel);
    }

    public void setModelSpecLabel(String modelSpecLabel) {
        this.linkLabels.setModelSpecLabel(modelSpecLabel);
    }

    public void setProcessLabel(String processLabel) {
        this.linkLabels.setProcessLabel(processLabel);
    }

    public void setOverviewLabel(String overviewLabel) {
        this.linkLabels.setOverviewLabel(overviewLabel);
    }

    public void setReferencesLabel(String referencesLabel) {
        this.linkLabels.setReferencesLabel(referencesLabel);
    }

    public void setSubdiagramsLabel(String subdiagramsLabel) {
        this.linkLabels.setSubdiagramsLabel(subdiagramsLabel);
    }

    public void setBehaviorLabel(String behaviorLabel) {
        this.linkLabels.setBehaviorLabel(behaviorLabel);
    }

    public void setDiagramLabel(String diagramLabel) {
        this.linkLabels.setDiagramLabel(diagramLabel);
    }

    public String getJumpLabel() {
        return this.linkLabels.getJumpLabel();
    }

    public String getModelSpecLabel() {
        return this.linkLabels.getModelSpecLabel();
    }

    public String getProcessLabel() {
        return this.linkLabels.getProcessLabel();
    }

    public String getOverviewLabel() {
        return this.linkLabels.getOverviewLabel();
    }

    public String getReferencesLabel() {
        return this.linkLabels.getReferencesLabel();
    }

    public String getSubdiagramsLabel() {
        return this.linkLabels.getSubdiagramsLabel();
    }

    public String getBehaviorLabel() {
        return this.linkLabels.getBehaviorLabel();
    }

    public String getDiagramLabel() {
        return this.linkLabels.getDiagramLabel();
    }

    // Model Specification Page options

    public String getModelSpecName() {
        // Unlike the link labels, this is not defaulted when set to null or empty: the value comes
        // back exactly as stored, starting as "Unspecified". getStartPage reads the same field.
        return modelSpecName;
    }

    public void setModelSpecName(String modelSpecName) {
        this.modelSpecName = modelSpecName;
    }

    // Publisher properties

    public boolean isJumpToEnabled() {
        // Flag from publisher.properties with default true. The key is read from the copy loaded
        // when the singleton was built, and this class has no way to change it.
        return publisherProperties.getBoolean(
                PublisherProperties.KEY_JUMP_TO, true);
    }

    public boolean isDiagramTitleEnabled() {
        return publisherProperties.getBoolean(
                PublisherProperties.KEY_DIAGRAM_PAGE_TITLE, true);
    }

    public boolean isElementTitleEnabled() {
        return publisherProperties.getBoolean(
                PublisherProperties.KEY_MODEL_ELEMENT_PAGE_TITLE, true);
    }

    /**
     * Default false. Like every flag read through publisherProperties, once the key holds a
     * non-empty value, anything other than "true" in any case counts as false.
     */
    public boolean isErasePackageHierarchy() {
        return publisherProperties.getBoolean(
                PublisherProperties.KEY_ERASE_PACKAGE_HIERARCHY, false);
    }

    public boolean isBreadCrumbSuppressed() {
        return publisherProperties.getBoolean(
                PublisherProperties.KEY_BREAD_CRUMB_SUPPRESS, false);
    }

    /**
     * Default true when the Display_link key is missing or empty.
     */
    public boolean isLinkEnabled() {
        return publisherProperties.getBoolean(
                PublisherProperties.KEY_LINK, true);
    }

    public boolean isDiagramDocumentationEnabled() {
        return publisherProperties.getBoolean(
                PublisherProperties.KEY_DIAGRAM_PAGE_DOCUMENTATION, true);
    }

    /**
     * Default false. It reads the PublisherImageNoSizeLimit key, which is separate from the
     * preserveImageSize field set by setPreserveImageSize.
     */
    public boolean isImageSizeUnlimited() {
        return publisherProperties.getBoolean(PublisherProperties.KEY_IMAGE_SIZE_UNLIMITED, false);
    }

    public static final boolean DEFAULT_CHECKING_ENABLED = true;
    /**
     * Starts true and changes only through setCheckingEnabled.
     */
    private boolean checkingEnabled = DEFAULT_CHECKING_ENABLED;

    public boolean isCheckingEnabled() {
        return this.checkingEnabled;
    }

    public void setCheckingEnabled(boolean checkingEnabled) {
        this.checkingEnabled = checkingEnabled;
    }

    public static final boolean DEFAULT_COPY_REFERENCE_FILES = false;

    /**
     * Starts false, the value of DEFAULT_COPY_REFERENCE_FILES; isGenerateReferences and
     * isReferencesEnabled return this same field.
     */
    private boolean copyReferenceFiles = false;

    public boolean isCopyReferenceFiles() {
        return this.copyReferenceFiles;
    }

    public void setCopyReferenceFiles(boolean copyReferenceFiles) {
        this.copyReferenceFiles = copyReferenceFiles;
    }

    public static final boolean DEFAULT_GENERATE_MODEL_LIST = false;
    /**
     * Also read as isGenerateModelListInDiagramPage and isShowModelElements, and written by
     * setGenerateModelListInDiagramPage.
     */
    private boolean generateModelList = false;

    public boolean isGenerateModelList() {
        return this.generateModelList;
    }

    public void setGenerateModelList(boolean generateModelList) {
        this.generateModelList = generateModelList;
    }

    public static final boolean DEFAULT_PUBLISH_VOICES = false;
    /**
     * Has no initialiser, so it starts at Java's false, equal to DEFAULT_PUBLISH_VOICES;
     * isVoicesEnabled, isVoicesExported and isShowVoices all return it.
     */
    private boolean publishVoices;

    public boolean isPublishVoices() {
        return publishVoices;
    }

    public void setPublishVoices(boolean publishVoices) {
        this.publishVoices = publishVoices;
    }

    /**
     * Off by default, so a stylesheet the user has edited in the output folder survives a new publish.
     */
    public static final boolean DEFAULT_OVERWRITE_STYLE_SHEET = false;
    /**
     * Written only by setOverwriteReportStyleSheets further down; isOverwriteReportStyleSheets
     * reads it through isOverwriteStyleSheet.
     */
    private boolean overwriteStyleSheet = DEFAULT_OVERWRITE_STYLE_SHEET;

    public boolean isOverwriteStyleSheet() {
        return this.overwriteStyleSheet;
    }

    /**
     * Always returns the one object created at class load. Nothing here replaces or resets it, so
     * settings persist for as long as the class stays loaded.
     */
    public static PublishSettings getInstance() {
        return instance;
    }

    public static final String UNSPECIFIED_MODEL_SPEC_NAME = "Unspecified";

    public static final String DEFAULT_MODEL_SPEC_NAME = UNSPECIFIED_MODEL_SPEC_NAME;

    private String modelSpecName = DEFAULT_MODEL_SPEC_NAME;

    public static final boolean DEFAULT_SUBDIAGRAMS_ENABLED = false;
    /**
     * Starts false; isSubdiagramsEnabled and setSubdiagramsEnabled near the top of the class are
     * its only accessors.
     */
    private boolean subdiagramsEnabled = DEFAULT_SUBDIAGRAMS_ENABLED;

    public static final boolean DEFAULT_IGNORE_RESTRICTIONS = false;
    private boolean ignoreRestrictions = DEFAULT_IGNORE_RESTRICTIONS;

    /**
     * Backed by option1, declared further down and set by setOption1; it starts at
     * DEFAULT_OPTION_1, which is PRIVATE_FLAG_1 and so true.
     */
    public boolean isOption1() {
        return this.option1;
    }

    // Process Map page settings
    public static final boolean DEFAULT_SHOW_RELATIONS = false;
    private boolean showRelations = DEFAULT_SHOW_RELATIONS;

    public static final String DEFAULT_OUTPUT_DIRECTORY = "";
    /**
     * Starts empty, and isPublishEnabled (true only for a non-null, non-empty value) stays false
     * until a folder is set through setOutputDirectory or setDestination.
     */
    private String outputDirectory = DEFAULT_OUTPUT_DIRECTORY;

    public static final boolean DEFAULT_GENERATE_DOCUMENTATION = true;
    /**
     * Read by isGenerateDocumentation and isDocumentationEnabled. It is distinct from
     * isShowDocumentation, which reads a publisher.properties flag.
     */
    private boolean generateDocumentation = DEFAULT_GENERATE_DOCUMENTATION;

    public static final boolean DEFAULT_GENERATE_ONLY_WHEN_DEFINED = false;
    /**
     * Also reached as setGenerateOnlyWhenDefinedDoc and isGenerateOnlyWhenDefinedDoc.
     */
    private boolean generateOnlyWhenDefined = DEFAULT_GENERATE_ONLY_WHEN_DEFINED;

    public static final boolean DEFAULT_GENERATE_ONLY_DOC_IN_MODEL = false;
    /**
     * Besides its own accessors, isGenerateOnlyDocumentationInModelPage,
     * isGenerateOnlyDocInModelPage and isDescriptionEnabled read it, and
     * setGenerateOnlyDocInModelPage writes it.
     */
    private boolean generateOnlyDocInModel = DEFAULT_GENERATE_ONLY_DOC_IN_MODEL;

    public boolean isGenerateOnlyDocInModel() {
        return generateOnlyDocInModel;
    }

    public void setGenerateOnlyDocInModel(boolean generateOnlyDocInModel) {
        this.generateOnlyDocInModel = generateOnlyDocInModel;
    }

    public static final boolean DEFAULT_ALWAYS_SHOW_INDICATORS = true;
    /**
     * isDynamicIndicators returns the negation: with the default true it reports false, and
     * setting this field to false makes it true.
     */
    private boolean alwaysShowIndicators = DEFAULT_ALWAYS_SHOW_INDICATORS;

    public static final boolean DEFAULT_DRILL_DOWN_EFFECT = true;
    /**
     * A plain on/off flag, separate from the drillDownEffectFor... string settings; none of those
     * reads it.
     */
    private boolean drillDownEffect = DEFAULT_DRILL_DOWN_EFFECT;

    public static final boolean DEFAULT_SHOW_PROCEDURE = false;
    /**
     * Also read as isMetaModelDocEnabled and isShowProcedureForBPTask, and written by
     * setShowProcedureForBPTask.
     */
    private boolean showProcedure = DEFAULT_SHOW_PROCEDURE;

    public static final boolean DEFAULT_SHOW_TEST_PLAN = false;
    /**
     * Also read as isStepTableEnabled and isShowTestPlanForTestCase, and written by
     * setShowTestPlanForTestCase.
     */
    private boolean showTestPlan = DEFAULT_SHOW_TEST_PLAN;

    // Engine options
    public static final String OLD_ENGINE = "Old Engine (slower)";
    public static final String NEW_ENGINE = "New Engine (faster)";
    /**
     * The only values setEngine keeps. Matching uses String.equals, so case and spacing must be
     * exact.
     */
    public static final String[] ENGINE_OPTIONS = { OLD_ENGINE, NEW_ENGINE };

    public static final String DEFAULT_ENGINE = NEW_ENGINE;
    /**
     * Starts at NEW_ENGINE; isLegacyMode is true only while this equals OLD_ENGINE.
     */
    private String engine = DEFAULT_ENGINE;

    // Sort order
    public static final String SORT_AUTOMATIC = "Automatic";
    public static final String SORT_BY_NAME = "Name";
    public static final String SORT_BY_ID = "ID";
    public static final String SORT_FOLLOW_TREE = "Follow Tree";
    /**
     * Values setSortOrder accepts, matched exactly; DEFAULT_SORT_ORDER is the first entry.
     */
    public static final String[] SORT_OPTIONS = { SORT_AUTOMATIC, SORT_BY_NAME, SORT_BY_ID, SORT_FOLLOW_TREE };

    public static final String DEFAULT_SORT_ORDER = SORT_AUTOMATIC;
    private String sortOrder = DEFAULT_SORT_ORDER;

    // Index page options
    public static final String INDEX_AND_WITHOUT_MENU = "index.html and index_withoutmenu.html";
    public static final String INDEX_WITH_MENU = "index.html (with menu)";
    public static final String INDEX_WITHOUT_MENU = "index.html (without menu)";
    /**
     * Values setIndexOption accepts, matched exactly; the default is the first entry.
     */
    public static final String[] INDEX_OPTIONS = { INDEX_AND_WITHOUT_MENU, INDEX_WITH_MENU, INDEX_WITHOUT_MENU };

    public static final String DEFAULT_INDEX_OPTION = INDEX_AND_WITHOUT_MENU;
    private String indexOption = DEFAULT_INDEX_OPTION;

    private static final boolean PRIVATE_FLAG_1 = true;
    private static final boolean PRIVATE_FLAG_2 = true;
    private static final boolean PRIVATE_FLAG_3 = true;
    private static final boolean PRIVATE_FLAG_4 = false;
    private static final boolean PRIVATE_FLAG_5 = false;
    private static final boolean PRIVATE_FLAG_6 = true;
    private static final boolean PRIVATE_FLAG_7 = true;
    private static final boolean PRIVATE_FLAG_8 = false;

    /**
     * DEFAULT_OPTION_1 to DEFAULT_OPTION_3 take PRIVATE_FLAG_1 to PRIVATE_FLAG_3, all true, while
     * DEFAULT_OPTION_4 and DEFAULT_OPTION_5 are literal true, so each of option1 to option5 starts
     * true.
     */
    public static final boolean DEFAULT_OPTION_1 = PRIVATE_FLAG_1;
    private boolean option1 = DEFAULT_OPTION_1;

    public void setOption1(boolean option1) {
        this.option1 = option1;
    }

    public static final boolean DEFAULT_OPTION_2 = PRIVATE_FLAG_2;
    private boolean option2 = DEFAULT_OPTION_2;

    public boolean isOption2() {
        return this.option2;
    }

    public void setOption2(boolean option2) {
        this.option2 = option2;
    }

    public static final boolean DEFAULT_OPTION_3 = PRIVATE_FLAG_3;
    private boolean option3 = DEFAULT_OPTION_3;

    public boolean isOption3() {
        return this.option3;
    }

    public void setOption3(boolean option3) {
        this.option3 = option3;
    }

    public static final boolean DEFAULT_OPTION_4 = true;
    private boolean option4 = DEFAULT_OPTION_4;

    public boolean isOption4() {
        return this.option4;
    }

    public void setOption4(boolean option4) {
        this.option4 = option4;
    }

    public static final boolean DEFAULT_OPTION_5 = true;
    private boolean option5 = DEFAULT_OPTION_5;

    public boolean isOption5() {
        return this.option5;
    }

    public void setOption5(boolean option5) {
        this.option5 = option5;
    }

    public static final boolean DEFAULT_PROCESS_ENABLED = false;
    private boolean processEnabled = DEFAULT_PROCESS_ENABLED;
    /**
     * Null until set. The setter stores the caller's array itself and the getter returns that same
     * array, so any later change the caller makes to it shows through here.
     */
    private int[] selectedIds = null;

    public void setProcessEnabled(boolean processEnabled) {
        this.processEnabled = processEnabled;
    }

    public void setSelectedIds(int[] selectedIds) {
        this.selectedIds = selectedIds;

    }

    public int[] getSelectedIds() {
        return selectedIds;
    }

    public boolean isGenerateDocumentation() {
        return generateDocumentation;
    }

    /** Whether the elements' documentation is written (isGenerateDocumentation). */
    public boolean isDocumentationEnabled() {
        return isGenerateDocumentation();
    }

    public void setGenerateDocumentation(boolean generateDocumentation) {
        this.generateDocumentation = generateDocumentation;
    }

    public boolean isGenerateOnlyWhenDefined() {
        return generateOnlyWhenDefined;
    }

    public void setGenerateOnlyWhenDefined(boolean generateOnlyWhenDefined) {
        this.generateOnlyWhenDefined = generateOnlyWhenDefined;
    }

    public boolean isAlwaysShowIndicators() {
        return alwaysShowIndicators;
    }

    public void setAlwaysShowIndicators(boolean alwaysShowIndicators) {
        this.alwaysShowIndicators = alwaysShowIndicators;
    }

    public boolean isDrillDownEffect() {
        return drillDownEffect;
    }

    public void setDrillDownEffect(boolean drillDownEffect) {
        this.drillDownEffect = drillDownEffect;
    }

    public boolean isShowProcedure() {
        return showProcedure;
    }

    public void setShowProcedure(boolean showProcedure) {
        this.showProcedure = showProcedure;
    }

    public boolean isShowTestPlan() {
        return showTestPlan;
    }

    public void setShowTestPlan(boolean showTestPlan) {
        this.showTestPlan = showTestPlan;
    }

    public String getEngine() {
        // Never null: the field starts at NEW_ENGINE and setEngine stores only entries of
        // ENGINE_OPTIONS.
        return this.engine;
    }

    // Ignores values that are not one of ENGINE_OPTIONS
    public void setEngine(String engine) {
        // Linear scan of ENGINE_OPTIONS. setEngine("new engine (faster)") or setEngine(null)
        // matches nothing and leaves the current engine, since equals is case-sensitive and false
        // for null.
        for (int i = 0; i < ENGINE_OPTIONS.length; ++i) {
            if (ENGINE_OPTIONS[i].equals(engine)) {
                this.engine = engine;
                return;
            }
        }
    }

    /** Whether the report writes the characters beyond ASCII of its texts as character references. */
    private boolean textConversionEnabled = false;

    public boolean isTextConversionEnabled() {
        return textConversionEnabled;
    }

    /** The old engine is the legacy mode: its reports take diagrams of every project. */
    public boolean isLegacyMode() {
        // Compares against the constant, so the answer depends only on the stored engine text:
        // "Old Engine (slower)" gives true and "New Engine (faster)" gives false.
        return OLD_ENGINE.equals(engine);
    }

    public String getSortOrder() {
        // Likewise never null, for the same reason as getEngine.
        return this.sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        // Same rule as setEngine: a value outside SORT_OPTIONS, such as "name" in lower case, is
        // dropped and the old order stays.
        for (int i = 0; i < SORT_OPTIONS.length; ++i) {
            if (SORT_OPTIONS[i].equals(sortOrder)) {
                this.sortOrder = sortOrder;
                return;
            }
        }
    }

    public String getIndexOption() {
        return this.indexOption;
    }

    public void setIndexOption(String indexOption) {
        // Same rule again for INDEX_OPTIONS; an unmatched value leaves the index option unchanged.
        for (int i = 0; i < INDEX_OPTIONS.length; ++i) {
            if (INDEX_OPTIONS[i].equals(indexOption)) {
                this.indexOption = indexOption;
                return;
            }
        }
    }

    // The project publisher's options (app.publish2.PublisherOptions sets them, the report
    // stylesheet parameters of app.export.XslParameterSetter read them). Where the options name
    // a setting this class already holds, the name reads and writes that setting.

    public static final String DEFAULT_DRILL_DOWN_OPTION = "Open model specification page";
    /**
     * Each drill-down string starts at that default, and its setter stores any value, including
     * null or text outside LinkLabelOptions. The get...ClickAction methods below read these same
     * eight fields.
     */
    private String drillDownEffectForGeneralModel = DEFAULT_DRILL_DOWN_OPTION;
    private String drillDownEffectForBusinessSubProcess = DEFAULT_DRILL_DOWN_OPTION;
    private String drillDownEffectForProcessMapProcess = DEFAULT_DRILL_DOWN_OPTION;
    private String drillDownEffectForBpmnEvents = DEFAULT_DRILL_DOWN_OPTION;
    private String drillDownEffectForDiagramOverview = DEFAULT_DRILL_DOWN_OPTION;
    private String drillDownEffectForAction = DEFAULT_DRILL_DOWN_OPTION;
    private String drillDownEffectForUiElements = DEFAULT_DRILL_DOWN_OPTION;
    private String drillDownEffectForSubLevelFlowInfo = DEFAULT_DRILL_DOWN_OPTION;
    private boolean removeParagraphTopBottomMargin = false;
    private boolean generatePageHeader = true;
    private boolean generatePageFooter = true;
    private boolean showDocumentationOnHover = true;
    /**
     * Null until set by setDefaultDiagramId.
     */
    private String defaultDiagramId;
    /**
     * These three have no initialiser and start false, unlike the header, footer, hover, diagram
     * type, dependent project, quality and grid flags around them, which start true.
     */
    private boolean preserveImageSize;
    private boolean generatePublishDate;
    private boolean generateTeamworkRevision;
    private boolean generateDiagramType = true;
    private boolean generateDependentProjectDiagrams = true;
    private boolean generateQualityInformation = true;
    private boolean generateGridConfiguration = true;
    /**
     * Null until setFilteredContent stores the caller's array as is.
     */
    private int[] filteredContent;

    public String getDrillDownEffectForGeneralModel() { return drillDownEffectForGeneralModel; }
    public void setDrillDownEffectForGeneralModel(String value) { drillDownEffectForGeneralModel = value; }
    /**
     * Its getter sits further down and reads the field through getSubProcessClickAction.
     */
    public void setDrillDownEffectForBusinessSubProcess(String value) { drillDownEffectForBusinessSubProcess = value; }
    public String getDrillDownEffectForProcessMapProcess() { return drillDownEffectForProcessMapProcess; }
    public void setDrillDownEffectForProcessMapProcess(String value) { drillDownEffectForProcessMapProcess = value; }
    public String getDrillDownEffectForBpmnEvents() { return drillDownEffectForBpmnEvents; }
    public void setDrillDownEffectForBpmnEvents(String value) { drillDownEffectForBpmnEvents = value; }
    public String getDrillDownEffectForDiagramOverview() { return drillDownEffectForDiagramOverview; }
    public void setDrillDownEffectForDiagramOverview(String value) { drillDownEffectForDiagramOverview = value; }
    public String getDrillDownEffectForAction() { return drillDownEffectForAction; }
    public void setDrillDownEffectForAction(String value) { drillDownEffectForAction = value; }
    public String getDrillDownEffectForUiElements() { return drillDownEffectForUiElements; }
    public void setDrillDownEffectForUiElements(String value) { drillDownEffectForUiElements = value; }
    public String getDrillDownEffectForSubLevelFlowInfo() { return drillDownEffectForSubLevelFlowInfo; }
    public void setDrillDownEffectForSubLevelFlowInfo(String value) { drillDownEffectForSubLevelFlowInfo = value; }

    /** Reference files are copied into the output's references folder. */
    public boolean isGenerateReferences() { return isCopyReferenceFiles(); }
    /**
     * The only writer of overwriteStyleSheet, so the stylesheet option can be changed only under
     * this name.
     */
    public void setOverwriteReportStyleSheets(boolean value) { overwriteStyleSheet = value; }
    /**
     * Alias of setOutputDirectory; like it, this stores any value, null included.
     */
    public void setDestination(String destination) { setOutputDirectory(destination); }
    public boolean isGenerateModelListInDiagramPage() { return isGenerateModelList(); }
    public void setGenerateModelListInDiagramPage(boolean value) { setGenerateModelList(value); }
    public boolean isGenerateOnlyDocumentationInModelPage() { return isGenerateOnlyDocInModel(); }
    public void setGenerateOnlyDocInModelPage(boolean value) { setGenerateOnlyDocInModel(value); }
    public void setGenerateOnlyWhenDefinedDoc(boolean value) { setGenerateOnlyWhenDefined(value); }
    public void setShowProcedureForBPTask(boolean value) { setShowProcedure(value); }
    public void setShowTestPlanForTestCase(boolean value) { setShowTestPlan(value); }
    /**
     * Routed through setEngine, so the same exact-match rule applies; setSorting and setMenu route
     * the same way through setSortOrder and setIndexOption.
     */
    public void setEngineVersion(String value) { setEngine(value); }
    public void setSorting(String value) { setSortOrder(value); }
    public void setMenu(String value) { setIndexOption(value); }

    public boolean isRemoveParagraphTopBottomMargin() { return removeParagraphTopBottomMargin; }
    public void setRemoveParagraphTopBottomMargin(boolean value) { removeParagraphTopBottomMargin = value; }
    public boolean isGeneratePageHeader() { return generatePageHeader; }
    public void setGeneratePageHeader(boolean value) { generatePageHeader = value; }
    public boolean isGeneratePageFooter() { return generatePageFooter; }
    public void setGeneratePageFooter(boolean value) { generatePageFooter = value; }
    public boolean isShowDocumentationOnHover() { return showDocumentationOnHover; }
    /**
     * Writes showDocumentationOnHover, which isShowDocumentationOnHover, isTooltipEnabled and
     * isShowDocWhenHoverOverShape all read.
     */
    public void setShowDocumentationWhenHoverOverAShape(boolean value) { showDocumentationOnHover = value; }
    public String getDefaultDiagramId() { return defaultDiagramId; }
    public void setDefaultDiagramId(String value) { defaultDiagramId = value; }
    public void setPreserveImageSize(boolean value) { preserveImageSize = value; }
    public void setGeneratePublishDate(boolean value) { generatePublishDate = value; }
    public void setGenerateTeamworkRevision(boolean value) { generateTeamworkRevision = value; }
    public void setGenerateDiagramType(boolean value) { generateDiagramType = value; }
    public void setGenerateDependentProjectDiagrams(boolean value) { generateDependentProjectDiagrams = value; }
    public void setGenerateQualityInformation(boolean value) { generateQualityInformation = value; }
    /**
     * Reads generateQualityInformation, as isGenerateQualityInformation also does through this
     * method.
     */
    public boolean isShowQuality() { return generateQualityInformation; }
    public boolean isTooltipEnabled() { return showDocumentationOnHover; }
    /** Whether the tooltips of activities show their working procedures and those of test cases their steps. */
    public boolean isMetaModelDocEnabled() { return showProcedure; }
    public boolean isStepTableEnabled() { return showTestPlan; }
    /** Whether the indicators of references show only while the pointer is on a shape: not when they always show. */
    public boolean isDynamicIndicators() { return !alwaysShowIndicators; }
    /** Whether the report links referenced files by paths relative to its folder. */
    public boolean isRelativePaths() { return relativePaths; }
    /**
     * Starts true; isRelativeLinks reads it through isRelativePaths.
     */
    private boolean relativePaths = true;
    /**
     * Returns the same value as getOutputDirectory and getOutputPath: the folder string as stored.
     */
    public String getBaseDirectory() { return getOutputDirectory(); }
    public boolean isGenerateDependentProjectDiagrams() { return generateDependentProjectDiagrams; }
    public void setGenerateGridConfiguration(boolean value) { generateGridConfiguration = value; }
    public void setFilteredContent(int[] value) { filteredContent = value; }

    // The names the publisher's page writers read these settings by.
    public boolean isReferencesEnabled() { return isCopyReferenceFiles(); }
    public boolean isVoicesEnabled() { return publishVoices; }
    public boolean isVoicesExported() { return publishVoices; }
    public boolean isShowVoices() { return publishVoices; }
    public String getOutputPath() { return getOutputDirectory(); }
    public boolean isShowDiagramType() { return generateDiagramType; }
    /**
     * Header and footer each answer under three names, all reading the one field that
     * setGeneratePageHeader or setGeneratePageFooter writes.
     */
    public boolean isHeaderEnabled() { return generatePageHeader; }
    public boolean isShowHeader() { return generatePageHeader; }
    public boolean isFooterEnabled() { return generatePageFooter; }
    public boolean isShowFooter() { return generatePageFooter; }
    public boolean isShowModelElements() { return isGenerateModelList(); }
    /**
     * Reads the Display_diagram_page_documentation flag from publisher.properties, not
     * generateDocumentation, so setGenerateDocumentation does not change it.
     */
    public boolean isShowDocumentation() { return isDiagramDocumentationEnabled(); }
    /**
     * Likewise taken from publisher.properties (diagram page title, default true) and not settable
     * here.
     */
    public boolean isShowTitle() { return isDiagramTitleEnabled(); }
    /**
     * Comes from the BreadCrumbSuppressView key, default false.
     */
    public boolean isHideBreadcrumb() { return isBreadCrumbSuppressed(); }
    /** An element page shows only its documentation (and the sections that expand): the option "generate only documentation in model page". */
    public boolean isDescriptionEnabled() { return isGenerateOnlyDocInModel(); }
    /**
     * isGeneratePublishDate and isGenerateTeamworkRevision further down reach these two fields
     * through isDateEnabled and isRevisionNumberEnabled.
     */
    public boolean isDateEnabled() { return generatePublishDate; }
    public boolean isRevisionNumberEnabled() { return generateTeamworkRevision; }
    public boolean isConfigurationEnabled() { return generateGridConfiguration; }
    public boolean isRelativeLinks() { return isRelativePaths(); }
    /** The element whose page the report opens on; "Unspecified": the project content page. */
    public String getStartPage() { return getModelSpecName(); }
    /**
     * The click actions return the raw drill-down strings, with no fallback when a setter stored
     * null or empty, unlike the link label getters.
     */
    public String getGeneralClickAction() { return drillDownEffectForGeneralModel; }
    public String getSubProcessClickAction() { return drillDownEffectForBusinessSubProcess; }
    public String getProcessClickAction() { return drillDownEffectForProcessMapProcess; }
    public String getEventClickAction() { return drillDownEffectForBpmnEvents; }
    public String getOverviewClickAction() { return drillDownEffectForDiagramOverview; }
    public String getActionClickAction() { return drillDownEffectForAction; }
    public String getUiClickAction() { return drillDownEffectForUiElements; }
    public String getLabelClickAction() { return drillDownEffectForSubLevelFlowInfo; }
    /** Whether a publish can be made: once an output folder is set. */
    public boolean isPublishEnabled() { return outputDirectory != null && outputDirectory.length() > 0; }
    /** Whether a diagram page leaves out the list of diagrams that show its parent: no option sets it. */
    public boolean isHideDiagramList() { return false; }
    // the names the saved publisher options are read under
    public boolean isPreserveImageSize() { return preserveImageSize; }
    public boolean isGenerateOnlyDocInModelPage() { return isGenerateOnlyDocInModel(); }
    public boolean isGenerateOnlyWhenDefinedDoc() { return isGenerateOnlyWhenDefined(); }
    public boolean isGeneratePublishDate() { return isDateEnabled(); }
    public boolean isGenerateTeamworkRevision() { return isRevisionNumberEnabled(); }
    public boolean isShowDocWhenHoverOverShape() { return isShowDocumentationOnHover(); }
    /**
     * Chains to isShowDiagramType, which reads generateDiagramType.
     */
    public boolean isGenerateDiagramType() { return isShowDiagramType(); }
    public String getEngineVersion() { return getEngine(); }
    public String getMenu() { return getIndexOption(); }
    public String getSorting() { return getSortOrder(); }
    public boolean isGenerateQualityInformation() { return isShowQuality(); }
    public boolean isOverwriteReportStyleSheets() { return isOverwriteStyleSheet(); }
    /**
     * Reads generateGridConfiguration via isConfigurationEnabled; setGenerateGridConfiguration is
     * its only writer.
     */
    public boolean isGenerateGridConfiguration() { return isConfigurationEnabled(); }
    /**
     * Goes through getSubProcessClickAction to the drillDownEffectForBusinessSubProcess field.
     */
    public String getDrillDownEffectForBusinessSubProcess() { return getSubProcessClickAction(); }
    public boolean isShowProcedureForBPTask() { return isShowProcedure(); }
    public boolean isShowTestPlanForTestCase() { return isShowTestPlan(); }
}
