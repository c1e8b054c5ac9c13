package app.preferences;

import app.base2.XmlBoundBean;
import app.diagram7.ModelTypeDefaults;
import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import app.util.Logger;

/**
 * Preference settings. Each setter reports the change of its property, and setters of enumerated values log
 * values outside the known range.
 */
public class DefaultColors extends XmlBoundBean {

    public static final boolean alignToGridDefault = false;
    public static final String alignToGridKey = "AlignToGrid";
    public static final boolean unlimitedUndoDefault = false;
    public static final String undoLimitKey = "UndoLimit";

    public static final int AUTO_HIDE_RESOURCE_CENTRIC_DELAY = 1500;
    public static final String autoHideResourceCentricKey = "AutoHideResourceCentric";

    public static final byte CONNECTION_POINT_STYLE_DEFAULT = 0;
    public static final byte CONNECTION_POINT_STYLE_ALT = 1;

    public static final String defaultConnectorStyleKey = "DefaultConnectorStyle";
    public static final byte CONNECTOR_STYLE_NONE = 0;
    public static final String defaultDisplayAsStereotypeIconKey = "DefaultDisplayAsStereotypeIcon";
    public static final Font defaultFont = new Font("Dialog", Font.PLAIN, 11);
    public static final String defaultFontKey = "DefaultFont";

    public static final Color DefaultFontColorDefault = new Color(0, 0, 0);
    public static final String defaultFontColorKey = "DefaultFontColor";

    public static final Font DefaultFontDefault = null;
    public static final String defaultCompartmentFontKey = "DefaultCompartmentFont";

    public static final String defaultShowOperationOptionKey = "DefaultShowOperationOption";

    public static final byte defaultShowEnumerationLiteralOption0 = 0;
    public static final byte defaultShowEnumerationLiteralOption1 = 1;
    public static final byte defaultShowEnumerationLiteralOption2 = 2;
    public static final byte defaultShowEnumerationLiteralOption3 = defaultShowEnumerationLiteralOption1;
    public static final String defaultShowEnumerationLiteralOptionKey = "DefaultShowEnumerationLiteralOption";
    public static final boolean defaultShowEnumerationLiteralOptionDefault = true;

    public static final String defaultShowOperationSignatureKey = "DefaultShowOperationSignature";

    public static final String defaultShapeForegroundKey = "DefaultShapeForeground";

    public static final byte ClearOppSideOptionZero = 0;
    public static final byte ClearOppSideOptionOne = 1;
    public static final byte ClearOppSideOptionTwo = 2;
    public static final byte ClearOppSideOptionDefault = ClearOppSideOptionTwo;
    public static final String clearOppSideInFlowOfEventKey = "ClearOppSideInFlowOfEvent";
    public static final boolean ClearOppSideDefault = false;

    public static final String shapeAutoFitSizeKey = "ShapeAutoFitSize";
    public static final boolean ShapeAutoFitSizeDefault = true;

    public static final String showStereotypesKey = "ShowStereotypes";
    public static final byte ShowStereotypesDefault = 0;

    public static final byte genSequenceDiagramFromUseCaseDescOverwriteOption1 = 1;
    public static final byte genSequenceDiagramFromUseCaseDescOverwriteOption2 = genSequenceDiagramFromUseCaseDescOverwriteOption1;
    public static final String genSequenceDiagramFromUseCaseDescOverwriteKey = "GenSequenceDiagramFromUseCaseDescOverwrite";
    public static final byte genDiagramFromScenarioOverwriteOption0 = 0;
    public static final byte genDiagramFromScenarioOverwriteOption1 = 1;
    public static final byte genDiagramFromScenarioOverwriteOption2 = genDiagramFromScenarioOverwriteOption1;
    public static final String genDiagramFromScenarioOverwriteKey = "GenDiagramFromScenarioOverwrite";
    public static final byte GEN_DIAGRAM_TYPE_0 = 0;
    public static final byte GEN_DIAGRAM_TYPE_1 = 1;
    
    public static final byte addCoveredShapesAsChildrenAfterResizeOption3 = (byte) 2;
    public static final String addCoveredShapesAsChildrenAfterResizeKey = "AddCoveredShapesAsChildrenAfterResize";
    
    public static final int flagsMask = 0xFFFF;
    public static final int flagNone = 0x00;
    public static final int flag1 = 0x01;
    public static final int flag2 = 0x02;
    public static final int flag4 = 0x04;
    public static final int flag8 = 0x08;
    public static final int flag16 = 0x10;
    public static final int flag32 = 0x20;
    public static final int flag64 = 0x40;
    public static final int flag128 = 0x80;
    public static final int flag256 = 0x100;
    public static final int flag512 = 0x200;
    public static final int flag1024 = 0x0400;
    public static final int flag2048 = 0x0800;
    public static final int flag4096 = 0x1000;
    public static final int flag8192 = 0x2000;
    public static final int flag16384 = 0x4000;
    public static final int flag32768 = 0x8000;
    public static final int flagsAll = 0xFFFF;
    
    public static final byte FORMAT_VERSION = 2;

    public static final String showActivityStateNodeCaptionKey = "ShowActivityStateNodeCaption";
    public static final boolean showActivityStateNodeCaptionDefault = false;

    public static final String useStateNameTabKey = "UseStateNameTab";
    
    public static final String classNamePlaceholder = "{class_name}";
    public static final String attributeNamePlaceholder = "{attribute_name}";
    public static final String idColumnName = "ID";
    public static final String primaryKeyNamePatternKey = "PrimaryKeyNamePattern";
    public static final String tableNamePlaceholder = "{table_name}";
    public static final String pkColumnNamePlaceholder = "{pk_column_name}";
    public static final String emptyPattern = "";
    public static final String primaryKeyConstraintPatternKey = "PrimaryKeyConstraintPattern";
    public static final String fkNamePlaceholder = "{fk_name}";
    public static final String referenceTableNamePlaceholder = "{reference_table_name}";
    public static final String referenceColumnNamePlaceholder = "{reference_column_name}";
    public static final String roleNamePlaceholder = "{role_name}";
    public static final String referenceTableAndColumnNameTemplate = referenceTableNamePlaceholder + referenceColumnNamePlaceholder;
    public static final String foreignKeyNamePatternKey = "ForeignKeyNamePattern";
    public static final byte foreignKeyNameOptionNone = 0;
    public static final byte foreignKeyNameOptionTable = 1;
    public static final byte foreignKeyNameOptionColumn = 2;
    public static final byte foreignKeyNameOptionRole = 3;
    public static final byte foreignKeyNameOptionDefault = foreignKeyNameOptionNone;

    public static final String INDEX_TABLE_NAME_PATTERN = tableNamePlaceholder;

    private String businessRuleIdSuffix;
    private int businessRuleIdNumOfDigits;
    private byte businessRuleDisplayOption;
    private String businessProcessDiagramDefaultLanguage;
    private boolean defaultGridDiagramIncludeDependentProject;
    private boolean matrixDiagramIncludeChildView;
    private boolean reportDiagramDefaultApplyUserLanguage;
    private boolean docComposerShowAllModelTypesForTemplateXml;
    private byte showPackageNameStyle;
    private boolean reportDiagramWarnDisableGenerateCoverPage;
    private byte reportDiagramDeleteSameGroupCombinedTemplate;
    private boolean reportDiagramRepeatTableHeader;
    private String reportDiagramTemplateFolder;
    private int reportDiagramStylesMaxLevel;
    private String[] reportDiagramStylesLevelStyles;
    private int[] reportDiagramStylesLevelFormats;
    private boolean highlightGlossary;
    private byte highlightGlossaryColorType;
    private Color highlightGlossaryColor;
    private byte expandedSubProcessDiagramContent;
    private boolean defaultAutoExtendActivations;
    private boolean showWorkflowmaticPanel;
    private int workflowmaticPanelHeight;
    private byte workflowmaticPanelCollapsedMode;
    private boolean defaultRuleFamilyShowPattern;
    private boolean showRuleFamilyTable;
    private byte ruleFamilyTableCollapsedMode;
    private int ruleFamilyTableHeight;
    private int ruleFamilyTableFontSize;
    private boolean disableMouseGesture;
    private boolean showLogicalViewSelectorWhenNamingNewDiagram;
    private boolean showDiagramElementTooltip;
    private boolean showUseCaseStatus;
    private boolean expandCollapseAutoLayoutNeighborNodes;
    private boolean matrixDiagramIncludeChildRecursively;
    private Collection formatModels;
    private ModelTypeDefaults[] formatModelArray;
    private boolean formatModelArrayStale;
    private boolean autoResizeParentWhenResizingChild;
    private boolean erdIndexPatternSyncAutomatically;
    private byte applyNicknameToReferencedProjects;
    private int gridDiagramFontSize;
    private char useCaseListSortingColumn;
    private boolean useCaseListSortingAscending;

    {
        businessRuleIdSuffix = "";
        businessRuleIdNumOfDigits = -1;
        businessRuleDisplayOption = 0;
        businessProcessDiagramDefaultLanguage = "English";
        defaultGridDiagramIncludeDependentProject = false;
        matrixDiagramIncludeChildView = false;
        reportDiagramDefaultApplyUserLanguage = true;
        docComposerShowAllModelTypesForTemplateXml = false;
        showPackageNameStyle = 0;
        reportDiagramWarnDisableGenerateCoverPage = true;
        reportDiagramDeleteSameGroupCombinedTemplate = 0;
        reportDiagramRepeatTableHeader = true;
        reportDiagramTemplateFolder = "%resource_dir%/Report/Default";
        reportDiagramStylesMaxLevel = 3;
        reportDiagramStylesLevelStyles = null;
        reportDiagramStylesLevelFormats = null;
        highlightGlossary = true;
        highlightGlossaryColorType = 0;
        highlightGlossaryColor = Color.BLUE;
        expandedSubProcessDiagramContent = 1;
        defaultAutoExtendActivations = true;
        showWorkflowmaticPanel = false;
        workflowmaticPanelHeight = 250;
        workflowmaticPanelCollapsedMode = 0;
        defaultRuleFamilyShowPattern = true;
        showRuleFamilyTable = true;
        ruleFamilyTableCollapsedMode = 0;
        ruleFamilyTableHeight = 250;
        ruleFamilyTableFontSize = 0;
        disableMouseGesture = false;
        showLogicalViewSelectorWhenNamingNewDiagram = true;
        showDiagramElementTooltip = true;
        showUseCaseStatus = false;
        expandCollapseAutoLayoutNeighborNodes = true;
        matrixDiagramIncludeChildRecursively = false;
        formatModels = new ArrayList(16);
        formatModelArray = null;
        formatModelArrayStale = true;
        autoResizeParentWhenResizingChild = true;
        erdIndexPatternSyncAutomatically = true;
        applyNicknameToReferencedProjects = (byte) 0;
        gridDiagramFontSize = 14;
        useCaseListSortingColumn = 0;
        useCaseListSortingAscending = true;
    }

    public void setBusinessRuleIdSuffix(String businessRuleIdSuffix) {
        String old = this.businessRuleIdSuffix;
        this.businessRuleIdSuffix = businessRuleIdSuffix;
        firePropertyChange("BusinessRuleIDSuffix", old, businessRuleIdSuffix);
    }

    public String getBusinessRuleIdSuffix() {
        return businessRuleIdSuffix;
    }

    public void setBusinessRuleIdNumOfDigits(int businessRuleIdNumOfDigits) {
        int old = this.businessRuleIdNumOfDigits;
        this.businessRuleIdNumOfDigits = businessRuleIdNumOfDigits;
        firePropertyChange("BusinessRuleIDNumOfDigits", new Integer( old ), new Integer( businessRuleIdNumOfDigits ));
    }

    public int getBusinessRuleIdNumOfDigits() {
        return businessRuleIdNumOfDigits;
    }

    public void setBusinessRuleDisplayOption(byte businessRuleDisplayOption) {
        byte old = this.businessRuleDisplayOption;
        this.businessRuleDisplayOption = businessRuleDisplayOption;
        firePropertyChange("BusinessRuleDisplayOption", new Byte( old ), new Byte( businessRuleDisplayOption ));
        boolean okay = false;
        if (0 == businessRuleDisplayOption) okay = true;
        if (1 == businessRuleDisplayOption) okay = true;
        if (2 == businessRuleDisplayOption) okay = true;
        if (3 == businessRuleDisplayOption) okay = true;
        if (4 == businessRuleDisplayOption) okay = true;
        if (0 == businessRuleDisplayOption) okay = true;
        if (!okay) { Logger.e("unknown setting on "+"VPPreference: "+this+"."+"BusinessRuleDisplayOption"); }
    }

    public byte getBusinessRuleDisplayOption() {
        return businessRuleDisplayOption;
    }

    public void setBusinessProcessDiagramDefaultLanguage(String businessProcessDiagramDefaultLanguage) {
        String old = this.businessProcessDiagramDefaultLanguage;
        this.businessProcessDiagramDefaultLanguage = businessProcessDiagramDefaultLanguage;
        firePropertyChange("BusinessProcessDiagramDefaultLanguage", old, businessProcessDiagramDefaultLanguage);
    }

    public String getBusinessProcessDiagramDefaultLanguage() {
        return businessProcessDiagramDefaultLanguage;
    }

    public void setDefaultGridDiagramIncludeDependentProject(boolean defaultGridDiagramIncludeDependentProject) {
        boolean old = this.defaultGridDiagramIncludeDependentProject;
        this.defaultGridDiagramIncludeDependentProject = defaultGridDiagramIncludeDependentProject;
        firePropertyChange("DefaultGridDiagramIncludeDependentProject", Boolean.valueOf(old), Boolean.valueOf(defaultGridDiagramIncludeDependentProject));
    }

    public boolean isDefaultGridDiagramIncludeDependentProject() {
        return defaultGridDiagramIncludeDependentProject;
    }

    public void setMatrixDiagramIncludeChildView(boolean matrixDiagramIncludeChildView) {
        boolean old = this.matrixDiagramIncludeChildView;
        this.matrixDiagramIncludeChildView = matrixDiagramIncludeChildView;
        firePropertyChange("MatrixDiagramIncludeChildView", Boolean.valueOf(old), Boolean.valueOf(matrixDiagramIncludeChildView));
    }

    public boolean isMatrixDiagramIncludeChildView() {
        return matrixDiagramIncludeChildView;
    }

    public void setReportDiagramDefaultApplyUserLanguage(boolean reportDiagramDefaultApplyUserLanguage) {
        boolean old = this.reportDiagramDefaultApplyUserLanguage;
        this.reportDiagramDefaultApplyUserLanguage = reportDiagramDefaultApplyUserLanguage;
        firePropertyChange("ReportDiagramDefaultApplyUserLanguage", Boolean.valueOf(old), Boolean.valueOf(reportDiagramDefaultApplyUserLanguage));
    }

    public boolean isReportDiagramDefaultApplyUserLanguage() {
        return reportDiagramDefaultApplyUserLanguage;
    }

    public void setDocComposerShowAllModelTypesForTemplateXml(boolean docComposerShowAllModelTypesForTemplateXml) {
        boolean old = this.docComposerShowAllModelTypesForTemplateXml;
        this.docComposerShowAllModelTypesForTemplateXml = docComposerShowAllModelTypesForTemplateXml;
        firePropertyChange("DocComposerShowAllModelTypesForTemplateXml", Boolean.valueOf(old), Boolean.valueOf(docComposerShowAllModelTypesForTemplateXml));
    }

    public boolean isDocComposerShowAllModelTypesForTemplateXml() {
        return docComposerShowAllModelTypesForTemplateXml;
    }

    public void setShowPackageNameStyle(byte showPackageNameStyle) {
        byte old = this.showPackageNameStyle;
        this.showPackageNameStyle = showPackageNameStyle;
        firePropertyChange("ShowPackageNameStyle", new Byte( old ), new Byte( showPackageNameStyle ));
        boolean okay = false;
        if (0 == showPackageNameStyle) okay = true;
        if (1 == showPackageNameStyle) okay = true;
        if (0 == showPackageNameStyle) okay = true;
        if (!okay) { Logger.e("unknown setting on "+"VPPreference: "+this+"."+"ShowPackageNameStyle"); }
    }

    public byte getShowPackageNameStyle() {
        return showPackageNameStyle;
    }

    public void setReportDiagramWarnDisableGenerateCoverPage(boolean reportDiagramWarnDisableGenerateCoverPage) {
        boolean old = this.reportDiagramWarnDisableGenerateCoverPage;
        this.reportDiagramWarnDisableGenerateCoverPage = reportDiagramWarnDisableGenerateCoverPage;
        firePropertyChange("ReportDiagramWarnDisableGenerateCoverPage", Boolean.valueOf(old), Boolean.valueOf(reportDiagramWarnDisableGenerateCoverPage));
    }

    public boolean isReportDiagramWarnDisableGenerateCoverPage() {
        return reportDiagramWarnDisableGenerateCoverPage;
    }

    public void setReportDiagramDeleteSameGroupCombinedTemplate(byte reportDiagramDeleteSameGroupCombinedTemplate) {
        byte old = this.reportDiagramDeleteSameGroupCombinedTemplate;
        this.reportDiagramDeleteSameGroupCombinedTemplate = reportDiagramDeleteSameGroupCombinedTemplate;
        firePropertyChange("ReportDiagramDeleteSameGroupCombinedTemplate", new Byte( old ), new Byte( reportDiagramDeleteSameGroupCombinedTemplate ));
        boolean okay = false;
        if (0 == reportDiagramDeleteSameGroupCombinedTemplate) okay = true;
        if (1 == reportDiagramDeleteSameGroupCombinedTemplate) okay = true;
        if (2 == reportDiagramDeleteSameGroupCombinedTemplate) okay = true;
        if (0 == reportDiagramDeleteSameGroupCombinedTemplate) okay = true;
        if (!okay) { Logger.e("unknown setting on "+"VPPreference: "+this+"."+"ReportDiagramDeleteSameGroupCombinedTemplate"); }
    }

    public byte getReportDiagramDeleteSameGroupCombinedTemplate() {
        return reportDiagramDeleteSameGroupCombinedTemplate;
    }

    public void setReportDiagramRepeatTableHeader(boolean reportDiagramRepeatTableHeader) {
        boolean old = this.reportDiagramRepeatTableHeader;
        this.reportDiagramRepeatTableHeader = reportDiagramRepeatTableHeader;
        firePropertyChange("ReportDiagramRepeatTableHeader", Boolean.valueOf(old), Boolean.valueOf(reportDiagramRepeatTableHeader));
    }

    public boolean isReportDiagramRepeatTableHeader() {
        return reportDiagramRepeatTableHeader;
    }

    public void setReportDiagramTemplateFolder(String reportDiagramTemplateFolder) {
        String old = this.reportDiagramTemplateFolder;
        this.reportDiagramTemplateFolder = reportDiagramTemplateFolder;
        firePropertyChange("ReportDiagramTemplateFolder", old, reportDiagramTemplateFolder);
    }

    public String getReportDiagramTemplateFolder() {
        return reportDiagramTemplateFolder;
    }

    public void setReportDiagramStylesMaxLevel(int reportDiagramStylesMaxLevel) {
        int old = this.reportDiagramStylesMaxLevel;
        this.reportDiagramStylesMaxLevel = reportDiagramStylesMaxLevel;
        firePropertyChange("ReportDiagramStylesMaxLevel", new Integer( old ), new Integer( reportDiagramStylesMaxLevel ));
    }

    public int getReportDiagramStylesMaxLevel() {
        return reportDiagramStylesMaxLevel;
    }

    public void setReportDiagramStylesLevelStyles(String[] reportDiagramStylesLevelStyles) {
        String[] old = this.reportDiagramStylesLevelStyles;
        this.reportDiagramStylesLevelStyles = reportDiagramStylesLevelStyles;
        firePropertyChange("ReportDiagramStylesLevelStyles", old, reportDiagramStylesLevelStyles);
    }

    public String[] getReportDiagramStylesLevelStyles() {
        return reportDiagramStylesLevelStyles;
    }

    public void setReportDiagramStylesLevelFormats(int[] reportDiagramStylesLevelFormats) {
        int[] old = this.reportDiagramStylesLevelFormats;
        this.reportDiagramStylesLevelFormats = reportDiagramStylesLevelFormats;
        firePropertyChange("ReportDiagramStylesLevelFormats", old, reportDiagramStylesLevelFormats);
    }

    public int[] getReportDiagramStylesLevelFormats() {
        return reportDiagramStylesLevelFormats;
    }

    public void setHighlightGlossary(boolean highlightGlossary) {
        boolean old = this.highlightGlossary;
        this.highlightGlossary = highlightGlossary;
        firePropertyChange("HighlightGlossary", Boolean.valueOf(old), Boolean.valueOf(highlightGlossary));
    }

    public boolean isHighlightGlossary() {
        return highlightGlossary;
    }

    public void setHighlightGlossaryColorType(byte highlightGlossaryColorType) {
        byte old = this.highlightGlossaryColorType;
        this.highlightGlossaryColorType = highlightGlossaryColorType;
        firePropertyChange("HighlightGlossaryColorType", new Byte( old ), new Byte( highlightGlossaryColorType ));
        boolean okay = false;
        if (0 == highlightGlossaryColorType) okay = true;
        if (1 == highlightGlossaryColorType) okay = true;
        if (0 == highlightGlossaryColorType) okay = true;
        if (!okay) { Logger.e("unknown setting on "+"VPPreference: "+this+"."+"HighlightGlossaryColorType"); }
    }

    public byte getHighlightGlossaryColorType() {
        return highlightGlossaryColorType;
    }

    public void setHighlightGlossaryColor(Color highlightGlossaryColor) {
        Color old = this.highlightGlossaryColor;
        this.highlightGlossaryColor = highlightGlossaryColor;
        firePropertyChange("HighlightGlossaryColor", old, highlightGlossaryColor);
    }

    public Color getHighlightGlossaryColor() {
        return highlightGlossaryColor;
    }

    public void setExpandedSubProcessDiagramContent(byte expandedSubProcessDiagramContent) {
        byte old = this.expandedSubProcessDiagramContent;
        this.expandedSubProcessDiagramContent = expandedSubProcessDiagramContent;
        firePropertyChange("ExpandedSubProcessDiagramContent", new Byte( old ), new Byte( expandedSubProcessDiagramContent ));
        boolean okay = false;
        if (0 == expandedSubProcessDiagramContent) okay = true;
        if (1 == expandedSubProcessDiagramContent) okay = true;
        if (1 == expandedSubProcessDiagramContent) okay = true;
        if (!okay) { Logger.e("unknown setting on "+"VPPreference: "+this+"."+"ExpandedSubProcessDiagramContent"); }
    }

    public byte getExpandedSubProcessDiagramContent() {
        return expandedSubProcessDiagramContent;
    }

    public void setDefaultAutoExtendActivations(boolean defaultAutoExtendActivations) {
        boolean old = this.defaultAutoExtendActivations;
        this.defaultAutoExtendActivations = defaultAutoExtendActivations;
        firePropertyChange("DefaultAutoExtendActivations", Boolean.valueOf(old), Boolean.valueOf(defaultAutoExtendActivations));
    }

    public boolean isDefaultAutoExtendActivations() {
        return defaultAutoExtendActivations;
    }

    public void setShowWorkflowmaticPanel(boolean showWorkflowmaticPanel) {
        boolean old = this.showWorkflowmaticPanel;
        this.showWorkflowmaticPanel = showWorkflowmaticPanel;
        firePropertyChange("ShowWorkflowmaticPanel", Boolean.valueOf(old), Boolean.valueOf(showWorkflowmaticPanel));
    }

    public boolean isShowWorkflowmaticPanel() {
        return showWorkflowmaticPanel;
    }

    public void setWorkflowmaticPanelHeight(int workflowmaticPanelHeight) {
        int old = this.workflowmaticPanelHeight;
        this.workflowmaticPanelHeight = workflowmaticPanelHeight;
        firePropertyChange("WorkflowmaticPanelHeight", new Integer( old ), new Integer( workflowmaticPanelHeight ));
    }

    public int getWorkflowmaticPanelHeight() {
        return workflowmaticPanelHeight;
    }

    public void setWorkflowmaticPanelCollapsedMode(byte workflowmaticPanelCollapsedMode) {
        byte old = this.workflowmaticPanelCollapsedMode;
        this.workflowmaticPanelCollapsedMode = workflowmaticPanelCollapsedMode;
        firePropertyChange("WorkflowmaticPanelCollapsedMode", new Byte( old ), new Byte( workflowmaticPanelCollapsedMode ));
        boolean okay = false;
        if (0 == workflowmaticPanelCollapsedMode) okay = true;
        if (1 == workflowmaticPanelCollapsedMode) okay = true;
        if (2 == workflowmaticPanelCollapsedMode) okay = true;
        if (0 == workflowmaticPanelCollapsedMode) okay = true;
        if (!okay) { Logger.e("unknown setting on "+"VPPreference: "+this+"."+"WorkflowmaticPanelCollapsedMode"); }
    }

    public byte getWorkflowmaticPanelCollapsedMode() {
        return workflowmaticPanelCollapsedMode;
    }

    public void setDefaultRuleFamilyShowPattern(boolean defaultRuleFamilyShowPattern) {
        boolean old = this.defaultRuleFamilyShowPattern;
        this.defaultRuleFamilyShowPattern = defaultRuleFamilyShowPattern;
        firePropertyChange("DefaultRuleFamilyShowPattern", Boolean.valueOf(old), Boolean.valueOf(defaultRuleFamilyShowPattern));
    }

    public boolean isDefaultRuleFamilyShowPattern() {
        return defaultRuleFamilyShowPattern;
    }

    public void setShowRuleFamilyTable(boolean showRuleFamilyTable) {
        boolean old = this.showRuleFamilyTable;
        this.showRuleFamilyTable = showRuleFamilyTable;
        firePropertyChange("ShowRuleFamilyTable", Boolean.valueOf(old), Boolean.valueOf(showRuleFamilyTable));
    }

    public boolean isShowRuleFamilyTable() {
        return showRuleFamilyTable;
    }

    public void setRuleFamilyTableCollapsedMode(byte ruleFamilyTableCollapsedMode) {
        byte old = this.ruleFamilyTableCollapsedMode;
        this.ruleFamilyTableCollapsedMode = ruleFamilyTableCollapsedMode;
        firePropertyChange("RuleFamilyTableCollapsedMode", new Byte( old ), new Byte( ruleFamilyTableCollapsedMode ));
        boolean okay = false;
        if (0 == ruleFamilyTableCollapsedMode) okay = true;
        if (1 == ruleFamilyTableCollapsedMode) okay = true;
        if (2 == ruleFamilyTableCollapsedMode) okay = true;
        if (0 == ruleFamilyTableCollapsedMode) okay = true;
        if (!okay) { Logger.e("unknown setting on "+"VPPreference: "+this+"."+"RuleFamilyTableCollapsedMode"); }
    }

    public byte getRuleFamilyTableCollapsedMode() {
        return ruleFamilyTableCollapsedMode;
    }

    public void setRuleFamilyTableHeight(int ruleFamilyTableHeight) {
        int old = this.ruleFamilyTableHeight;
        this.ruleFamilyTableHeight = ruleFamilyTableHeight;
        firePropertyChange("RuleFamilyTableHeight", new Integer( old ), new Integer( ruleFamilyTableHeight ));
    }

    public int getRuleFamilyTableHeight() {
        return ruleFamilyTableHeight;
    }

    public void setRuleFamilyTableFontSize(int ruleFamilyTableFontSize) {
        int old = this.ruleFamilyTableFontSize;
        this.ruleFamilyTableFontSize = ruleFamilyTableFontSize;
        firePropertyChange("RuleFamilyTableFontSize", new Integer( old ), new Integer( ruleFamilyTableFontSize ));
    }

    public int getRuleFamilyTableFontSize() {
        return ruleFamilyTableFontSize;
    }

    public void setDisableMouseGesture(boolean disableMouseGesture) {
        boolean old = this.disableMouseGesture;
        this.disableMouseGesture = disableMouseGesture;
        firePropertyChange("DisableMouseGesture", Boolean.valueOf(old), Boolean.valueOf(disableMouseGesture));
    }

    public boolean isDisableMouseGesture() {
        return disableMouseGesture;
    }

    public void setShowLogicalViewSelectorWhenNamingNewDiagram(boolean showLogicalViewSelectorWhenNamingNewDiagram) {
        boolean old = this.showLogicalViewSelectorWhenNamingNewDiagram;
        this.showLogicalViewSelectorWhenNamingNewDiagram = showLogicalViewSelectorWhenNamingNewDiagram;
        firePropertyChange("ShowLogicalViewSelectorWhenNamingNewDiagram", Boolean.valueOf(old), Boolean.valueOf(showLogicalViewSelectorWhenNamingNewDiagram));
    }

    public boolean isShowLogicalViewSelectorWhenNamingNewDiagram() {
        return showLogicalViewSelectorWhenNamingNewDiagram;
    }

    public void setShowDiagramElementTooltip(boolean showDiagramElementTooltip) {
        boolean old = this.showDiagramElementTooltip;
        this.showDiagramElementTooltip = showDiagramElementTooltip;
        firePropertyChange("ShowDiagramElementTooltip", Boolean.valueOf(old), Boolean.valueOf(showDiagramElementTooltip));
    }

    public boolean isShowDiagramElementTooltip() {
        return showDiagramElementTooltip;
    }

    public void setShowUseCaseStatus(boolean showUseCaseStatus) {
        boolean old = this.showUseCaseStatus;
        this.showUseCaseStatus = showUseCaseStatus;
        firePropertyChange("ShowUseCaseStatus", Boolean.valueOf(old), Boolean.valueOf(showUseCaseStatus));
    }

    public boolean isShowUseCaseStatus() {
        return showUseCaseStatus;
    }

    public void setExpandCollapseAutoLayoutNeighborNodes(boolean expandCollapseAutoLayoutNeighborNodes) {
        boolean old = this.expandCollapseAutoLayoutNeighborNodes;
        this.expandCollapseAutoLayoutNeighborNodes = expandCollapseAutoLayoutNeighborNodes;
        firePropertyChange("ExpandCollapseAutoLayoutNeighborNodes", Boolean.valueOf(old), Boolean.valueOf(expandCollapseAutoLayoutNeighborNodes));
    }

    public boolean isExpandCollapseAutoLayoutNeighborNodes() {
        return expandCollapseAutoLayoutNeighborNodes;
    }

    public void setMatrixDiagramIncludeChildRecursively(boolean matrixDiagramIncludeChildRecursively) {
        boolean old = this.matrixDiagramIncludeChildRecursively;
        this.matrixDiagramIncludeChildRecursively = matrixDiagramIncludeChildRecursively;
        firePropertyChange("MatrixDiagramIncludeChildRecursively", Boolean.valueOf(old), Boolean.valueOf(matrixDiagramIncludeChildRecursively));
    }

    public boolean isMatrixDiagramIncludeChildRecursively() {
        return matrixDiagramIncludeChildRecursively;
    }

    public void addFormatModel(ModelTypeDefaults child) {
        formatModels.add(child);
        formatModelArrayStale = true;
        firePropertyChange("IdGeneratorFormatModelAdded", null, child);
    }

    public void removeFormatModel(ModelTypeDefaults child) {
        if (formatModels.remove(child)) {
            formatModelArrayStale = true;
            firePropertyChange("IdGeneratorFormatModelRemoved", child, null);
        }
    }

    public ModelTypeDefaults getFormatModelAt(int index) {
        refreshFormatModelArray();
        return formatModelArray[index];
    }

    public ModelTypeDefaults findFormatModel(String type) {
        ModelTypeDefaults retVal = null;
        if (null != type) {
            refreshFormatModelArray();
            ModelTypeDefaults[] array = formatModelArray;
            int count = null == array ? 0 : array.length;
            for (int ii = 0; ii < count; ++ii) {
                if (array[ii] != null && type.equals(array[ii].getType())) {
                    retVal = array[ii];
                    break;
                }
            }
        }
        return retVal;
    }

    public boolean containsFormatModel(ModelTypeDefaults child) {
        refreshFormatModelArray();
        return formatModels.contains(child);
    }

    public int getFormatModelCount() {
        refreshFormatModelArray();
        return null == formatModelArray ? 0 : formatModelArray.length;
    }

    public ModelTypeDefaults[] getFormatModels() {
        refreshFormatModelArray();
        return formatModelArray;
    }

    // Rebuilds the cached array from the collection after it has changed
    private void refreshFormatModelArray() {
        if (formatModelArrayStale) {
            formatModelArrayStale = false;
            formatModelArray = new ModelTypeDefaults[formatModels.size()];
            formatModels.toArray(formatModelArray);
        }
    }

    public void setAutoResizeParentWhenResizingChild(boolean autoResizeParentWhenResizingChild) {
        boolean old = this.autoResizeParentWhenResizingChild;
        this.autoResizeParentWhenResizingChild = autoResizeParentWhenResizingChild;
        firePropertyChange("AutoResizeParentWhenResizingChild", Boolean.valueOf(old), Boolean.valueOf(autoResizeParentWhenResizingChild));
    }

    public boolean isAutoResizeParentWhenResizingChild() {
        return autoResizeParentWhenResizingChild;
    }

    public void setErdIndexPatternSyncAutomatically(boolean erdIndexPatternSyncAutomatically) {
        boolean old = this.erdIndexPatternSyncAutomatically;
        this.erdIndexPatternSyncAutomatically = erdIndexPatternSyncAutomatically;
        firePropertyChange("ERDIndexPatternSyncAutomatically", Boolean.valueOf(old), Boolean.valueOf(erdIndexPatternSyncAutomatically));
    }

    public boolean isErdIndexPatternSyncAutomatically() {
        return erdIndexPatternSyncAutomatically;
    }

    public void setApplyNicknameToReferencedProjects(byte applyNicknameToReferencedProjects) {
        byte old = this.applyNicknameToReferencedProjects;
        this.applyNicknameToReferencedProjects = applyNicknameToReferencedProjects;
        firePropertyChange("ApplyNicknameToReferencedProjects", new Byte( old ), new Byte( applyNicknameToReferencedProjects ));
        boolean okay = false;
        if (0 == applyNicknameToReferencedProjects) okay = true;
        if (1 == applyNicknameToReferencedProjects) okay = true;
        if (2 == applyNicknameToReferencedProjects) okay = true;
        if (0 == applyNicknameToReferencedProjects) okay = true;
        if (!okay) { Logger.e("unknown setting on "+"VPPreference: "+this+"."+"ApplyNicknameToReferencedProjects"); }
    }

    public byte getApplyNicknameToReferencedProjects() {
        return applyNicknameToReferencedProjects;
    }

    public void setGridDiagramFontSize(int gridDiagramFontSize) {
        int old = this.gridDiagramFontSize;
        this.gridDiagramFontSize = gridDiagramFontSize;
        firePropertyChange("GridDiagramFontSize", new Integer( old ), new Integer( gridDiagramFontSize ));
    }

    public int getGridDiagramFontSize() {
        return gridDiagramFontSize;
    }

    public void setUseCaseListSortingColumn(char useCaseListSortingColumn) {
        char old = this.useCaseListSortingColumn;
        this.useCaseListSortingColumn = useCaseListSortingColumn;
        firePropertyChange("UseCaseListSortingColumn", new Character( old ), new Character( useCaseListSortingColumn ));
        boolean okay = false;
        if ('\0' == useCaseListSortingColumn) okay = true;
        if ('\u0001' == useCaseListSortingColumn) okay = true;
        if ('\u0002' == useCaseListSortingColumn) okay = true;
        if ('\u0003' == useCaseListSortingColumn) okay = true;
        if ('\u0004' == useCaseListSortingColumn) okay = true;
        if ('\u0005' == useCaseListSortingColumn) okay = true;
        if ('\u0006' == useCaseListSortingColumn) okay = true;
        if ('\u0007' == useCaseListSortingColumn) okay = true;
        if ('\0' == useCaseListSortingColumn) okay = true;
        if (!okay) { Logger.e("unknown setting on "+"VPPreference: "+this+"."+"UseCaseListSortingColumn"); }
    }

    public char getUseCaseListSortingColumn() {
        return useCaseListSortingColumn;
    }

    public void setUseCaseListSortingAscending(boolean useCaseListSortingAscending) {
        boolean old = this.useCaseListSortingAscending;
        this.useCaseListSortingAscending = useCaseListSortingAscending;
        firePropertyChange("UseCaseListSortingAscending", Boolean.valueOf(old), Boolean.valueOf(useCaseListSortingAscending));
    }

    public boolean isUseCaseListSortingAscending() {
        return useCaseListSortingAscending;
    }

    public void setActorListSortingColumn(char actorListSortingColumn) {
        char old = this.actorListSortingColumn;
        this.actorListSortingColumn = actorListSortingColumn;
        firePropertyChange("ActorListSortingColumn", new Character( old ), new Character( actorListSortingColumn ));
        boolean okay = false;
        if ('\0' == actorListSortingColumn) okay = true;
        if ('\u0001' == actorListSortingColumn) okay = true;
        if ('\u0002' == actorListSortingColumn) okay = true;
        if ('\0' == actorListSortingColumn) okay = true;
        if (!okay) { Logger.e("unknown setting on "+"VPPreference: "+this+"."+"ActorListSortingColumn"); }
    }

    public char getActorListSortingColumn() {
        return actorListSortingColumn;
    }

    public void setActorListSortingAscending(boolean actorListSortingAscending) {
        boolean old = this.actorListSortingAscending;
        this.actorListSortingAscending = actorListSortingAscending;
        firePropertyChange("ActorListSortingAscending", Boolean.valueOf(old), Boolean.valueOf(actorListSortingAscending));
    }

    public boolean isActorListSortingAscending() {
        return actorListSortingAscending;
    }

    public void setRequirementListSortingColumn(char requirementListSortingColumn) {
        char old = this.requirementListSortingColumn;
        this.requirementListSortingColumn = requirementListSortingColumn;
        firePropertyChange("RequirementListSortingColumn", new Character( old ), new Character( requirementListSortingColumn ));
        boolean okay = false;
        if ('\0' == requirementListSortingColumn) okay = true;
        if ('\u0001' == requirementListSortingColumn) okay = true;
        if ('\u0002' == requirementListSortingColumn) okay = true;
        if ('\u0003' == requirementListSortingColumn) okay = true;
        if ('\u0004' == requirementListSortingColumn) okay = true;
        if ('\0' == requirementListSortingColumn) okay = true;
        if (!okay) { Logger.e("unknown setting on "+"VPPreference: "+this+"."+"RequirementListSortingColumn"); }
    }

    public char getRequirementListSortingColumn() {
        return requirementListSortingColumn;
    }

    public void setRequirementListSortingAscending(boolean requirementListSortingAscending) {
        boolean old = this.requirementListSortingAscending;
        this.requirementListSortingAscending = requirementListSortingAscending;
        firePropertyChange("RequirementListSortingAscending", Boolean.valueOf(old), Boolean.valueOf(requirementListSortingAscending));
    }

    public boolean isRequirementListSortingAscending() {
        return requirementListSortingAscending;
    }
}
