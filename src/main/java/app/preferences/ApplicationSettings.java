package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.diagram7.DiagramCategory;
import app.diagram7.ElementState;
import app.diagram7.Perspective;

/**
 * The user interface options: window and dialog bounds, the current perspective, the diagram
 * previewer, help, drill-down effects, the XMI import choices and the project publisher defaults.
 */
public class ApplicationSettings extends XmlBoundBean {
    public static final boolean SHOW_START_PAGE_DEFAULT = false;
    public static final String SHOW_START_PAGE_KEY = "ShowStartPage";
    public static final boolean SHOW_SAMPLES_DEFAULT = false;
    public static final String SHOW_SAMPLES_KEY = "ShowSamples";
    public static final byte STARTUP_MODE_DEFAULT = 0;
    public static final String STARTUP_MODE_KEY = "StartupMode";
    public static final boolean CHECK_UPDATES_DEFAULT = false;
    public static final String CHECK_UPDATES_KEY = "CheckUpdates";
    public static final boolean USE_SECURITY_MANAGER_DEFAULT = true;
    public static final String USE_SECURITY_MANAGER_KEY = "UseSecurityManager";
    public static final String MAIN_WINDOW_BOUNDS_KEY = "MainWindowBounds";
    public static final String MAIN_WINDOW_STATE_KEY = "MainWindowState";
    public static final String HELP_BOUNDS_KEY = "HelpBounds";
    public static final String EDIT_TEMPLATE_XML_DIALOG_BOUNDS_KEY = "EditTemplateXmlDialogBounds";
    public static final String HELP_FONT_SIZE_PERCENT_KEY = "HelpFontSizePercent";
    public static final String FONT_SCALE_KEY = "FontScale";
    public static final String SCALING_KEY = "Scaling";
    public static final String CURRENT_PERSPECTIVE_ID_KEY = "CurrentPerspectiveId";
    public static final String PERSPECTIVE_DIRTY_KEY = "PerspectiveDirty";
    public static final String ACTIVE_LAYOUT_NAME_KEY = "ActiveLayoutName";
    public static final String STYLE_DIALOG_SIZE_KEY = "StyleDialogSize";
    public static final String AUTO_FIT_KEY = "AutoFit";
    public static final String LIST_MODE_KEY = "ListMode";
    public static final String LIST_SORT_MODE_KEY = "ListSortMode";
    public static final String LIST_LABEL_MODE_KEY = "ListLabelMode";
    public static final String IMPORT_NAME_MODE_KEY = "ImportNameMode";
    public static final String SELECTED_VIEW_INDEX_KEY = "SelectedViewIndex";
    public static final String SELECTED_ITEM_ID_KEY = "SelectedItemId";
    public static final String PERSPECTIVE_KEY = "Perspective";
    public static final String MODEL_SPEC_DIALOG_LAST_TAB_KEY = "ModelSpecDialogLastTab";
    public static final String LAST_COPY_BUTTON_KEY = "LastCopyButton";
    public static final String LAST_PASTE_BUTTON_KEY = "LastPasteButton";
    public static final String DOCKABLE_BAR_FLOATABLE_KEY = "DockableBarFloatable";
    public static final String DOCKABLE_BAR_HIDABLE_KEY = "DockableBarHidable";
    public static final String DOCKABLE_BAR_REARRANGEABLE_KEY = "DockableBarRearrangeable";
    public static final String ALWAYS_SHOW_INDICATORS_KEY = "AlwaysShowIndicators";
    public static final String OPEN_NEW_ELEMENT_SPEC_KEY = "OpenNewElementSpec";
    public static final String OPEN_AFTER_CREATE_KEY = "OpenAfterCreate";
    public static final String OPEN_SPEC_AFTER_CREATE_KEY = "OpenSpecAfterCreate";
    public static final String PREVIEW_ACTIVE_KEY = "PreviewActive";
    public static final String DIAGRAM_PREVIEWER_SIZE_KEY = "DiagramPreviewerSize";
    public static final String DIAGRAM_PREVIEWER_DIFF_POSITION_KEY = "DiagramPreviewerDiffPosition";
    public static final String DIAGRAM_PREVIEWER_DOCK_POSITION_KEY = "DiagramPreviewerDockPosition";
    public static final String DIAGRAM_PREVIEWER_OPTION_PREVIEW_KEY = "DiagramPreviewerOptionPreview";
    public static final String DIAGRAM_PREVIEWER_OPTION_ZOOM_NAV_KEY = "DiagramPreviewerOptionZoomNav";
    public static final String SHOW_DOC_WHEN_HOVER_OVER_SHAPE_KEY = "ShowDocWhenHoverOverShape";
    public static final String SHOW_PROCEDURE_FOR_BP_TASK_KEY = "ShowProcedureForBpTask";
    public static final String SHOW_TEST_PLAN_FOR_TEST_CASE_KEY = "ShowTestPlanForTestCase";
    public static final String TEST_PLANS_PROCEDURES_COLUMN_WIDTH_KEY = "TestPlansProceduresColumnWidth";
    public static final String TEST_PLANS_EXPECTED_RESULTS_COLUMN_WIDTH_KEY = "TestPlansExpectedResultsColumnWidth";
    public static final String REMOVE_PARAGRAPH_TOP_BOTTOM_MARGIN_KEY = "RemoveParagraphTopBottomMargin";
    public static final String DRILL_DOWN_EFFECT_FOR_GENERAL_MODELS_KEY = "DrillDownEffectForGeneralModels";
    public static final String DRILL_DOWN_EFFECT_FOR_BUSINESS_SUB_PROCESS_KEY = "DrillDownEffectForBusinessSubProcess";
    public static final String DRILL_DOWN_EFFECT_FOR_PROCESS_MAP_PROCESS_KEY = "DrillDownEffectForProcessMapProcess";
    public static final String DRILL_DOWN_EFFECT_FOR_BPMN_EVENTS_KEY = "DrillDownEffectForBpmnEvents";
    public static final String DRILL_DOWN_EFFECT_FOR_DIAGRAM_OVERVIEW_KEY = "DrillDownEffectForDiagramOverview";
    public static final String DRILL_DOWN_EFFECT_FOR_ACTION_KEY = "DrillDownEffectForAction";
    public static final String DRILL_DOWN_EFFECT_FOR_UI_ELEMENTS_KEY = "DrillDownEffectForUiElements";
    public static final String DRILL_DOWN_EFFECT_FOR_SUB_LEVEL_FLOW_INFO_KEY = "DrillDownEffectForSubLevelFlowInfo";
    public static final String IMPORT_XMI_WITH_NEW_ID_KEY = "ImportXmiWithNewId";
    public static final String IMPORT_XMI_SUPPRESS_SUPER_STEREOTYPE_KEY = "ImportXmiSuppressSuperStereotype";
    public static final String IMPORT_XMI_DELETE_MODEL_ELEMENT_KEY = "ImportXmiDeleteModelElement";
    public static final String IMPORT_XMI_AUTO_LAYOUT_AFTER_IMPORTED_KEY = "ImportXmiAutoLayoutAfterImported";
    public static final String IMPORT_XMI_MATCHING_KEY = "ImportXmiMatching";
    public static final String IMPORT_XMI_COMMENT_KEY = "ImportXmiComment";
    public static final String PROJECT_PUBLISHER_DESTINATION_KEY = "ProjectPublisherDestination";
    public static final String PROJECT_PUBLISHER_ENGINE_KEY = "ProjectPublisherEngine";
    public static final String PROJECT_PUBLISHER_MENU_KEY = "ProjectPublisherMenu";
    public static final String PROJECT_PUBLISHER_FILTER_CONTENTS_KEY = "ProjectPublisherFilterContents";
    public static final String PROJECT_PUBLISHER_COPY_REFERENCE_FILES_KEY = "ProjectPublisherCopyReferenceFiles";
    public static final String PROJECT_PUBLISHER_PUBLISH_VOICES_KEY = "ProjectPublisherPublishVoices";
    public static final String PROJECT_PUBLISHER_GENERATE_MODEL_LIST_IN_DIAGRAM_PAGE_KEY = "ProjectPublisherGenerateModelListInDiagramPage";
    public static final String PROJECT_PUBLISHER_PRESERVE_IMAGE_SIZE_KEY = "ProjectPublisherPreserveImageSize";
    public static final String PROJECT_PUBLISHER_OVERWRITE_REPORT_STYLE_SHEETS_KEY = "ProjectPublisherOverwriteReportStyleSheets";
    public static final String PROJECT_PUBLISHER_GENERATE_ONLY_DOC_IN_MODEL_PAGE_KEY = "ProjectPublisherGenerateOnlyDocInModelPage";
    public static final String PROJECT_PUBLISHER_GENERATE_ONLY_WHEN_DEFINED_DOC_KEY = "ProjectPublisherGenerateOnlyWhenDefinedDoc";
    public static final String PROJECT_PUBLISHER_GENERATE_PAGE_HEADER_KEY = "ProjectPublisherGeneratePageHeader";
    public static final String PROJECT_PUBLISHER_GENERATE_PAGE_FOOTER_KEY = "ProjectPublisherGeneratePageFooter";
    public static final String PROJECT_PUBLISHER_GENERATE_PUBLISH_DATE_KEY = "ProjectPublisherGeneratePublishDate";
    public static final String PROJECT_PUBLISHER_GENERATE_TEAMWORK_REVISION_KEY = "ProjectPublisherGenerateTeamworkRevision";
    public static final String PROJECT_PUBLISHER_GENERATE_DIAGRAM_TYPE_KEY = "ProjectPublisherGenerateDiagramType";
    public static final String PROJECT_PUBLISHER_GENERATE_DEPEND_PROJECT_DIAGRAMS_KEY = "ProjectPublisherGenerateDependProjectDiagrams";
    public static final String PROJECT_PUBLISHER_GENERATE_QUALITY_INFORMATION_KEY = "ProjectPublisherGenerateQualityInformation";
    public static final String PROJECT_PUBLISHER_GENERATE_GRID_CONFIGURATION_KEY = "ProjectPublisherGenerateGridConfiguration";

    /** Nothing saved yet: the first start opens the main window maximized, at this size when restored. */
    private Rectangle mainWindowBounds = new Rectangle(0, 0, 1024, 768);
    private int mainWindowState = java.awt.Frame.MAXIMIZED_BOTH;
    private Rectangle helpBounds = null;
    private Rectangle editTemplateXmlDialogBounds = null;
    private double helpFontSizePercent = 100;
    private double fontScale = 1;
    private double scaling = 1;
    private String currentPerspectiveId = null;
    /** The perspectives the user keeps (published to the window menu or not), saved with these settings. */
    private final List<Perspective> publishItems = new ArrayList<Perspective>();
    private boolean perspectiveDirty = false;
    private String activeLayoutName = null;
    private Dimension styleDialogSize = null;
    private boolean autoFit = true;
    private byte listMode = 0;
    private byte listSortMode = 0;
    private byte listLabelMode = 0;
    private byte importNameMode = 0;
    private byte selectedViewIndex = 0;
    private String selectedItemId = null;
    private String modelSpecDialogLastTab = null;
    private final Map<String, ElementState> modelSpecDialogBounds = new HashMap<String, ElementState>();
    private String lastCopyButton = "c4";
    private String lastPasteButton = "c8";
    private boolean dockableBarFloatable = true;
    private boolean dockableBarHidable = true;
    private boolean dockableBarRearrangeable = true;
    private boolean alwaysShowIndicators = false;
    private boolean openNewElementSpec = false;
    private boolean openAfterCreate = true;
    private boolean openSpecAfterCreate = false;
    /** The main window's full screen (locked) state: a window starts unlocked, so it is not stored. */
    private boolean previewActive = false;
    private Dimension diagramPreviewerSize = null;
    private Dimension diagramPreviewerDiffPosition = null;
    private Dimension diagramPreviewerDockPosition = null;
    private int diagramPreviewerOptionPreview = 0;
    private int diagramPreviewerOptionZoomNav = 0;
    private boolean showDocWhenHoverOverShape = true;
    private boolean showProcedureForBpTask = true;
    private boolean showTestPlanForTestCase = true;
    private int testPlansProceduresColumnWidth = 0;
    private int testPlansExpectedResultsColumnWidth = 0;
    private boolean removeParagraphTopBottomMargin = false;
    private String drillDownEffectForGeneralModels = app.publish.PublishSettings.DEFAULT_DRILL_DOWN_OPTION;
    private String drillDownEffectForBusinessSubProcess = app.publish.PublishSettings.DEFAULT_DRILL_DOWN_OPTION;
    private String drillDownEffectForProcessMapProcess = app.publish.PublishSettings.DEFAULT_DRILL_DOWN_OPTION;
    private String drillDownEffectForBpmnEvents = app.publish.PublishSettings.DEFAULT_DRILL_DOWN_OPTION;
    private String drillDownEffectForDiagramOverview = app.publish.PublishSettings.DEFAULT_DRILL_DOWN_OPTION;
    private String drillDownEffectForAction = app.publish.PublishSettings.DEFAULT_DRILL_DOWN_OPTION;
    private String drillDownEffectForUiElements = app.publish.PublishSettings.DEFAULT_DRILL_DOWN_OPTION;
    private String drillDownEffectForSubLevelFlowInfo = app.publish.PublishSettings.DEFAULT_DRILL_DOWN_OPTION;
    private boolean importXmiWithNewId = false;
    private boolean importXmiSuppressSuperStereotype = false;
    private boolean importXmiDeleteModelElement = false;
    private boolean importXmiAutoLayoutAfterImported = true;
    private char importXmiMatching = '\0';
    private char importXmiComment = '\0';
    private String projectPublisherDestination = "";
    private String projectPublisherEngine = "New Engine (faster)";
    private String projectPublisherMenu = "index.html and index_withoutmenu.html";
    private int[] projectPublisherFilterContents = null;
    private boolean projectPublisherCopyReferenceFiles = true;
    private boolean projectPublisherPublishVoices = false;
    private boolean projectPublisherGenerateModelListInDiagramPage = true;
    private boolean projectPublisherPreserveImageSize = false;
    private boolean projectPublisherOverwriteReportStyleSheets = true;
    private boolean projectPublisherGenerateOnlyDocInModelPage = false;
    private boolean projectPublisherGenerateOnlyWhenDefinedDoc = false;
    private boolean projectPublisherGeneratePageHeader = true;
    private boolean projectPublisherGeneratePageFooter = true;
    private boolean projectPublisherGeneratePublishDate = true;
    private boolean projectPublisherGenerateTeamworkRevision = false;
    private boolean projectPublisherGenerateDiagramType = true;
    private boolean projectPublisherGenerateDependProjectDiagrams = false;
    private boolean projectPublisherGenerateQualityInformation = false;
    private boolean projectPublisherGenerateGridConfiguration = false;
    /** The diagram categories, in the order they were added. */
    private final List<DiagramCategory> diagramCategories = new ArrayList<DiagramCategory>();

    public void addDiagramCategory(DiagramCategory category) {
        diagramCategories.add(category);
    }

    public void removeDiagramCategory(DiagramCategory category) {
        diagramCategories.remove(category);
    }

    /** The bounds that dialogs were last closed with, each under the dialog's name. */
    private final List<app.diagram7.NamedBounds> dialogBounds = new ArrayList<app.diagram7.NamedBounds>();

    /** The bounds stored under the name, or null. */
    public app.diagram7.NamedBounds findBounds(String name) {
        for (app.diagram7.NamedBounds bounds : dialogBounds) {
            if (name.equals(bounds.getName())) {
                return bounds;
            }
        }
        return null;
    }

    public app.diagram7.NamedBounds findByName(String name) {
        return findBounds(name);
    }

    public void addBounds(app.diagram7.NamedBounds bounds) {
        dialogBounds.add(bounds);
    }

    public void add(app.diagram7.NamedBounds bounds) {
        addBounds(bounds);
    }

    public DiagramCategory[] getDiagramCategories() {
        return diagramCategories.toArray(new DiagramCategory[0]);
    }

    /** The category of that name, or null. */
    public DiagramCategory getCategory(String name) {
        for (DiagramCategory category : diagramCategories) {
            if (name.equals(category.getName())) {
                return category;
            }
        }
        return null;
    }

    public DiagramCategory findCategory(String name) {
        return getCategory(name);
    }

    public DiagramCategory[] getCategories() {
        return getDiagramCategories();
    }

    public int getCategoryCount() {
        return diagramCategories.size();
    }

    /** The perspective of the id, as findPublishItem. */
    public Perspective findPerspective(String id) {
        return findPublishItem(id);
    }

    public void setWindowBounds(Rectangle value) {
        Rectangle old = mainWindowBounds;
        mainWindowBounds = value;
        firePropertyChange(MAIN_WINDOW_BOUNDS_KEY, old, value);
    }

    public Rectangle getMainWindowBounds() {
        return mainWindowBounds;
    }

    public Rectangle getFrameBounds() {
        return mainWindowBounds;
    }

    public void setExtendedState(int value) {
        int old = mainWindowState;
        mainWindowState = value;
        firePropertyChange(MAIN_WINDOW_STATE_KEY, old, value);
    }

    public int getMainWindowState() {
        return mainWindowState;
    }

    public int getFrameState() {
        return mainWindowState;
    }

    public void setHelpBounds(Rectangle value) {
        Rectangle old = helpBounds;
        helpBounds = value;
        firePropertyChange(HELP_BOUNDS_KEY, old, value);
    }

    public Rectangle getHelpBounds() {
        return helpBounds;
    }

    public void setEditTemplateXmlDialogBounds(Rectangle value) {
        Rectangle old = editTemplateXmlDialogBounds;
        editTemplateXmlDialogBounds = value;
        firePropertyChange(EDIT_TEMPLATE_XML_DIALOG_BOUNDS_KEY, old, value);
    }

    public Rectangle getEditTemplateXmlDialogBounds() {
        return editTemplateXmlDialogBounds;
    }

    public void setHelpFontSizePercent(double value) {
        double old = helpFontSizePercent;
        helpFontSizePercent = value;
        firePropertyChange(HELP_FONT_SIZE_PERCENT_KEY, old, value);
    }

    public double getHelpFontSizePercent() {
        return helpFontSizePercent;
    }

    public double getFontScale() {
        return fontScale;
    }

    public double getScaling() {
        return scaling;
    }

    public void setCurrentPerspectiveId(String value) {
        String old = currentPerspectiveId;
        currentPerspectiveId = value;
        firePropertyChange(CURRENT_PERSPECTIVE_ID_KEY, old, value);
    }

    public String getCurrentPerspectiveId() {
        return currentPerspectiveId;
    }

    public void setPerspectiveDirty(boolean value) {
        boolean old = perspectiveDirty;
        perspectiveDirty = value;
        firePropertyChange(PERSPECTIVE_DIRTY_KEY, old, value);
    }

    public String getActiveLayoutName() {
        return activeLayoutName;
    }

    public void setStyleDialogSize(Dimension value) {
        Dimension old = styleDialogSize;
        styleDialogSize = value;
        firePropertyChange(STYLE_DIALOG_SIZE_KEY, old, value);
    }

    public void setAutoFit(boolean value) {
        boolean old = autoFit;
        autoFit = value;
        firePropertyChange(AUTO_FIT_KEY, old, value);
    }

    public boolean isAutoFitEnabled() {
        return autoFit;
    }

    public void setListMode(byte value) {
        byte old = listMode;
        listMode = value;
        firePropertyChange(LIST_MODE_KEY, old, value);
    }

    public byte getListMode() {
        return listMode;
    }

    public byte getListSortMode() {
        return listSortMode;
    }

    public byte getListLabelMode() {
        return listLabelMode;
    }

    public void setImportNameMode(byte value) {
        byte old = importNameMode;
        importNameMode = value;
        firePropertyChange(IMPORT_NAME_MODE_KEY, old, value);
    }

    public byte getImportNameMode() {
        return importNameMode;
    }

    /** The view (category or hierarchy) last chosen in the diagram selection panel. */
    public byte getViewIndex() {
        return selectedViewIndex;
    }

    public void setSelectedViewIndex(byte value) {
        byte old = selectedViewIndex;
        selectedViewIndex = value;
        firePropertyChange(SELECTED_VIEW_INDEX_KEY, old, value);
    }

    public String getSelectedItemId() {
        return selectedItemId;
    }

    /** The bounds, and whether they are locked, that specification dialogs of the kind were given; null when none. */
    public ElementState findModelSpecDialogBounds(String dialogKey) {
        return modelSpecDialogBounds.get(dialogKey);
    }

    public String getModelSpecDialogLastTab() {
        return modelSpecDialogLastTab;
    }

    public String getLastCopyButton() {
        return lastCopyButton;
    }

    public String getLastPasteButton() {
        return lastPasteButton;
    }

    public void setBarFloatable(boolean value) {
        boolean old = dockableBarFloatable;
        dockableBarFloatable = value;
        firePropertyChange(DOCKABLE_BAR_FLOATABLE_KEY, old, value);
    }

    public void setBarHidable(boolean value) {
        boolean old = dockableBarHidable;
        dockableBarHidable = value;
        firePropertyChange(DOCKABLE_BAR_HIDABLE_KEY, old, value);
    }

    public void setBarRearrangeable(boolean value) {
        boolean old = dockableBarRearrangeable;
        dockableBarRearrangeable = value;
        firePropertyChange(DOCKABLE_BAR_REARRANGEABLE_KEY, old, value);
    }

    public boolean getDockableBarFloatable() {
        return dockableBarFloatable;
    }

    public boolean getDockableBarHidable() {
        return dockableBarHidable;
    }

    public boolean getDockableBarRearrangeable() {
        return dockableBarRearrangeable;
    }

    public void setAlwaysShowIndicators(boolean value) {
        boolean old = alwaysShowIndicators;
        alwaysShowIndicators = value;
        firePropertyChange(ALWAYS_SHOW_INDICATORS_KEY, old, value);
    }

    public boolean getAlwaysShowIndicators() {
        return alwaysShowIndicators;
    }

    public boolean isOpenNewElementSpec() {
        return openNewElementSpec;
    }

    public boolean isOpenAfterCreate() {
        return openAfterCreate;
    }

    public void setOpenSpecAfterCreate(boolean value) {
        boolean old = openSpecAfterCreate;
        openSpecAfterCreate = value;
        firePropertyChange(OPEN_SPEC_AFTER_CREATE_KEY, old, value);
    }

    public boolean isOpenSpecAfterCreate() {
        return openSpecAfterCreate;
    }

    public void setPreviewActive(boolean value) {
        boolean old = previewActive;
        previewActive = value;
        firePropertyChange(PREVIEW_ACTIVE_KEY, old, value);
    }

    public boolean isPreviewActive() {
        return previewActive;
    }

    public void setDiagramPreviewerSize(Dimension value) {
        Dimension old = diagramPreviewerSize;
        diagramPreviewerSize = value;
        firePropertyChange(DIAGRAM_PREVIEWER_SIZE_KEY, old, value);
    }

    public Dimension getDiagramPreviewerSize() {
        return diagramPreviewerSize;
    }

    public void setDiagramPreviewerDiffPosition(Dimension value) {
        Dimension old = diagramPreviewerDiffPosition;
        diagramPreviewerDiffPosition = value;
        firePropertyChange(DIAGRAM_PREVIEWER_DIFF_POSITION_KEY, old, value);
    }

    public Dimension getDiagramPreviewerDiffPosition() {
        return diagramPreviewerDiffPosition;
    }

    public void setDiagramPreviewerDockPosition(Dimension value) {
        Dimension old = diagramPreviewerDockPosition;
        diagramPreviewerDockPosition = value;
        firePropertyChange(DIAGRAM_PREVIEWER_DOCK_POSITION_KEY, old, value);
    }

    public Dimension getDiagramPreviewerDockPosition() {
        return diagramPreviewerDockPosition;
    }

    public void setDiagramPreviewerOptionPreview(int value) {
        int old = diagramPreviewerOptionPreview;
        diagramPreviewerOptionPreview = value;
        firePropertyChange(DIAGRAM_PREVIEWER_OPTION_PREVIEW_KEY, old, value);
    }

    public int getDiagramPreviewerOptionPreview() {
        return diagramPreviewerOptionPreview;
    }

    public void setDiagramPreviewerOptionZoomNav(int value) {
        int old = diagramPreviewerOptionZoomNav;
        diagramPreviewerOptionZoomNav = value;
        firePropertyChange(DIAGRAM_PREVIEWER_OPTION_ZOOM_NAV_KEY, old, value);
    }

    public int getDiagramPreviewerOptionZoomNav() {
        return diagramPreviewerOptionZoomNav;
    }

    public boolean getShowDocWhenHoverOverShape() {
        return showDocWhenHoverOverShape;
    }

    public boolean getShowProcedureForBpTask() {
        return showProcedureForBpTask;
    }

    public boolean getShowTestPlanForTestCase() {
        return showTestPlanForTestCase;
    }

    public void setTestPlansProceduresColumnWidth(int value) {
        int old = testPlansProceduresColumnWidth;
        testPlansProceduresColumnWidth = value;
        firePropertyChange(TEST_PLANS_PROCEDURES_COLUMN_WIDTH_KEY, old, value);
    }

    public void setTestPlansExpectedResultsColumnWidth(int value) {
        int old = testPlansExpectedResultsColumnWidth;
        testPlansExpectedResultsColumnWidth = value;
        firePropertyChange(TEST_PLANS_EXPECTED_RESULTS_COLUMN_WIDTH_KEY, old, value);
    }

    public int getTestPlansProceduresColumnWidth() {
        return testPlansProceduresColumnWidth;
    }

    public int getTestPlansExpectedResultsColumnWidth() {
        return testPlansExpectedResultsColumnWidth;
    }

    public boolean getRemoveParagraphTopBottomMargin() {
        return removeParagraphTopBottomMargin;
    }

    public void setDrillDownEffectForGeneralModels(String value) {
        String old = drillDownEffectForGeneralModels;
        drillDownEffectForGeneralModels = value;
        firePropertyChange(DRILL_DOWN_EFFECT_FOR_GENERAL_MODELS_KEY, old, value);
    }

    public String getDrillDownEffectForGeneralModels() {
        return drillDownEffectForGeneralModels;
    }

    public void setDrillDownEffectForBusinessSubProcess(String value) {
        String old = drillDownEffectForBusinessSubProcess;
        drillDownEffectForBusinessSubProcess = value;
        firePropertyChange(DRILL_DOWN_EFFECT_FOR_BUSINESS_SUB_PROCESS_KEY, old, value);
    }

    public String getDrillDownEffectForBusinessSubProcess() {
        return drillDownEffectForBusinessSubProcess;
    }

    public String getDrillDownEffectForProcessMapProcess() {
        return drillDownEffectForProcessMapProcess;
    }

    public String getDrillDownEffectForBpmnEvents() {
        return drillDownEffectForBpmnEvents;
    }

    public String getDrillDownEffectForDiagramOverview() {
        return drillDownEffectForDiagramOverview;
    }

    public String getDrillDownEffectForAction() {
        return drillDownEffectForAction;
    }

    public String getDrillDownEffectForUiElements() {
        return drillDownEffectForUiElements;
    }

    public String getDrillDownEffectForSubLevelFlowInfo() {
        return drillDownEffectForSubLevelFlowInfo;
    }

    public void setImportXmiWithNewId(boolean value) {
        boolean old = importXmiWithNewId;
        importXmiWithNewId = value;
        firePropertyChange(IMPORT_XMI_WITH_NEW_ID_KEY, old, value);
    }

    public boolean getImportXmiWithNewId() {
        return importXmiWithNewId;
    }

    public void setImportXmiSuppressSuperStereotype(boolean value) {
        boolean old = importXmiSuppressSuperStereotype;
        importXmiSuppressSuperStereotype = value;
        firePropertyChange(IMPORT_XMI_SUPPRESS_SUPER_STEREOTYPE_KEY, old, value);
    }

    public boolean getImportXmiSuppressSuperStereotype() {
        return importXmiSuppressSuperStereotype;
    }

    public void setImportXmiDeleteModelElement(boolean value) {
        boolean old = importXmiDeleteModelElement;
        importXmiDeleteModelElement = value;
        firePropertyChange(IMPORT_XMI_DELETE_MODEL_ELEMENT_KEY, old, value);
    }

    public boolean getImportXmiDeleteModelElement() {
        return importXmiDeleteModelElement;
    }

    public void setImportXmiAutoLayoutAfterImported(boolean value) {
        boolean old = importXmiAutoLayoutAfterImported;
        importXmiAutoLayoutAfterImported = value;
        firePropertyChange(IMPORT_XMI_AUTO_LAYOUT_AFTER_IMPORTED_KEY, old, value);
    }

    public boolean getImportXmiAutoLayoutAfterImported() {
        return importXmiAutoLayoutAfterImported;
    }

    public void setImportXmiMatching(char value) {
        char old = importXmiMatching;
        importXmiMatching = value;
        firePropertyChange(IMPORT_XMI_MATCHING_KEY, old, value);
    }

    public char getImportXmiMatching() {
        return importXmiMatching;
    }

    public void setImportXmiComment(char value) {
        char old = importXmiComment;
        importXmiComment = value;
        firePropertyChange(IMPORT_XMI_COMMENT_KEY, old, value);
    }

    public char getImportXmiComment() {
        return importXmiComment;
    }

    public String getProjectPublisherDestination() {
        return projectPublisherDestination;
    }

    public String getProjectPublisherEngine() {
        return projectPublisherEngine;
    }

    public String getProjectPublisherMenu() {
        return projectPublisherMenu;
    }

    public void setProjectPublisherFilterContents(int[] value) {
        int[] old = projectPublisherFilterContents;
        projectPublisherFilterContents = value;
        firePropertyChange(PROJECT_PUBLISHER_FILTER_CONTENTS_KEY, old, value);
    }

    public int[] getProjectPublisherFilterContents() {
        return projectPublisherFilterContents;
    }

    public void setProjectPublisherCopyReferenceFiles(boolean value) {
        boolean old = projectPublisherCopyReferenceFiles;
        projectPublisherCopyReferenceFiles = value;
        firePropertyChange(PROJECT_PUBLISHER_COPY_REFERENCE_FILES_KEY, old, value);
    }

    public boolean getProjectPublisherCopyReferenceFiles() {
        return projectPublisherCopyReferenceFiles;
    }

    public void setProjectPublisherPublishVoices(boolean value) {
        boolean old = projectPublisherPublishVoices;
        projectPublisherPublishVoices = value;
        firePropertyChange(PROJECT_PUBLISHER_PUBLISH_VOICES_KEY, old, value);
    }

    public boolean getProjectPublisherPublishVoices() {
        return projectPublisherPublishVoices;
    }

    public void setProjectPublisherGenerateModelListInDiagramPage(boolean value) {
        boolean old = projectPublisherGenerateModelListInDiagramPage;
        projectPublisherGenerateModelListInDiagramPage = value;
        firePropertyChange(PROJECT_PUBLISHER_GENERATE_MODEL_LIST_IN_DIAGRAM_PAGE_KEY, old, value);
    }

    public boolean getProjectPublisherGenerateModelListInDiagramPage() {
        return projectPublisherGenerateModelListInDiagramPage;
    }

    public boolean getProjectPublisherPreserveImageSize() {
        return projectPublisherPreserveImageSize;
    }

    public boolean getProjectPublisherOverwriteReportStyleSheets() {
        return projectPublisherOverwriteReportStyleSheets;
    }

    public boolean getProjectPublisherGenerateOnlyDocInModelPage() {
        return projectPublisherGenerateOnlyDocInModelPage;
    }

    public boolean getProjectPublisherGenerateOnlyWhenDefinedDoc() {
        return projectPublisherGenerateOnlyWhenDefinedDoc;
    }

    public boolean getProjectPublisherGeneratePageHeader() {
        return projectPublisherGeneratePageHeader;
    }

    public boolean getProjectPublisherGeneratePageFooter() {
        return projectPublisherGeneratePageFooter;
    }

    public boolean getProjectPublisherGeneratePublishDate() {
        return projectPublisherGeneratePublishDate;
    }

    public boolean getProjectPublisherGenerateTeamworkRevision() {
        return projectPublisherGenerateTeamworkRevision;
    }

    public boolean getProjectPublisherGenerateDiagramType() {
        return projectPublisherGenerateDiagramType;
    }

    public boolean getProjectPublisherGenerateDependProjectDiagrams() {
        return projectPublisherGenerateDependProjectDiagrams;
    }

    public boolean getProjectPublisherGenerateQualityInformation() {
        return projectPublisherGenerateQualityInformation;
    }

    public boolean getProjectPublisherGenerateGridConfiguration() {
        return projectPublisherGenerateGridConfiguration;
    }

    /** The size the diagram previewer opens at while none, or an empty one, is stored. */
    public static final Dimension DEFAULT_PREVIEW_SIZE = new Dimension(400, 300);

    public Perspective[] getPublishItems() {
        return publishItems.toArray(new Perspective[publishItems.size()]);
    }

    public int getPublishItemCount() {
        return publishItems.size();
    }

    public Perspective getPublishItem(int index) {
        return publishItems.get(index);
    }

    /** The kept perspective with this id, or null. */
    public Perspective findPublishItem(String id) {
        for (Perspective perspective : publishItems) {
            if (perspective.getId() != null && perspective.getId().equals(id)) {
                return perspective;
            }
        }
        return null;
    }

    /** Whether a perspective with the same id is kept. */
    public boolean containsPublishItem(Perspective perspective) {
        return findPublishItem(perspective.getId()) != null;
    }

    public void addPublishItem(Perspective perspective) {
        publishItems.add(perspective);
    }

    public void removePublishItem(Perspective perspective) {
        publishItems.remove(perspective);
    }

    private boolean showStartPage = SHOW_START_PAGE_DEFAULT;
    private boolean showSamples = SHOW_SAMPLES_DEFAULT;
    private byte startupMode = STARTUP_MODE_DEFAULT;
    private boolean checkUpdates = CHECK_UPDATES_DEFAULT;
    private boolean useSecurityManager = USE_SECURITY_MANAGER_DEFAULT;

    public void setShowStartPage(boolean showStartPage) {
        boolean oldValue = this.showStartPage;
        this.showStartPage = showStartPage;
        firePropertyChange(SHOW_START_PAGE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(showStartPage));
    }

    public void setShowSamples(boolean showSamples) {
        boolean oldValue = this.showSamples;
        this.showSamples = showSamples;
        firePropertyChange(SHOW_SAMPLES_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(showSamples));
    }

    public void setStartupMode(byte startupMode) {
        byte oldValue = this.startupMode;
        this.startupMode = startupMode;
        firePropertyChange(STARTUP_MODE_KEY, Byte.valueOf(oldValue), Byte.valueOf(startupMode));
    }

    public void setCheckUpdates(boolean checkUpdates) {
        boolean oldValue = this.checkUpdates;
        this.checkUpdates = checkUpdates;
        firePropertyChange(CHECK_UPDATES_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(checkUpdates));
    }

    public void setUseSecurityManager(boolean useSecurityManager) {
        boolean oldValue = this.useSecurityManager;
        this.useSecurityManager = useSecurityManager;
        firePropertyChange(USE_SECURITY_MANAGER_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(useSecurityManager));
    }

    @Override
    public void writeTo(XmlElement xml) {
		xml.addChild(SHOW_START_PAGE_KEY).setAttribute("value", showStartPage);
		xml.addChild(SHOW_SAMPLES_KEY).setAttribute("value", showSamples);
		xml.addChild(STARTUP_MODE_KEY).setIntAttribute("value", startupMode);
		xml.addChild(CHECK_UPDATES_KEY).setAttribute("value", checkUpdates);
		xml.addChild(USE_SECURITY_MANAGER_KEY).setAttribute("value", useSecurityManager);
        for (Perspective perspective : publishItems) {
            XmlElement item = xml.addChild(PERSPECTIVE_KEY);
            item.setAttribute("id", perspective.getId());
            item.setAttribute("name", perspective.getName());
            item.setAttribute("description", perspective.getDescription());
            item.setAttribute("index", perspective.getIndex());
            item.setAttribute("showInMenu", perspective.isShowInMenu());
        }
        if (mainWindowBounds != null) {
            xml.addChild(MAIN_WINDOW_BOUNDS_KEY).setRectangleAttribute("value", mainWindowBounds);
        }
        xml.addChild(MAIN_WINDOW_STATE_KEY).setAttribute("value", mainWindowState);
        if (helpBounds != null) {
            xml.addChild(HELP_BOUNDS_KEY).setRectangleAttribute("value", helpBounds);
        }
        if (editTemplateXmlDialogBounds != null) {
            xml.addChild(EDIT_TEMPLATE_XML_DIALOG_BOUNDS_KEY).setRectangleAttribute("value", editTemplateXmlDialogBounds);
        }
        xml.addChild(HELP_FONT_SIZE_PERCENT_KEY).setAttribute("value", helpFontSizePercent);
        xml.addChild(FONT_SCALE_KEY).setAttribute("value", fontScale);
        xml.addChild(SCALING_KEY).setAttribute("value", scaling);
        if (currentPerspectiveId != null) {
            xml.addChild(CURRENT_PERSPECTIVE_ID_KEY).setAttribute("value", currentPerspectiveId);
        }
        xml.addChild(PERSPECTIVE_DIRTY_KEY).setAttribute("value", perspectiveDirty);
        if (activeLayoutName != null) {
            xml.addChild(ACTIVE_LAYOUT_NAME_KEY).setAttribute("value", activeLayoutName);
        }
        if (styleDialogSize != null) {
            xml.addChild(STYLE_DIALOG_SIZE_KEY).setDimensionAttribute("value", styleDialogSize);
        }
        xml.addChild(AUTO_FIT_KEY).setAttribute("value", autoFit);
        xml.addChild(LIST_MODE_KEY).setAttribute("value", (int) listMode);
        xml.addChild(LIST_SORT_MODE_KEY).setAttribute("value", (int) listSortMode);
        xml.addChild(LIST_LABEL_MODE_KEY).setAttribute("value", (int) listLabelMode);
        xml.addChild(IMPORT_NAME_MODE_KEY).setAttribute("value", (int) importNameMode);
        xml.addChild(SELECTED_VIEW_INDEX_KEY).setAttribute("value", (int) selectedViewIndex);
        if (selectedItemId != null) {
            xml.addChild(SELECTED_ITEM_ID_KEY).setAttribute("value", selectedItemId);
        }
        if (modelSpecDialogLastTab != null) {
            xml.addChild(MODEL_SPEC_DIALOG_LAST_TAB_KEY).setAttribute("value", modelSpecDialogLastTab);
        }
        if (lastCopyButton != null) {
            xml.addChild(LAST_COPY_BUTTON_KEY).setAttribute("value", lastCopyButton);
        }
        if (lastPasteButton != null) {
            xml.addChild(LAST_PASTE_BUTTON_KEY).setAttribute("value", lastPasteButton);
        }
        xml.addChild(DOCKABLE_BAR_FLOATABLE_KEY).setAttribute("value", dockableBarFloatable);
        xml.addChild(DOCKABLE_BAR_HIDABLE_KEY).setAttribute("value", dockableBarHidable);
        xml.addChild(DOCKABLE_BAR_REARRANGEABLE_KEY).setAttribute("value", dockableBarRearrangeable);
        xml.addChild(ALWAYS_SHOW_INDICATORS_KEY).setAttribute("value", alwaysShowIndicators);
        xml.addChild(OPEN_NEW_ELEMENT_SPEC_KEY).setAttribute("value", openNewElementSpec);
        xml.addChild(OPEN_AFTER_CREATE_KEY).setAttribute("value", openAfterCreate);
        xml.addChild(OPEN_SPEC_AFTER_CREATE_KEY).setAttribute("value", openSpecAfterCreate);
        if (diagramPreviewerSize != null) {
            xml.addChild(DIAGRAM_PREVIEWER_SIZE_KEY).setDimensionAttribute("value", diagramPreviewerSize);
        }
        if (diagramPreviewerDiffPosition != null) {
            xml.addChild(DIAGRAM_PREVIEWER_DIFF_POSITION_KEY).setDimensionAttribute("value", diagramPreviewerDiffPosition);
        }
        if (diagramPreviewerDockPosition != null) {
            xml.addChild(DIAGRAM_PREVIEWER_DOCK_POSITION_KEY).setDimensionAttribute("value", diagramPreviewerDockPosition);
        }
        xml.addChild(DIAGRAM_PREVIEWER_OPTION_PREVIEW_KEY).setAttribute("value", diagramPreviewerOptionPreview);
        xml.addChild(DIAGRAM_PREVIEWER_OPTION_ZOOM_NAV_KEY).setAttribute("value", diagramPreviewerOptionZoomNav);
        xml.addChild(SHOW_DOC_WHEN_HOVER_OVER_SHAPE_KEY).setAttribute("value", showDocWhenHoverOverShape);
        xml.addChild(SHOW_PROCEDURE_FOR_BP_TASK_KEY).setAttribute("value", showProcedureForBpTask);
        xml.addChild(SHOW_TEST_PLAN_FOR_TEST_CASE_KEY).setAttribute("value", showTestPlanForTestCase);
        xml.addChild(TEST_PLANS_PROCEDURES_COLUMN_WIDTH_KEY).setAttribute("value", testPlansProceduresColumnWidth);
        xml.addChild(TEST_PLANS_EXPECTED_RESULTS_COLUMN_WIDTH_KEY).setAttribute("value", testPlansExpectedResultsColumnWidth);
        xml.addChild(REMOVE_PARAGRAPH_TOP_BOTTOM_MARGIN_KEY).setAttribute("value", removeParagraphTopBottomMargin);
        if (drillDownEffectForGeneralModels != null) {
            xml.addChild(DRILL_DOWN_EFFECT_FOR_GENERAL_MODELS_KEY).setAttribute("value", drillDownEffectForGeneralModels);
        }
        if (drillDownEffectForBusinessSubProcess != null) {
            xml.addChild(DRILL_DOWN_EFFECT_FOR_BUSINESS_SUB_PROCESS_KEY).setAttribute("value", drillDownEffectForBusinessSubProcess);
        }
        if (drillDownEffectForProcessMapProcess != null) {
            xml.addChild(DRILL_DOWN_EFFECT_FOR_PROCESS_MAP_PROCESS_KEY).setAttribute("value", drillDownEffectForProcessMapProcess);
        }
        if (drillDownEffectForBpmnEvents != null) {
            xml.addChild(DRILL_DOWN_EFFECT_FOR_BPMN_EVENTS_KEY).setAttribute("value", drillDownEffectForBpmnEvents);
        }
        if (drillDownEffectForDiagramOverview != null) {
            xml.addChild(DRILL_DOWN_EFFECT_FOR_DIAGRAM_OVERVIEW_KEY).setAttribute("value", drillDownEffectForDiagramOverview);
        }
        if (drillDownEffectForAction != null) {
            xml.addChild(DRILL_DOWN_EFFECT_FOR_ACTION_KEY).setAttribute("value", drillDownEffectForAction);
        }
        if (drillDownEffectForUiElements != null) {
            xml.addChild(DRILL_DOWN_EFFECT_FOR_UI_ELEMENTS_KEY).setAttribute("value", drillDownEffectForUiElements);
        }
        if (drillDownEffectForSubLevelFlowInfo != null) {
            xml.addChild(DRILL_DOWN_EFFECT_FOR_SUB_LEVEL_FLOW_INFO_KEY).setAttribute("value", drillDownEffectForSubLevelFlowInfo);
        }
        xml.addChild(IMPORT_XMI_WITH_NEW_ID_KEY).setAttribute("value", importXmiWithNewId);
        xml.addChild(IMPORT_XMI_SUPPRESS_SUPER_STEREOTYPE_KEY).setAttribute("value", importXmiSuppressSuperStereotype);
        xml.addChild(IMPORT_XMI_DELETE_MODEL_ELEMENT_KEY).setAttribute("value", importXmiDeleteModelElement);
        xml.addChild(IMPORT_XMI_AUTO_LAYOUT_AFTER_IMPORTED_KEY).setAttribute("value", importXmiAutoLayoutAfterImported);
        xml.addChild(IMPORT_XMI_MATCHING_KEY).setAttribute("value", importXmiMatching);
        xml.addChild(IMPORT_XMI_COMMENT_KEY).setAttribute("value", importXmiComment);
        if (projectPublisherDestination != null) {
            xml.addChild(PROJECT_PUBLISHER_DESTINATION_KEY).setAttribute("value", projectPublisherDestination);
        }
        if (projectPublisherEngine != null) {
            xml.addChild(PROJECT_PUBLISHER_ENGINE_KEY).setAttribute("value", projectPublisherEngine);
        }
        if (projectPublisherMenu != null) {
            xml.addChild(PROJECT_PUBLISHER_MENU_KEY).setAttribute("value", projectPublisherMenu);
        }
        if (projectPublisherFilterContents != null) {
            XmlElement listXml = xml.addChild(PROJECT_PUBLISHER_FILTER_CONTENTS_KEY);
            for (int i = 0; i < projectPublisherFilterContents.length; i++) {
                listXml.addChild("content").setAttribute("value", projectPublisherFilterContents[i]);
            }
        }
        xml.addChild(PROJECT_PUBLISHER_COPY_REFERENCE_FILES_KEY).setAttribute("value", projectPublisherCopyReferenceFiles);
        xml.addChild(PROJECT_PUBLISHER_PUBLISH_VOICES_KEY).setAttribute("value", projectPublisherPublishVoices);
        xml.addChild(PROJECT_PUBLISHER_GENERATE_MODEL_LIST_IN_DIAGRAM_PAGE_KEY).setAttribute("value", projectPublisherGenerateModelListInDiagramPage);
        xml.addChild(PROJECT_PUBLISHER_PRESERVE_IMAGE_SIZE_KEY).setAttribute("value", projectPublisherPreserveImageSize);
        xml.addChild(PROJECT_PUBLISHER_OVERWRITE_REPORT_STYLE_SHEETS_KEY).setAttribute("value", projectPublisherOverwriteReportStyleSheets);
        xml.addChild(PROJECT_PUBLISHER_GENERATE_ONLY_DOC_IN_MODEL_PAGE_KEY).setAttribute("value", projectPublisherGenerateOnlyDocInModelPage);
        xml.addChild(PROJECT_PUBLISHER_GENERATE_ONLY_WHEN_DEFINED_DOC_KEY).setAttribute("value", projectPublisherGenerateOnlyWhenDefinedDoc);
        xml.addChild(PROJECT_PUBLISHER_GENERATE_PAGE_HEADER_KEY).setAttribute("value", projectPublisherGeneratePageHeader);
        xml.addChild(PROJECT_PUBLISHER_GENERATE_PAGE_FOOTER_KEY).setAttribute("value", projectPublisherGeneratePageFooter);
        xml.addChild(PROJECT_PUBLISHER_GENERATE_PUBLISH_DATE_KEY).setAttribute("value", projectPublisherGeneratePublishDate);
        xml.addChild(PROJECT_PUBLISHER_GENERATE_TEAMWORK_REVISION_KEY).setAttribute("value", projectPublisherGenerateTeamworkRevision);
        xml.addChild(PROJECT_PUBLISHER_GENERATE_DIAGRAM_TYPE_KEY).setAttribute("value", projectPublisherGenerateDiagramType);
        xml.addChild(PROJECT_PUBLISHER_GENERATE_DEPEND_PROJECT_DIAGRAMS_KEY).setAttribute("value", projectPublisherGenerateDependProjectDiagrams);
        xml.addChild(PROJECT_PUBLISHER_GENERATE_QUALITY_INFORMATION_KEY).setAttribute("value", projectPublisherGenerateQualityInformation);
        xml.addChild(PROJECT_PUBLISHER_GENERATE_GRID_CONFIGURATION_KEY).setAttribute("value", projectPublisherGenerateGridConfiguration);
    }

    /** A value whose element is absent keeps its default. */
    @Override
    public void readFrom(XmlElement xml) {
        XmlElement el;
		el = xml.getChild(SHOW_START_PAGE_KEY, 0);
		if (el != null)
			showStartPage = el.getAttribute("value", showStartPage);
		el = xml.getChild(SHOW_SAMPLES_KEY, 0);
		if (el != null)
			showSamples = el.getAttribute("value", showSamples);
		el = xml.getChild(STARTUP_MODE_KEY, 0);
		if (el != null)
			startupMode = (byte) el.getAttribute("value", (int) startupMode);
		el = xml.getChild(CHECK_UPDATES_KEY, 0);
		if (el != null)
			checkUpdates = el.getAttribute("value", checkUpdates);
		el = xml.getChild(USE_SECURITY_MANAGER_KEY, 0);
		if (el != null)
			useSecurityManager = el.getAttribute("value", useSecurityManager);
        int perspectives = xml.countChildren(PERSPECTIVE_KEY);
        if (perspectives > 0) {
            publishItems.clear();
        }
        for (int i = 0; i < perspectives; i++) {
            el = xml.getChild(PERSPECTIVE_KEY, i);
            Perspective perspective = new Perspective();
            perspective.setId(el.getAttribute("id", (String) null));
            perspective.setName(el.getAttribute("name", (String) null));
            perspective.setDescription(el.getAttribute("description", (String) null));
            perspective.setIndex(el.getAttribute("index", i));
            perspective.setShowInMenu(el.getAttribute("showInMenu", true));
            publishItems.add(perspective);
        }
        el = xml.getChild(MAIN_WINDOW_BOUNDS_KEY, 0);
        if (el != null) {
            mainWindowBounds = el.getRectangleAttribute("value", mainWindowBounds);
        }
        el = xml.getChild(MAIN_WINDOW_STATE_KEY, 0);
        if (el != null) {
            mainWindowState = el.getAttribute("value", mainWindowState);
        }
        el = xml.getChild(HELP_BOUNDS_KEY, 0);
        if (el != null) {
            helpBounds = el.getRectangleAttribute("value", helpBounds);
        }
        el = xml.getChild(EDIT_TEMPLATE_XML_DIALOG_BOUNDS_KEY, 0);
        if (el != null) {
            editTemplateXmlDialogBounds = el.getRectangleAttribute("value", editTemplateXmlDialogBounds);
        }
        el = xml.getChild(HELP_FONT_SIZE_PERCENT_KEY, 0);
        if (el != null) {
            helpFontSizePercent = el.getAttribute("value", helpFontSizePercent);
        }
        el = xml.getChild(FONT_SCALE_KEY, 0);
        if (el != null) {
            fontScale = el.getAttribute("value", fontScale);
        }
        el = xml.getChild(SCALING_KEY, 0);
        if (el != null) {
            scaling = el.getAttribute("value", scaling);
        }
        el = xml.getChild(CURRENT_PERSPECTIVE_ID_KEY, 0);
        if (el != null) {
            currentPerspectiveId = el.getAttribute("value", currentPerspectiveId);
        }
        el = xml.getChild(PERSPECTIVE_DIRTY_KEY, 0);
        if (el != null) {
            perspectiveDirty = el.getAttribute("value", perspectiveDirty);
        }
        el = xml.getChild(ACTIVE_LAYOUT_NAME_KEY, 0);
        if (el != null) {
            activeLayoutName = el.getAttribute("value", activeLayoutName);
        }
        el = xml.getChild(STYLE_DIALOG_SIZE_KEY, 0);
        if (el != null) {
            styleDialogSize = el.getDimensionAttribute("value", styleDialogSize);
        }
        el = xml.getChild(AUTO_FIT_KEY, 0);
        if (el != null) {
            autoFit = el.getAttribute("value", autoFit);
        }
        el = xml.getChild(LIST_MODE_KEY, 0);
        if (el != null) {
            listMode = (byte) el.getAttribute("value", (int) listMode);
        }
        el = xml.getChild(LIST_SORT_MODE_KEY, 0);
        if (el != null) {
            listSortMode = (byte) el.getAttribute("value", (int) listSortMode);
        }
        el = xml.getChild(LIST_LABEL_MODE_KEY, 0);
        if (el != null) {
            listLabelMode = (byte) el.getAttribute("value", (int) listLabelMode);
        }
        el = xml.getChild(IMPORT_NAME_MODE_KEY, 0);
        if (el != null) {
            importNameMode = (byte) el.getAttribute("value", (int) importNameMode);
        }
        el = xml.getChild(SELECTED_VIEW_INDEX_KEY, 0);
        if (el != null) {
            selectedViewIndex = (byte) el.getAttribute("value", (int) selectedViewIndex);
        }
        el = xml.getChild(SELECTED_ITEM_ID_KEY, 0);
        if (el != null) {
            selectedItemId = el.getAttribute("value", selectedItemId);
        }
        el = xml.getChild(MODEL_SPEC_DIALOG_LAST_TAB_KEY, 0);
        if (el != null) {
            modelSpecDialogLastTab = el.getAttribute("value", modelSpecDialogLastTab);
        }
        el = xml.getChild(LAST_COPY_BUTTON_KEY, 0);
        if (el != null) {
            lastCopyButton = el.getAttribute("value", lastCopyButton);
        }
        el = xml.getChild(LAST_PASTE_BUTTON_KEY, 0);
        if (el != null) {
            lastPasteButton = el.getAttribute("value", lastPasteButton);
        }
        el = xml.getChild(DOCKABLE_BAR_FLOATABLE_KEY, 0);
        if (el != null) {
            dockableBarFloatable = el.getAttribute("value", dockableBarFloatable);
        }
        el = xml.getChild(DOCKABLE_BAR_HIDABLE_KEY, 0);
        if (el != null) {
            dockableBarHidable = el.getAttribute("value", dockableBarHidable);
        }
        el = xml.getChild(DOCKABLE_BAR_REARRANGEABLE_KEY, 0);
        if (el != null) {
            dockableBarRearrangeable = el.getAttribute("value", dockableBarRearrangeable);
        }
        el = xml.getChild(ALWAYS_SHOW_INDICATORS_KEY, 0);
        if (el != null) {
            alwaysShowIndicators = el.getAttribute("value", alwaysShowIndicators);
        }
        el = xml.getChild(OPEN_NEW_ELEMENT_SPEC_KEY, 0);
        if (el != null) {
            openNewElementSpec = el.getAttribute("value", openNewElementSpec);
        }
        el = xml.getChild(OPEN_AFTER_CREATE_KEY, 0);
        if (el != null) {
            openAfterCreate = el.getAttribute("value", openAfterCreate);
        }
        el = xml.getChild(OPEN_SPEC_AFTER_CREATE_KEY, 0);
        if (el != null) {
            openSpecAfterCreate = el.getAttribute("value", openSpecAfterCreate);
        }
        el = xml.getChild(DIAGRAM_PREVIEWER_SIZE_KEY, 0);
        if (el != null) {
            diagramPreviewerSize = el.getDimensionAttribute("value", diagramPreviewerSize);
        }
        el = xml.getChild(DIAGRAM_PREVIEWER_DIFF_POSITION_KEY, 0);
        if (el != null) {
            diagramPreviewerDiffPosition = el.getDimensionAttribute("value", diagramPreviewerDiffPosition);
        }
        el = xml.getChild(DIAGRAM_PREVIEWER_DOCK_POSITION_KEY, 0);
        if (el != null) {
            diagramPreviewerDockPosition = el.getDimensionAttribute("value", diagramPreviewerDockPosition);
        }
        el = xml.getChild(DIAGRAM_PREVIEWER_OPTION_PREVIEW_KEY, 0);
        if (el != null) {
            diagramPreviewerOptionPreview = el.getAttribute("value", diagramPreviewerOptionPreview);
        }
        el = xml.getChild(DIAGRAM_PREVIEWER_OPTION_ZOOM_NAV_KEY, 0);
        if (el != null) {
            diagramPreviewerOptionZoomNav = el.getAttribute("value", diagramPreviewerOptionZoomNav);
        }
        el = xml.getChild(SHOW_DOC_WHEN_HOVER_OVER_SHAPE_KEY, 0);
        if (el != null) {
            showDocWhenHoverOverShape = el.getAttribute("value", showDocWhenHoverOverShape);
        }
        el = xml.getChild(SHOW_PROCEDURE_FOR_BP_TASK_KEY, 0);
        if (el != null) {
            showProcedureForBpTask = el.getAttribute("value", showProcedureForBpTask);
        }
        el = xml.getChild(SHOW_TEST_PLAN_FOR_TEST_CASE_KEY, 0);
        if (el != null) {
            showTestPlanForTestCase = el.getAttribute("value", showTestPlanForTestCase);
        }
        el = xml.getChild(TEST_PLANS_PROCEDURES_COLUMN_WIDTH_KEY, 0);
        if (el != null) {
            testPlansProceduresColumnWidth = el.getAttribute("value", testPlansProceduresColumnWidth);
        }
        el = xml.getChild(TEST_PLANS_EXPECTED_RESULTS_COLUMN_WIDTH_KEY, 0);
        if (el != null) {
            testPlansExpectedResultsColumnWidth = el.getAttribute("value", testPlansExpectedResultsColumnWidth);
        }
        el = xml.getChild(REMOVE_PARAGRAPH_TOP_BOTTOM_MARGIN_KEY, 0);
        if (el != null) {
            removeParagraphTopBottomMargin = el.getAttribute("value", removeParagraphTopBottomMargin);
        }
        el = xml.getChild(DRILL_DOWN_EFFECT_FOR_GENERAL_MODELS_KEY, 0);
        if (el != null) {
            drillDownEffectForGeneralModels = el.getAttribute("value", drillDownEffectForGeneralModels);
        }
        el = xml.getChild(DRILL_DOWN_EFFECT_FOR_BUSINESS_SUB_PROCESS_KEY, 0);
        if (el != null) {
            drillDownEffectForBusinessSubProcess = el.getAttribute("value", drillDownEffectForBusinessSubProcess);
        }
        el = xml.getChild(DRILL_DOWN_EFFECT_FOR_PROCESS_MAP_PROCESS_KEY, 0);
        if (el != null) {
            drillDownEffectForProcessMapProcess = el.getAttribute("value", drillDownEffectForProcessMapProcess);
        }
        el = xml.getChild(DRILL_DOWN_EFFECT_FOR_BPMN_EVENTS_KEY, 0);
        if (el != null) {
            drillDownEffectForBpmnEvents = el.getAttribute("value", drillDownEffectForBpmnEvents);
        }
        el = xml.getChild(DRILL_DOWN_EFFECT_FOR_DIAGRAM_OVERVIEW_KEY, 0);
        if (el != null) {
            drillDownEffectForDiagramOverview = el.getAttribute("value", drillDownEffectForDiagramOverview);
        }
        el = xml.getChild(DRILL_DOWN_EFFECT_FOR_ACTION_KEY, 0);
        if (el != null) {
            drillDownEffectForAction = el.getAttribute("value", drillDownEffectForAction);
        }
        el = xml.getChild(DRILL_DOWN_EFFECT_FOR_UI_ELEMENTS_KEY, 0);
        if (el != null) {
            drillDownEffectForUiElements = el.getAttribute("value", drillDownEffectForUiElements);
        }
        el = xml.getChild(DRILL_DOWN_EFFECT_FOR_SUB_LEVEL_FLOW_INFO_KEY, 0);
        if (el != null) {
            drillDownEffectForSubLevelFlowInfo = el.getAttribute("value", drillDownEffectForSubLevelFlowInfo);
        }
        el = xml.getChild(IMPORT_XMI_WITH_NEW_ID_KEY, 0);
        if (el != null) {
            importXmiWithNewId = el.getAttribute("value", importXmiWithNewId);
        }
        el = xml.getChild(IMPORT_XMI_SUPPRESS_SUPER_STEREOTYPE_KEY, 0);
        if (el != null) {
            importXmiSuppressSuperStereotype = el.getAttribute("value", importXmiSuppressSuperStereotype);
        }
        el = xml.getChild(IMPORT_XMI_DELETE_MODEL_ELEMENT_KEY, 0);
        if (el != null) {
            importXmiDeleteModelElement = el.getAttribute("value", importXmiDeleteModelElement);
        }
        el = xml.getChild(IMPORT_XMI_AUTO_LAYOUT_AFTER_IMPORTED_KEY, 0);
        if (el != null) {
            importXmiAutoLayoutAfterImported = el.getAttribute("value", importXmiAutoLayoutAfterImported);
        }
        el = xml.getChild(IMPORT_XMI_MATCHING_KEY, 0);
        if (el != null) {
            importXmiMatching = el.getAttribute("value", importXmiMatching);
        }
        el = xml.getChild(IMPORT_XMI_COMMENT_KEY, 0);
        if (el != null) {
            importXmiComment = el.getAttribute("value", importXmiComment);
        }
        el = xml.getChild(PROJECT_PUBLISHER_DESTINATION_KEY, 0);
        if (el != null) {
            projectPublisherDestination = el.getAttribute("value", projectPublisherDestination);
        }
        el = xml.getChild(PROJECT_PUBLISHER_ENGINE_KEY, 0);
        if (el != null) {
            projectPublisherEngine = el.getAttribute("value", projectPublisherEngine);
        }
        el = xml.getChild(PROJECT_PUBLISHER_MENU_KEY, 0);
        if (el != null) {
            projectPublisherMenu = el.getAttribute("value", projectPublisherMenu);
        }
        el = xml.getChild(PROJECT_PUBLISHER_FILTER_CONTENTS_KEY, 0);
        if (el != null) {
            java.util.List<Integer> values = new java.util.ArrayList<>();
            for (Iterator<XmlElement> it = el.getChildren("content"); it.hasNext();) {
                values.add(it.next().getAttribute("value", 0));
            }
            projectPublisherFilterContents = new int[values.size()];
            for (int i = 0; i < projectPublisherFilterContents.length; i++) {
                projectPublisherFilterContents[i] = values.get(i);
            }
        }
        el = xml.getChild(PROJECT_PUBLISHER_COPY_REFERENCE_FILES_KEY, 0);
        if (el != null) {
            projectPublisherCopyReferenceFiles = el.getAttribute("value", projectPublisherCopyReferenceFiles);
        }
        el = xml.getChild(PROJECT_PUBLISHER_PUBLISH_VOICES_KEY, 0);
        if (el != null) {
            projectPublisherPublishVoices = el.getAttribute("value", projectPublisherPublishVoices);
        }
        el = xml.getChild(PROJECT_PUBLISHER_GENERATE_MODEL_LIST_IN_DIAGRAM_PAGE_KEY, 0);
        if (el != null) {
            projectPublisherGenerateModelListInDiagramPage = el.getAttribute("value", projectPublisherGenerateModelListInDiagramPage);
        }
        el = xml.getChild(PROJECT_PUBLISHER_PRESERVE_IMAGE_SIZE_KEY, 0);
        if (el != null) {
            projectPublisherPreserveImageSize = el.getAttribute("value", projectPublisherPreserveImageSize);
        }
        el = xml.getChild(PROJECT_PUBLISHER_OVERWRITE_REPORT_STYLE_SHEETS_KEY, 0);
        if (el != null) {
            projectPublisherOverwriteReportStyleSheets = el.getAttribute("value", projectPublisherOverwriteReportStyleSheets);
        }
        el = xml.getChild(PROJECT_PUBLISHER_GENERATE_ONLY_DOC_IN_MODEL_PAGE_KEY, 0);
        if (el != null) {
            projectPublisherGenerateOnlyDocInModelPage = el.getAttribute("value", projectPublisherGenerateOnlyDocInModelPage);
        }
        el = xml.getChild(PROJECT_PUBLISHER_GENERATE_ONLY_WHEN_DEFINED_DOC_KEY, 0);
        if (el != null) {
            projectPublisherGenerateOnlyWhenDefinedDoc = el.getAttribute("value", projectPublisherGenerateOnlyWhenDefinedDoc);
        }
        el = xml.getChild(PROJECT_PUBLISHER_GENERATE_PAGE_HEADER_KEY, 0);
        if (el != null) {
            projectPublisherGeneratePageHeader = el.getAttribute("value", projectPublisherGeneratePageHeader);
        }
        el = xml.getChild(PROJECT_PUBLISHER_GENERATE_PAGE_FOOTER_KEY, 0);
        if (el != null) {
            projectPublisherGeneratePageFooter = el.getAttribute("value", projectPublisherGeneratePageFooter);
        }
        el = xml.getChild(PROJECT_PUBLISHER_GENERATE_PUBLISH_DATE_KEY, 0);
        if (el != null) {
            projectPublisherGeneratePublishDate = el.getAttribute("value", projectPublisherGeneratePublishDate);
        }
        el = xml.getChild(PROJECT_PUBLISHER_GENERATE_TEAMWORK_REVISION_KEY, 0);
        if (el != null) {
            projectPublisherGenerateTeamworkRevision = el.getAttribute("value", projectPublisherGenerateTeamworkRevision);
        }
        el = xml.getChild(PROJECT_PUBLISHER_GENERATE_DIAGRAM_TYPE_KEY, 0);
        if (el != null) {
            projectPublisherGenerateDiagramType = el.getAttribute("value", projectPublisherGenerateDiagramType);
        }
        el = xml.getChild(PROJECT_PUBLISHER_GENERATE_DEPEND_PROJECT_DIAGRAMS_KEY, 0);
        if (el != null) {
            projectPublisherGenerateDependProjectDiagrams = el.getAttribute("value", projectPublisherGenerateDependProjectDiagrams);
        }
        el = xml.getChild(PROJECT_PUBLISHER_GENERATE_QUALITY_INFORMATION_KEY, 0);
        if (el != null) {
            projectPublisherGenerateQualityInformation = el.getAttribute("value", projectPublisherGenerateQualityInformation);
        }
        el = xml.getChild(PROJECT_PUBLISHER_GENERATE_GRID_CONFIGURATION_KEY, 0);
        if (el != null) {
            projectPublisherGenerateGridConfiguration = el.getAttribute("value", projectPublisherGenerateGridConfiguration);
        }
    }

    // the setters the project publisher saves its options through
    public void setDrillDownEffectForAction(String value) {
        String old = drillDownEffectForAction;
        drillDownEffectForAction = value;
        firePropertyChange(DRILL_DOWN_EFFECT_FOR_ACTION_KEY, old, value);
    }

    public void setDrillDownEffectForBpmnEvents(String value) {
        String old = drillDownEffectForBpmnEvents;
        drillDownEffectForBpmnEvents = value;
        firePropertyChange(DRILL_DOWN_EFFECT_FOR_BPMN_EVENTS_KEY, old, value);
    }

    public void setDrillDownEffectForDiagramOverview(String value) {
        String old = drillDownEffectForDiagramOverview;
        drillDownEffectForDiagramOverview = value;
        firePropertyChange(DRILL_DOWN_EFFECT_FOR_DIAGRAM_OVERVIEW_KEY, old, value);
    }

    public void setDrillDownEffectForProcessMapProcess(String value) {
        String old = drillDownEffectForProcessMapProcess;
        drillDownEffectForProcessMapProcess = value;
        firePropertyChange(DRILL_DOWN_EFFECT_FOR_PROCESS_MAP_PROCESS_KEY, old, value);
    }

    public void setDrillDownEffectForSubLevelFlowInfo(String value) {
        String old = drillDownEffectForSubLevelFlowInfo;
        drillDownEffectForSubLevelFlowInfo = value;
        firePropertyChange(DRILL_DOWN_EFFECT_FOR_SUB_LEVEL_FLOW_INFO_KEY, old, value);
    }

    public void setDrillDownEffectForUiElements(String value) {
        String old = drillDownEffectForUiElements;
        drillDownEffectForUiElements = value;
        firePropertyChange(DRILL_DOWN_EFFECT_FOR_UI_ELEMENTS_KEY, old, value);
    }

    public void setProjectPublisherEngine(String value) {
        String old = projectPublisherEngine;
        projectPublisherEngine = value;
        firePropertyChange(PROJECT_PUBLISHER_ENGINE_KEY, old, value);
    }

    public void setProjectPublisherGenerateDependProjectDiagrams(boolean value) {
        boolean old = projectPublisherGenerateDependProjectDiagrams;
        projectPublisherGenerateDependProjectDiagrams = value;
        firePropertyChange(PROJECT_PUBLISHER_GENERATE_DEPEND_PROJECT_DIAGRAMS_KEY, old, value);
    }

    public void setProjectPublisherGenerateDiagramType(boolean value) {
        boolean old = projectPublisherGenerateDiagramType;
        projectPublisherGenerateDiagramType = value;
        firePropertyChange(PROJECT_PUBLISHER_GENERATE_DIAGRAM_TYPE_KEY, old, value);
    }

    public void setProjectPublisherGenerateGridConfiguration(boolean value) {
        boolean old = projectPublisherGenerateGridConfiguration;
        projectPublisherGenerateGridConfiguration = value;
        firePropertyChange(PROJECT_PUBLISHER_GENERATE_GRID_CONFIGURATION_KEY, old, value);
    }

    public void setProjectPublisherGenerateOnlyDocInModelPage(boolean value) {
        boolean old = projectPublisherGenerateOnlyDocInModelPage;
        projectPublisherGenerateOnlyDocInModelPage = value;
        firePropertyChange(PROJECT_PUBLISHER_GENERATE_ONLY_DOC_IN_MODEL_PAGE_KEY, old, value);
    }

    public void setProjectPublisherGenerateOnlyWhenDefinedDoc(boolean value) {
        boolean old = projectPublisherGenerateOnlyWhenDefinedDoc;
        projectPublisherGenerateOnlyWhenDefinedDoc = value;
        firePropertyChange(PROJECT_PUBLISHER_GENERATE_ONLY_WHEN_DEFINED_DOC_KEY, old, value);
    }

    public void setProjectPublisherGeneratePageFooter(boolean value) {
        boolean old = projectPublisherGeneratePageFooter;
        projectPublisherGeneratePageFooter = value;
        firePropertyChange(PROJECT_PUBLISHER_GENERATE_PAGE_FOOTER_KEY, old, value);
    }

    public void setProjectPublisherGeneratePageHeader(boolean value) {
        boolean old = projectPublisherGeneratePageHeader;
        projectPublisherGeneratePageHeader = value;
        firePropertyChange(PROJECT_PUBLISHER_GENERATE_PAGE_HEADER_KEY, old, value);
    }

    public void setProjectPublisherGeneratePublishDate(boolean value) {
        boolean old = projectPublisherGeneratePublishDate;
        projectPublisherGeneratePublishDate = value;
        firePropertyChange(PROJECT_PUBLISHER_GENERATE_PUBLISH_DATE_KEY, old, value);
    }

    public void setProjectPublisherGenerateQualityInformation(boolean value) {
        boolean old = projectPublisherGenerateQualityInformation;
        projectPublisherGenerateQualityInformation = value;
        firePropertyChange(PROJECT_PUBLISHER_GENERATE_QUALITY_INFORMATION_KEY, old, value);
    }

    public void setProjectPublisherGenerateTeamworkRevision(boolean value) {
        boolean old = projectPublisherGenerateTeamworkRevision;
        projectPublisherGenerateTeamworkRevision = value;
        firePropertyChange(PROJECT_PUBLISHER_GENERATE_TEAMWORK_REVISION_KEY, old, value);
    }

    public void setProjectPublisherMenu(String value) {
        String old = projectPublisherMenu;
        projectPublisherMenu = value;
        firePropertyChange(PROJECT_PUBLISHER_MENU_KEY, old, value);
    }

    public void setProjectPublisherOverwriteReportStyleSheets(boolean value) {
        boolean old = projectPublisherOverwriteReportStyleSheets;
        projectPublisherOverwriteReportStyleSheets = value;
        firePropertyChange(PROJECT_PUBLISHER_OVERWRITE_REPORT_STYLE_SHEETS_KEY, old, value);
    }

    public void setProjectPublisherPreserveImageSize(boolean value) {
        boolean old = projectPublisherPreserveImageSize;
        projectPublisherPreserveImageSize = value;
        firePropertyChange(PROJECT_PUBLISHER_PRESERVE_IMAGE_SIZE_KEY, old, value);
    }

    public void setRemoveParagraphTopBottomMargin(boolean value) {
        boolean old = removeParagraphTopBottomMargin;
        removeParagraphTopBottomMargin = value;
        firePropertyChange(REMOVE_PARAGRAPH_TOP_BOTTOM_MARGIN_KEY, old, value);
    }

    public void setShowDocWhenHoverOverShape(boolean value) {
        boolean old = showDocWhenHoverOverShape;
        showDocWhenHoverOverShape = value;
        firePropertyChange(SHOW_DOC_WHEN_HOVER_OVER_SHAPE_KEY, old, value);
    }
}
