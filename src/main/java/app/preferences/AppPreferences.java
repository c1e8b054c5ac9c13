package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.awt.Font;

/**
 * The general options: date and time formats, look and feel, fonts, confirmations, proxy,
 * language, backups and the Excel export choices.
 */
public class AppPreferences extends XmlBoundBean {
    public static final int SCREEN_RESOLUTION_DEFAULT = 0;
    public static final String SCREEN_RESOLUTION_KEY = "ScreenResolution";
    public static final String DATE_FORMAT_KEY = "DateFormat";
    public static final String TIME_FORMAT_KEY = "TimeFormat";
    public static final String DEFAULT_AUTHOR_KEY = "DefaultAuthor";
    public static final String EMAIL_KEY = "Email";
    public static final String FONT_SIZE_KEY = "FontSize";
    public static final String PLATFORM_KEY = "Platform";
    public static final String LOAD_LEVEL_KEY = "LoadLevel";
    public static final String TEAMWORK_POLICY_KEY = "TeamworkPolicy";
    public static final String LOOK_TYPE_KEY = "LookType";
    public static final String LOOK_AND_FEEL_STYLE_KEY = "LookAndFeelStyle";
    public static final String LOOK_AND_FEEL_CLASS_NAME_KEY = "LookAndFeelClassName";
    public static final String THEME_ID_KEY = "ThemeId";
    public static final String LOOK_MODE_KEY = "LookMode";
    public static final String DISPLAY_MODE_KEY = "DisplayMode";
    public static final String HIGHLIGHT_MODE_KEY = "HighlightMode";
    public static final String DATABASE_MODE_KEY = "DatabaseMode";
    public static final String NAME_SPACE_MODE_KEY = "NameSpaceMode";
    public static final String EDIT_MODE_KEY = "EditMode";
    public static final String VIEW_MODE_KEY = "ViewMode";
    public static final String AUTO_UPDATE_MODE_KEY = "AutoUpdateMode";
    public static final String LOCATION_DECISION_KEY = "LocationDecision";
    public static final String LANGUAGE_KEY = "Language";
    public static final String CONFIG_PATH_KEY = "ConfigPath";
    public static final String USE_CASE_MODELING_ENABLED_KEY = "UseCaseModelingEnabled";
    public static final String ADD_RELATED_ELEMENTS_KEY = "AddRelatedElements";
    public static final String USE_CASE_LISTS_VISIBLE_KEY = "UseCaseListsVisible";
    public static final String USE_CASE_LIST_ENABLED_KEY = "UseCaseListEnabled";
    public static final String PROFILE_ENABLED_KEY = "ProfileEnabled";
    public static final String CONFIRMATION_ENABLED_KEY = "ConfirmationEnabled";
    public static final String CONFIRM_REMOVAL_KEY = "ConfirmRemoval";
    public static final String COLOR_SCHEME_NAME_KEY = "ColorSchemeName";
    public static final String RIBBON_MINIMIZED_KEY = "RibbonMinimized";
    public static final String CUSTOM_FONT_ENABLED_KEY = "CustomFontEnabled";
    public static final String CUSTOM_FONT_KEY = "CustomFont";
    public static final String CUSTOM_BUTTON_FONT_ENABLED_KEY = "CustomButtonFontEnabled";
    public static final String CUSTOM_BUTTON_FONT_KEY = "CustomButtonFont";
    public static final String LIST_ENABLED_KEY = "ListEnabled";
    public static final String MODELING_LISTS_ENABLED_KEY = "ModelingListsEnabled";
    public static final String GRID_ENABLED_KEY = "GridEnabled";
    public static final String AUTO_EXPAND_KEY = "AutoExpand";
    public static final String SYNC_ENABLED_KEY = "SyncEnabled";
    public static final String CONFIRM_DELETE_KEY = "ConfirmDelete";
    public static final String CONFIRM_ELEMENT_DELETE_KEY = "ConfirmElementDelete";
    public static final String CONFIRM_DIAGRAM_DELETE_KEY = "ConfirmDiagramDelete";
    public static final String CONFIRM_DELETE_SHAPE_KEY = "ConfirmDeleteShape";
    public static final String CONFIRM_DELETE_DIAGRAM_KEY = "ConfirmDeleteDiagram";
    public static final String CONFIRM_CLOSE_PROJECT_KEY = "ConfirmCloseProject";
    public static final String OPEN_LAST_PROJECT_ON_START_UP_KEY = "OpenLastProjectOnStartUp";
    public static final String BACKUP_LEVEL_KEY = "BackupLevel";
    public static final String MEASUREMENT_UNIT_KEY = "MeasurementUnit";
    public static final String USER_LANGUAGE_KEY = "UserLanguage";
    public static final String USER_LANGUAGE_FILE_PATH_KEY = "UserLanguageFilePath";
    public static final String USE_PROXY_KEY = "UseProxy";
    public static final String PROXY_HOST_KEY = "ProxyHost";
    public static final String PROXY_PORT_KEY = "ProxyPort";
    public static final String PROXY_USER_NAME_KEY = "ProxyUserName";
    public static final String PROXY_PASSWORD_KEY = "ProxyPassword";
    public static final String EXPORT_TAGGED_VALUE_KEY = "ExportTaggedValue";
    public static final String EXPORT_EXCEL_OUTPUT_PATH_KEY = "ExportExcelOutputPath";
    public static final String EXPORT_EXCEL_STYLE_KEY = "ExportExcelStyle";
    public static final String EXPORT_EXCEL_LAUNCH_EDITOR_KEY = "ExportExcelLaunchEditor";
    public static final String EXPORT_EXCEL_COMMENT_KEY = "ExportExcelComment";
    public static final String EXPORT_EXCEL_RELATIONSHIP_KEY = "ExportExcelRelationship";
    public static final String EXPORT_EXCEL_ENTITY_RECORD_KEY = "ExportExcelEntityRecord";
    public static final String EXPORT_EXCEL_PM_PROPERTIES_KEY = "ExportExcelPmProperties";
    public static final String EXPORT_EXCEL_TEST_PLANS_KEY = "ExportExcelTestPlans";
    public static final String EXPORT_EXCEL_RULE_FAMILY_TABLES_KEY = "ExportExcelRuleFamilyTables";

    private String dateFormat = "";
    private String timeFormat = "";
    private String defaultAuthor = "";
    private String email = "";
    private int fontSize = 12;
    private int platform = 0;
    private int loadLevel = 0;
    private int teamworkPolicy = 0;
    private int lookType = 0;
    private int lookAndFeelStyle = 0;
    private String lookAndFeelClassName = null;
    private int themeId = 0;
    private int lookMode = 0;
    private int displayMode = 0;
    private int highlightMode = 0;
    private int databaseMode = 0;
    private int nameSpaceMode = 0;
    private int editMode = 0;
    private byte viewMode = 0;
    private byte autoUpdateMode = 0;
    private byte locationDecision = 0;
    private String language = "English";
    private String configPath = null;
    private boolean useCaseModelingEnabled = true;
    /** Whether elements put on a diagram bring the elements related to them. */
    private boolean addRelatedElements;
    /** Whether names are shown with their line breaks and marks, as typed. */
    private boolean rawTextShown;
    private boolean useCaseListsVisible = true;
    private boolean useCaseListEnabled = true;
    private boolean profileEnabled = true;
    private boolean confirmationEnabled = true;
    private boolean confirmRemoval = true;
    private String colorSchemeName = null;
    private boolean ribbonMinimized = false;
    private boolean customFontEnabled = false;
    private Font customFont = null;
    private boolean customButtonFontEnabled = false;
    private Font customButtonFont = null;
    private boolean listEnabled = true;
    private boolean modelingListsEnabled = true;
    private boolean gridEnabled = false;
    private boolean autoExpand = true;
    /** Whether a shape is resized to its content when a column is added to it. */
    private boolean syncEnabled = true;
    private boolean confirmDelete = true;
    private boolean confirmElementDelete = true;
    private boolean confirmDiagramDelete = true;
    private boolean confirmDeleteShape = true;
    private boolean confirmDeleteDiagram = true;
    private boolean confirmCloseProject = true;
    private boolean openLastProjectOnStartUp = false;
    private int backupLevel = 1;
    /** 0 inch, 1 cm. */
    private byte measurementUnit = 0;
    /** The period of the licence upgrade check, as license.ui.UpdateCheckStore reads it (2 daily, 3 weekly, 4 monthly). */
    private int upgradeCheckFrequency = 3;
    private String userLanguage = null;
    private String userLanguageFilePath = null;
    private boolean useProxy = false;
    private String proxyHost = "";
    private int proxyPort = 0;
    private String proxyUserName = "";
    private String proxyPassword = "";
    private boolean exportTaggedValue = true;
    private String exportExcelOutputPath = "";
    private byte exportExcelStyle = 0;
    private boolean exportExcelLaunchEditor = true;
    private boolean exportExcelComment = true;
    private boolean exportExcelRelationship = true;
    private boolean exportExcelEntityRecord = true;
    private boolean exportExcelPmProperties = true;
    private boolean exportExcelTestPlans = true;
    private boolean exportExcelRuleFamilyTables = true;
    /**
     * The edition and the ac option that the licence grants. No licence is read in this build,
     * and neither is kept with the saved options, so they stay at none (0) and off.
     */
    private int edition = 0;
    private boolean acOption = false;

    public int getUpgradeCheckFrequency() {
        return upgradeCheckFrequency;
    }

    public int getEdition() {
        return edition;
    }

    public boolean getAcOption() {
        return acOption;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public String getDefaultAuthor() {
        return defaultAuthor;
    }

    public void setFontSize(int value) {
        int old = fontSize;
        fontSize = value;
        firePropertyChange(FONT_SIZE_KEY, Integer.valueOf(old), Integer.valueOf(value));
    }

    public void setEmail(String value) {
        String old = email;
        email = value;
        firePropertyChange(EMAIL_KEY, old, value);
    }

    public int getPlatform() {
        return platform;
    }

    public int getLoadLevel() {
        return loadLevel;
    }

    public int getTeamworkPolicy() {
        return teamworkPolicy;
    }

    /** The teamwork policy, by the name the teamwork client's menus ask it. */
    public int getTeamworkType() {
        return getTeamworkPolicy();
    }

    public int getLookType() {
        return lookType;
    }

    /** The look and feel style, as the tree renderers ask it. */
    public int getLookAndFeel() {
        return getLookAndFeelStyle();
    }

    public int getLookAndFeelStyle() {
        return lookAndFeelStyle;
    }

    public String getLookAndFeelClassName() {
        return lookAndFeelClassName;
    }

    public int getThemeId() {
        return themeId;
    }

    public int getTheme() {
        return themeId;
    }

    public int getLookMode() {
        return lookMode;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getHighlightMode() {
        return highlightMode;
    }

    public int getDatabaseMode() {
        return databaseMode;
    }

    public int getNameSpaceMode() {
        return nameSpaceMode;
    }

    public int getEditMode() {
        return editMode;
    }

    public void setViewMode(byte value) {
        byte old = viewMode;
        viewMode = value;
        firePropertyChange(VIEW_MODE_KEY, old, value);
    }

    public void setAutoUpdateMode(byte value) {
        byte old = autoUpdateMode;
        autoUpdateMode = value;
        firePropertyChange(AUTO_UPDATE_MODE_KEY, old, value);
    }

    public byte getAutoUpdateMode() {
        return autoUpdateMode;
    }

    /** The project location answer: 1 when the user asked to remember it, 2 when not, 0 before the first answer. */
    public void setLocationDecision(byte value) {
        byte old = locationDecision;
        locationDecision = value;
        firePropertyChange(LOCATION_DECISION_KEY, old, value);
    }

    public byte getLocationDecision() {
        return locationDecision;
    }

    public byte getImportLocation() {
        return getLocationDecision();
    }

    public String getLanguage() {
        return language;
    }

    public String getConfigPath() {
        return configPath;
    }

    public boolean isRawTextShown() {
        return rawTextShown;
    }

    public boolean isAddRelatedElements() {
        return addRelatedElements;
    }

    public boolean isUseCaseModelingEnabled() {
        return useCaseModelingEnabled;
    }

    public boolean isUseCaseListsVisible() {
        return useCaseListsVisible;
    }

    public boolean isUseCaseListEnabled() {
        return useCaseListEnabled;
    }

    public boolean isProfileEnabled() {
        return profileEnabled;
    }

    public boolean isConfirmationEnabled() {
        return confirmationEnabled;
    }

    /** Whether a replacement that loses data is confirmed first: with the confirmations. */
    public boolean isConfirmReplaceEnabled() {
        return isConfirmationEnabled();
    }

    public boolean isConfirmRemoval() {
        return confirmRemoval;
    }

    public String getColorSchemeName() {
        return colorSchemeName;
    }

    public void setRibbonMinimized(boolean value) {
        boolean old = ribbonMinimized;
        ribbonMinimized = value;
        firePropertyChange(RIBBON_MINIMIZED_KEY, old, value);
    }

    public boolean isCustomFontEnabled() {
        return customFontEnabled;
    }

    public Font getCustomFont() {
        return customFont;
    }

    public boolean isCustomButtonFont() {
        return customButtonFontEnabled;
    }

    public Font getCustomButtonFont() {
        return customButtonFont;
    }

    public boolean isListEnabled() {
        return listEnabled;
    }

    public boolean isModelingListsEnabled() {
        return modelingListsEnabled;
    }

    public boolean isGridEnabled() {
        return gridEnabled;
    }

    public boolean isAutoExpand() {
        return autoExpand;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    public boolean isConfirmDelete() {
        return confirmDelete;
    }

    public boolean isConfirmDeletion() {
        return confirmDelete;
    }

    public boolean isConfirmElementDelete() {
        return confirmElementDelete;
    }

    public boolean isConfirmDiagramDelete() {
        return confirmDiagramDelete;
    }

    public void setConfirmDeleteShape(boolean value) {
        boolean old = confirmDeleteShape;
        confirmDeleteShape = value;
        firePropertyChange(CONFIRM_DELETE_SHAPE_KEY, old, value);
    }

    public void setConfirmDeleteDiagram(boolean value) {
        boolean old = confirmDeleteDiagram;
        confirmDeleteDiagram = value;
        firePropertyChange(CONFIRM_DELETE_DIAGRAM_KEY, old, value);
    }

    public void setConfirmCloseProject(boolean value) {
        boolean old = confirmCloseProject;
        confirmCloseProject = value;
        firePropertyChange(CONFIRM_CLOSE_PROJECT_KEY, old, value);
    }

    public void setOpenLastProjectOnStartUp(boolean value) {
        boolean old = openLastProjectOnStartUp;
        openLastProjectOnStartUp = value;
        firePropertyChange(OPEN_LAST_PROJECT_ON_START_UP_KEY, old, value);
    }

    public byte getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(byte value) {
        byte old = measurementUnit;
        measurementUnit = value;
        firePropertyChange(MEASUREMENT_UNIT_KEY, old, value);
    }

    public void setBackupLevel(int value) {
        int old = backupLevel;
        backupLevel = value;
        firePropertyChange(BACKUP_LEVEL_KEY, old, value);
    }

    public void setUserLanguage(String value) {
        String old = userLanguage;
        userLanguage = value;
        firePropertyChange(USER_LANGUAGE_KEY, old, value);
    }

    public void setUserLanguageFilePath(String value) {
        String old = userLanguageFilePath;
        userLanguageFilePath = value;
        firePropertyChange(USER_LANGUAGE_FILE_PATH_KEY, old, value);
    }

    public void setUseProxy(boolean value) {
        boolean old = useProxy;
        useProxy = value;
        firePropertyChange(USE_PROXY_KEY, old, value);
    }

    public void setProxyHost(String value) {
        String old = proxyHost;
        proxyHost = value;
        firePropertyChange(PROXY_HOST_KEY, old, value);
    }

    public void setProxyPort(int value) {
        int old = proxyPort;
        proxyPort = value;
        firePropertyChange(PROXY_PORT_KEY, old, value);
    }

    public void setProxyUserName(String value) {
        String old = proxyUserName;
        proxyUserName = value;
        firePropertyChange(PROXY_USER_NAME_KEY, old, value);
    }

    public void setProxyPassword(String value) {
        String old = proxyPassword;
        proxyPassword = value;
        firePropertyChange(PROXY_PASSWORD_KEY, old, value);
    }

    public void setExportTaggedValue(boolean value) {
        boolean old = exportTaggedValue;
        exportTaggedValue = value;
        firePropertyChange(EXPORT_TAGGED_VALUE_KEY, old, value);
    }

    public boolean getExportTaggedValue() {
        return exportTaggedValue;
    }

    public void setExportExcelOutputPath(String value) {
        String old = exportExcelOutputPath;
        exportExcelOutputPath = value;
        firePropertyChange(EXPORT_EXCEL_OUTPUT_PATH_KEY, old, value);
    }

    /** The folder of the file last exported to Excel, where the next file chooser starts; null before any. */
    public String getLastDirectory() {
        if (exportExcelOutputPath == null || exportExcelOutputPath.length() == 0) {
            return null;
        }
        return new java.io.File(exportExcelOutputPath).getParent();
    }

    public String getExportExcelOutputPath() {
        return exportExcelOutputPath;
    }

    public void setExportExcelStyle(byte value) {
        byte old = exportExcelStyle;
        exportExcelStyle = value;
        firePropertyChange(EXPORT_EXCEL_STYLE_KEY, old, value);
    }

    public byte getExportExcelStyle() {
        return exportExcelStyle;
    }

    public void setExportExcelLaunchEditor(boolean value) {
        boolean old = exportExcelLaunchEditor;
        exportExcelLaunchEditor = value;
        firePropertyChange(EXPORT_EXCEL_LAUNCH_EDITOR_KEY, old, value);
    }

    public boolean getExportExcelLaunchEditor() {
        return exportExcelLaunchEditor;
    }

    public void setExportExcelComment(boolean value) {
        boolean old = exportExcelComment;
        exportExcelComment = value;
        firePropertyChange(EXPORT_EXCEL_COMMENT_KEY, old, value);
    }

    public boolean getExportExcelComment() {
        return exportExcelComment;
    }

    public void setExportExcelRelationship(boolean value) {
        boolean old = exportExcelRelationship;
        exportExcelRelationship = value;
        firePropertyChange(EXPORT_EXCEL_RELATIONSHIP_KEY, old, value);
    }

    public boolean getExportExcelRelationship() {
        return exportExcelRelationship;
    }

    public void setExportExcelEntityRecord(boolean value) {
        boolean old = exportExcelEntityRecord;
        exportExcelEntityRecord = value;
        firePropertyChange(EXPORT_EXCEL_ENTITY_RECORD_KEY, old, value);
    }

    public boolean getExportExcelEntityRecord() {
        return exportExcelEntityRecord;
    }

    public void setExportExcelPmProperties(boolean value) {
        boolean old = exportExcelPmProperties;
        exportExcelPmProperties = value;
        firePropertyChange(EXPORT_EXCEL_PM_PROPERTIES_KEY, old, value);
    }

    public boolean getExportExcelPmProperties() {
        return exportExcelPmProperties;
    }

    public void setExportExcelTestPlans(boolean value) {
        boolean old = exportExcelTestPlans;
        exportExcelTestPlans = value;
        firePropertyChange(EXPORT_EXCEL_TEST_PLANS_KEY, old, value);
    }

    public boolean getExportExcelTestPlans() {
        return exportExcelTestPlans;
    }

    public void setExportExcelRuleFamilyTables(boolean value) {
        boolean old = exportExcelRuleFamilyTables;
        exportExcelRuleFamilyTables = value;
        firePropertyChange(EXPORT_EXCEL_RULE_FAMILY_TABLES_KEY, old, value);
    }

    public boolean getExportExcelRuleFamilyTables() {
        return exportExcelRuleFamilyTables;
    }

    private int screenResolution = SCREEN_RESOLUTION_DEFAULT;

    public void setScreenResolution(int screenResolution) {
        int oldValue = this.screenResolution;
        this.screenResolution = screenResolution;
        firePropertyChange(SCREEN_RESOLUTION_KEY, Integer.valueOf(oldValue), Integer.valueOf(screenResolution));
    }

    public int getScreenResolution() {
        return screenResolution;
    }

    public void setDateFormat(String value) {
        String old = dateFormat;
        dateFormat = value;
        firePropertyChange(DATE_FORMAT_KEY, old, value);
    }

    public void setTimeFormat(String value) {
        String old = timeFormat;
        timeFormat = value;
        firePropertyChange(TIME_FORMAT_KEY, old, value);
    }


    @Override
    public void writeTo(XmlElement xml) {
		xml.addChild(SCREEN_RESOLUTION_KEY).setIntAttribute("value", screenResolution);
        if (dateFormat != null) {
            xml.addChild(DATE_FORMAT_KEY).setAttribute("value", dateFormat);
        }
        if (timeFormat != null) {
            xml.addChild(TIME_FORMAT_KEY).setAttribute("value", timeFormat);
        }
        if (defaultAuthor != null) {
            xml.addChild(DEFAULT_AUTHOR_KEY).setAttribute("value", defaultAuthor);
        }
        if (email != null) {
            xml.addChild(EMAIL_KEY).setAttribute("value", email);
        }
        xml.addChild(PLATFORM_KEY).setAttribute("value", platform);
        xml.addChild(LOAD_LEVEL_KEY).setAttribute("value", loadLevel);
        xml.addChild(TEAMWORK_POLICY_KEY).setAttribute("value", teamworkPolicy);
        xml.addChild(LOOK_TYPE_KEY).setAttribute("value", lookType);
        xml.addChild(LOOK_AND_FEEL_STYLE_KEY).setAttribute("value", lookAndFeelStyle);
        if (lookAndFeelClassName != null) {
            xml.addChild(LOOK_AND_FEEL_CLASS_NAME_KEY).setAttribute("value", lookAndFeelClassName);
        }
        xml.addChild(THEME_ID_KEY).setAttribute("value", themeId);
        xml.addChild(LOOK_MODE_KEY).setAttribute("value", lookMode);
        xml.addChild(DISPLAY_MODE_KEY).setAttribute("value", displayMode);
        xml.addChild(HIGHLIGHT_MODE_KEY).setAttribute("value", highlightMode);
        xml.addChild(DATABASE_MODE_KEY).setAttribute("value", databaseMode);
        xml.addChild(NAME_SPACE_MODE_KEY).setAttribute("value", nameSpaceMode);
        xml.addChild(EDIT_MODE_KEY).setAttribute("value", editMode);
        xml.addChild(VIEW_MODE_KEY).setAttribute("value", (int) viewMode);
        xml.addChild(AUTO_UPDATE_MODE_KEY).setAttribute("value", (int) autoUpdateMode);
        xml.addChild(LOCATION_DECISION_KEY).setAttribute("value", (int) locationDecision);
        if (language != null) {
            xml.addChild(LANGUAGE_KEY).setAttribute("value", language);
        }
        if (configPath != null) {
            xml.addChild(CONFIG_PATH_KEY).setAttribute("value", configPath);
        }
        xml.addChild(USE_CASE_MODELING_ENABLED_KEY).setAttribute("value", useCaseModelingEnabled);
        xml.addChild(ADD_RELATED_ELEMENTS_KEY).setAttribute("value", addRelatedElements);
        xml.addChild(USE_CASE_LISTS_VISIBLE_KEY).setAttribute("value", useCaseListsVisible);
        xml.addChild(USE_CASE_LIST_ENABLED_KEY).setAttribute("value", useCaseListEnabled);
        xml.addChild(PROFILE_ENABLED_KEY).setAttribute("value", profileEnabled);
        xml.addChild(CONFIRMATION_ENABLED_KEY).setAttribute("value", confirmationEnabled);
        xml.addChild(CONFIRM_REMOVAL_KEY).setAttribute("value", confirmRemoval);
        if (colorSchemeName != null) {
            xml.addChild(COLOR_SCHEME_NAME_KEY).setAttribute("value", colorSchemeName);
        }
        xml.addChild(RIBBON_MINIMIZED_KEY).setAttribute("value", ribbonMinimized);
        xml.addChild(CUSTOM_FONT_ENABLED_KEY).setAttribute("value", customFontEnabled);
        if (customFont != null) {
            XmlElement fontXml = xml.addChild(CUSTOM_FONT_KEY);
            fontXml.setAttribute("Name", customFont.getName());
            fontXml.setAttribute("Style", customFont.getStyle());
            fontXml.setAttribute("Size", customFont.getSize());
        }
        xml.addChild(CUSTOM_BUTTON_FONT_ENABLED_KEY).setAttribute("value", customButtonFontEnabled);
        if (customButtonFont != null) {
            XmlElement fontXml = xml.addChild(CUSTOM_BUTTON_FONT_KEY);
            fontXml.setAttribute("Name", customButtonFont.getName());
            fontXml.setAttribute("Style", customButtonFont.getStyle());
            fontXml.setAttribute("Size", customButtonFont.getSize());
        }
        xml.addChild(LIST_ENABLED_KEY).setAttribute("value", listEnabled);
        xml.addChild(MODELING_LISTS_ENABLED_KEY).setAttribute("value", modelingListsEnabled);
        xml.addChild(GRID_ENABLED_KEY).setAttribute("value", gridEnabled);
        xml.addChild(AUTO_EXPAND_KEY).setAttribute("value", autoExpand);
        xml.addChild(SYNC_ENABLED_KEY).setAttribute("value", syncEnabled);
        xml.addChild(CONFIRM_DELETE_KEY).setAttribute("value", confirmDelete);
        xml.addChild(CONFIRM_ELEMENT_DELETE_KEY).setAttribute("value", confirmElementDelete);
        xml.addChild(CONFIRM_DIAGRAM_DELETE_KEY).setAttribute("value", confirmDiagramDelete);
        xml.addChild(CONFIRM_DELETE_SHAPE_KEY).setAttribute("value", confirmDeleteShape);
        xml.addChild(CONFIRM_DELETE_DIAGRAM_KEY).setAttribute("value", confirmDeleteDiagram);
        xml.addChild(CONFIRM_CLOSE_PROJECT_KEY).setAttribute("value", confirmCloseProject);
        xml.addChild(OPEN_LAST_PROJECT_ON_START_UP_KEY).setAttribute("value", openLastProjectOnStartUp);
        xml.addChild(BACKUP_LEVEL_KEY).setAttribute("value", backupLevel);
        xml.addChild(MEASUREMENT_UNIT_KEY).setAttribute("value", measurementUnit);
        if (userLanguage != null) {
            xml.addChild(USER_LANGUAGE_KEY).setAttribute("value", userLanguage);
        }
        if (userLanguageFilePath != null) {
            xml.addChild(USER_LANGUAGE_FILE_PATH_KEY).setAttribute("value", userLanguageFilePath);
        }
        xml.addChild(USE_PROXY_KEY).setAttribute("value", useProxy);
        if (proxyHost != null) {
            xml.addChild(PROXY_HOST_KEY).setAttribute("value", proxyHost);
        }
        xml.addChild(PROXY_PORT_KEY).setAttribute("value", proxyPort);
        if (proxyUserName != null) {
            xml.addChild(PROXY_USER_NAME_KEY).setAttribute("value", proxyUserName);
        }
        if (proxyPassword != null) {
            xml.addChild(PROXY_PASSWORD_KEY).setAttribute("value", proxyPassword);
        }
        xml.addChild(EXPORT_TAGGED_VALUE_KEY).setAttribute("value", exportTaggedValue);
        if (exportExcelOutputPath != null) {
            xml.addChild(EXPORT_EXCEL_OUTPUT_PATH_KEY).setAttribute("value", exportExcelOutputPath);
        }
        xml.addChild(EXPORT_EXCEL_STYLE_KEY).setAttribute("value", (int) exportExcelStyle);
        xml.addChild(EXPORT_EXCEL_LAUNCH_EDITOR_KEY).setAttribute("value", exportExcelLaunchEditor);
        xml.addChild(EXPORT_EXCEL_COMMENT_KEY).setAttribute("value", exportExcelComment);
        xml.addChild(EXPORT_EXCEL_RELATIONSHIP_KEY).setAttribute("value", exportExcelRelationship);
        xml.addChild(EXPORT_EXCEL_ENTITY_RECORD_KEY).setAttribute("value", exportExcelEntityRecord);
        xml.addChild(EXPORT_EXCEL_PM_PROPERTIES_KEY).setAttribute("value", exportExcelPmProperties);
        xml.addChild(EXPORT_EXCEL_TEST_PLANS_KEY).setAttribute("value", exportExcelTestPlans);
        xml.addChild(EXPORT_EXCEL_RULE_FAMILY_TABLES_KEY).setAttribute("value", exportExcelRuleFamilyTables);
        xml.addChild(DETAILS_WIDTH_KEY).setAttribute("value", detailsWidth);
        xml.addChild(PROCEDURE_FONT_SIZE_KEY).setAttribute("value", procedureFontSize);
    }

    /** A value whose element is absent keeps its default. */
    @Override
    public void readFrom(XmlElement xml) {
        XmlElement el;
		el = xml.getChild(SCREEN_RESOLUTION_KEY, 0);
		if (el != null)
			screenResolution = el.getAttribute("value", screenResolution);
        el = xml.getChild(DATE_FORMAT_KEY, 0);
        if (el != null) {
            dateFormat = el.getAttribute("value", dateFormat);
        }
        el = xml.getChild(TIME_FORMAT_KEY, 0);
        if (el != null) {
            timeFormat = el.getAttribute("value", timeFormat);
        }
        el = xml.getChild(DEFAULT_AUTHOR_KEY, 0);
        if (el != null) {
            defaultAuthor = el.getAttribute("value", defaultAuthor);
        }
        el = xml.getChild(EMAIL_KEY, 0);
        if (el != null) {
            email = el.getAttribute("value", email);
        }
        el = xml.getChild(PLATFORM_KEY, 0);
        if (el != null) {
            platform = el.getAttribute("value", platform);
        }
        el = xml.getChild(LOAD_LEVEL_KEY, 0);
        if (el != null) {
            loadLevel = el.getAttribute("value", loadLevel);
        }
        el = xml.getChild(TEAMWORK_POLICY_KEY, 0);
        if (el != null) {
            teamworkPolicy = el.getAttribute("value", teamworkPolicy);
        }
        el = xml.getChild(LOOK_TYPE_KEY, 0);
        if (el != null) {
            lookType = el.getAttribute("value", lookType);
        }
        el = xml.getChild(LOOK_AND_FEEL_STYLE_KEY, 0);
        if (el != null) {
            lookAndFeelStyle = el.getAttribute("value", lookAndFeelStyle);
        }
        el = xml.getChild(LOOK_AND_FEEL_CLASS_NAME_KEY, 0);
        if (el != null) {
            lookAndFeelClassName = el.getAttribute("value", lookAndFeelClassName);
        }
        el = xml.getChild(THEME_ID_KEY, 0);
        if (el != null) {
            themeId = el.getAttribute("value", themeId);
        }
        el = xml.getChild(LOOK_MODE_KEY, 0);
        if (el != null) {
            lookMode = el.getAttribute("value", lookMode);
        }
        el = xml.getChild(DISPLAY_MODE_KEY, 0);
        if (el != null) {
            displayMode = el.getAttribute("value", displayMode);
        }
        el = xml.getChild(HIGHLIGHT_MODE_KEY, 0);
        if (el != null) {
            highlightMode = el.getAttribute("value", highlightMode);
        }
        el = xml.getChild(DATABASE_MODE_KEY, 0);
        if (el != null) {
            databaseMode = el.getAttribute("value", databaseMode);
        }
        el = xml.getChild(NAME_SPACE_MODE_KEY, 0);
        if (el != null) {
            nameSpaceMode = el.getAttribute("value", nameSpaceMode);
        }
        el = xml.getChild(EDIT_MODE_KEY, 0);
        if (el != null) {
            editMode = el.getAttribute("value", editMode);
        }
        el = xml.getChild(VIEW_MODE_KEY, 0);
        if (el != null) {
            viewMode = (byte) el.getAttribute("value", (int) viewMode);
        }
        el = xml.getChild(AUTO_UPDATE_MODE_KEY, 0);
        if (el != null) {
            autoUpdateMode = (byte) el.getAttribute("value", (int) autoUpdateMode);
        }
        el = xml.getChild(LOCATION_DECISION_KEY, 0);
        if (el != null) {
            locationDecision = (byte) el.getAttribute("value", (int) locationDecision);
        }
        el = xml.getChild(LANGUAGE_KEY, 0);
        if (el != null) {
            language = el.getAttribute("value", language);
        }
        el = xml.getChild(CONFIG_PATH_KEY, 0);
        if (el != null) {
            configPath = el.getAttribute("value", configPath);
        }
        el = xml.getChild(ADD_RELATED_ELEMENTS_KEY, 0);
        if (el != null) {
            addRelatedElements = el.getAttribute("value", addRelatedElements);
        }
        el = xml.getChild(USE_CASE_MODELING_ENABLED_KEY, 0);
        if (el != null) {
            useCaseModelingEnabled = el.getAttribute("value", useCaseModelingEnabled);
        }
        el = xml.getChild(USE_CASE_LISTS_VISIBLE_KEY, 0);
        if (el != null) {
            useCaseListsVisible = el.getAttribute("value", useCaseListsVisible);
        }
        el = xml.getChild(USE_CASE_LIST_ENABLED_KEY, 0);
        if (el != null) {
            useCaseListEnabled = el.getAttribute("value", useCaseListEnabled);
        }
        el = xml.getChild(PROFILE_ENABLED_KEY, 0);
        if (el != null) {
            profileEnabled = el.getAttribute("value", profileEnabled);
        }
        el = xml.getChild(CONFIRMATION_ENABLED_KEY, 0);
        if (el != null) {
            confirmationEnabled = el.getAttribute("value", confirmationEnabled);
        }
        el = xml.getChild(CONFIRM_REMOVAL_KEY, 0);
        if (el != null) {
            confirmRemoval = el.getAttribute("value", confirmRemoval);
        }
        el = xml.getChild(COLOR_SCHEME_NAME_KEY, 0);
        if (el != null) {
            colorSchemeName = el.getAttribute("value", colorSchemeName);
        }
        el = xml.getChild(RIBBON_MINIMIZED_KEY, 0);
        if (el != null) {
            ribbonMinimized = el.getAttribute("value", ribbonMinimized);
        }
        el = xml.getChild(CUSTOM_FONT_ENABLED_KEY, 0);
        if (el != null) {
            customFontEnabled = el.getAttribute("value", customFontEnabled);
        }
        el = xml.getChild(CUSTOM_FONT_KEY, 0);
        if (el != null) {
            customFont = new Font(el.getAttribute("Name", "Dialog"), el.getAttribute("Style", Font.PLAIN), el.getAttribute("Size", 11));
        }
        el = xml.getChild(CUSTOM_BUTTON_FONT_ENABLED_KEY, 0);
        if (el != null) {
            customButtonFontEnabled = el.getAttribute("value", customButtonFontEnabled);
        }
        el = xml.getChild(CUSTOM_BUTTON_FONT_KEY, 0);
        if (el != null) {
            customButtonFont = new Font(el.getAttribute("Name", "Dialog"), el.getAttribute("Style", Font.PLAIN), el.getAttribute("Size", 11));
        }
        el = xml.getChild(LIST_ENABLED_KEY, 0);
        if (el != null) {
            listEnabled = el.getAttribute("value", listEnabled);
        }
        el = xml.getChild(MODELING_LISTS_ENABLED_KEY, 0);
        if (el != null) {
            modelingListsEnabled = el.getAttribute("value", modelingListsEnabled);
        }
        el = xml.getChild(GRID_ENABLED_KEY, 0);
        if (el != null) {
            gridEnabled = el.getAttribute("value", gridEnabled);
        }
        el = xml.getChild(AUTO_EXPAND_KEY, 0);
        if (el != null) {
            autoExpand = el.getAttribute("value", autoExpand);
        }
        el = xml.getChild(SYNC_ENABLED_KEY, 0);
        if (el != null) {
            syncEnabled = el.getAttribute("value", syncEnabled);
        }
        el = xml.getChild(CONFIRM_DELETE_KEY, 0);
        if (el != null) {
            confirmDelete = el.getAttribute("value", confirmDelete);
        }
        el = xml.getChild(CONFIRM_ELEMENT_DELETE_KEY, 0);
        if (el != null) {
            confirmElementDelete = el.getAttribute("value", confirmElementDelete);
        }
        el = xml.getChild(CONFIRM_DIAGRAM_DELETE_KEY, 0);
        if (el != null) {
            confirmDiagramDelete = el.getAttribute("value", confirmDiagramDelete);
        }
        el = xml.getChild(CONFIRM_DELETE_SHAPE_KEY, 0);
        if (el != null) {
            confirmDeleteShape = el.getAttribute("value", confirmDeleteShape);
        }
        el = xml.getChild(CONFIRM_DELETE_DIAGRAM_KEY, 0);
        if (el != null) {
            confirmDeleteDiagram = el.getAttribute("value", confirmDeleteDiagram);
        }
        el = xml.getChild(CONFIRM_CLOSE_PROJECT_KEY, 0);
        if (el != null) {
            confirmCloseProject = el.getAttribute("value", confirmCloseProject);
        }
        el = xml.getChild(OPEN_LAST_PROJECT_ON_START_UP_KEY, 0);
        if (el != null) {
            openLastProjectOnStartUp = el.getAttribute("value", openLastProjectOnStartUp);
        }
        el = xml.getChild(BACKUP_LEVEL_KEY, 0);
        if (el != null) {
            backupLevel = el.getAttribute("value", backupLevel);
        }
        el = xml.getChild(MEASUREMENT_UNIT_KEY, 0);
        if (el != null) {
            measurementUnit = (byte) el.getAttribute("value", measurementUnit);
        }
        el = xml.getChild(USER_LANGUAGE_KEY, 0);
        if (el != null) {
            userLanguage = el.getAttribute("value", userLanguage);
        }
        el = xml.getChild(USER_LANGUAGE_FILE_PATH_KEY, 0);
        if (el != null) {
            userLanguageFilePath = el.getAttribute("value", userLanguageFilePath);
        }
        el = xml.getChild(USE_PROXY_KEY, 0);
        if (el != null) {
            useProxy = el.getAttribute("value", useProxy);
        }
        el = xml.getChild(PROXY_HOST_KEY, 0);
        if (el != null) {
            proxyHost = el.getAttribute("value", proxyHost);
        }
        el = xml.getChild(PROXY_PORT_KEY, 0);
        if (el != null) {
            proxyPort = el.getAttribute("value", proxyPort);
        }
        el = xml.getChild(PROXY_USER_NAME_KEY, 0);
        if (el != null) {
            proxyUserName = el.getAttribute("value", proxyUserName);
        }
        el = xml.getChild(PROXY_PASSWORD_KEY, 0);
        if (el != null) {
            proxyPassword = el.getAttribute("value", proxyPassword);
        }
        el = xml.getChild(EXPORT_TAGGED_VALUE_KEY, 0);
        if (el != null) {
            exportTaggedValue = el.getAttribute("value", exportTaggedValue);
        }
        el = xml.getChild(EXPORT_EXCEL_OUTPUT_PATH_KEY, 0);
        if (el != null) {
            exportExcelOutputPath = el.getAttribute("value", exportExcelOutputPath);
        }
        el = xml.getChild(EXPORT_EXCEL_STYLE_KEY, 0);
        if (el != null) {
            exportExcelStyle = (byte) el.getAttribute("value", (int) exportExcelStyle);
        }
        el = xml.getChild(EXPORT_EXCEL_LAUNCH_EDITOR_KEY, 0);
        if (el != null) {
            exportExcelLaunchEditor = el.getAttribute("value", exportExcelLaunchEditor);
        }
        el = xml.getChild(EXPORT_EXCEL_COMMENT_KEY, 0);
        if (el != null) {
            exportExcelComment = el.getAttribute("value", exportExcelComment);
        }
        el = xml.getChild(EXPORT_EXCEL_RELATIONSHIP_KEY, 0);
        if (el != null) {
            exportExcelRelationship = el.getAttribute("value", exportExcelRelationship);
        }
        el = xml.getChild(EXPORT_EXCEL_ENTITY_RECORD_KEY, 0);
        if (el != null) {
            exportExcelEntityRecord = el.getAttribute("value", exportExcelEntityRecord);
        }
        el = xml.getChild(EXPORT_EXCEL_PM_PROPERTIES_KEY, 0);
        if (el != null) {
            exportExcelPmProperties = el.getAttribute("value", exportExcelPmProperties);
        }
        el = xml.getChild(EXPORT_EXCEL_TEST_PLANS_KEY, 0);
        if (el != null) {
            exportExcelTestPlans = el.getAttribute("value", exportExcelTestPlans);
        }
        el = xml.getChild(EXPORT_EXCEL_RULE_FAMILY_TABLES_KEY, 0);
        if (el != null) {
            exportExcelRuleFamilyTables = el.getAttribute("value", exportExcelRuleFamilyTables);
        }
        el = xml.getChild(DETAILS_WIDTH_KEY, 0);
        if (el != null) {
            detailsWidth = el.getAttribute("value", detailsWidth);
        }
        el = xml.getChild(PROCEDURE_FONT_SIZE_KEY, 0);
        if (el != null) {
            procedureFontSize = el.getAttribute("value", procedureFontSize);
        }
    }

    public static final String DETAILS_WIDTH_KEY = "DetailsWidth";
    public static final String PROCEDURE_FONT_SIZE_KEY = "ProcedureFontSize";
    /** The width of the detail pane beside the procedure editor. */
    private int detailsWidth = 250;
    /** The offset of the procedure editor's font from its default size. */
    private int procedureFontSize;

    public int getDetailsWidth() {
        return detailsWidth;
    }

    public void setDetailsWidth(int value) {
        int old = detailsWidth;
        detailsWidth = value;
        firePropertyChange(DETAILS_WIDTH_KEY, Integer.valueOf(old), Integer.valueOf(value));
    }

    public int getProcedureFontSize() {
        return procedureFontSize;
    }

    public void setProcedureFontSize(int value) {
        int old = procedureFontSize;
        procedureFontSize = value;
        firePropertyChange(PROCEDURE_FONT_SIZE_KEY, Integer.valueOf(old), Integer.valueOf(value));
    }
}
