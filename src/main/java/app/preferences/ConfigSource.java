package app.preferences;

import app.base2.XmlBoundBean;
import app.diagram7.ViewBounds;
import app.util.Logger;
import app.util.PlatformInfo;
import app.xml.XmlElement;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Preference bean holding every option as a key constant, a default and a private field. Each
 * setter fires a property change named by the key. writeTo and readFrom store each option as a
 * child element named by the same key, so renaming a key constant breaks reading of previously
 * written files.
 */
public class ConfigSource extends XmlBoundBean {

    /** backup level key */
    public static final String backupLevelKey = "BackupLevel";

    /** backup level default */
    public static final int backupLevelDefault = 2;

    /** confirm close project key */
    public static final String confirmCloseProjectKey = "ConfirmCloseProject";

    /** confirm close project default */
    public static final boolean confirmCloseProjectDefault = true;

    /** confirm delete diagram key */
    public static final String confirmDeleteDiagramKey = "ConfirmDeleteDiagram";

    /** confirm delete diagram default */
    public static final boolean confirmDeleteDiagramDefault = true;

    /** confirm delete shape key */
    public static final String confirmDeleteShapeKey = "ConfirmDeleteShape";

    /** confirm delete shape default */
    public static final boolean confirmDeleteShapeDefault = true;

    /** confirm sub level id with dot key */
    public static final String confirmSubLevelIdKey = "ConfirmSubLevelIdWithDot";

    /** confirm sub level id with dot default */
    public static final boolean confirmSubLevelIdDefault = true;

    /** email key */
    public static final String emailKey = "EMail";

    /** email default */
    public static final String emailDefault = "";

    /** user interface key */
    public static final String userInterfaceKey = "UserInterface";

    /** user interface mode 0  */
    public static final byte userInterfaceMode0 = 0;
    /** user interface mode 1  */
    public static final byte userInterfaceMode1 = 1;

    /** user interface default, mode 1 */
    public static final byte userInterfaceMode1Alt = 1;

    /**
     * constructor
     */
    public ConfigSource() {
        super();
    }

    private int backupLevel = ConfigSource.backupLevelDefault;
    private boolean confirmCloseProject = ConfigSource.confirmCloseProjectDefault;
    private boolean confirmDeleteDiagram = ConfigSource.confirmDeleteDiagramDefault;
    private boolean confirmDeleteShape = ConfigSource.confirmDeleteShapeDefault;
    private boolean confirmSubLevelIdWithDot = ConfigSource.confirmSubLevelIdDefault;
    private String email = ConfigSource.emailDefault;
    /**
     * Starts in mode 1, the same value as userInterfaceMode1Alt.
     */
    private byte userInterface = ConfigSource.userInterfaceMode1;

    /**
     * set backup level
     * @param backupLevel the level
     */
    public void setBackupLevel(int backupLevel) {
        int oldBackupLevel = this.backupLevel;
        this.backupLevel = backupLevel;
        firePropertyChange(ConfigSource.backupLevelKey, new Integer(oldBackupLevel), new Integer(backupLevel));

    }

    /**
     * get backup level
     * @return the level
     */
    public int getBackupLevel() {
        return this.backupLevel;
    }

    /**
     * set if should confirm close project
     * @param confirmCloseProject true to confirm, false otherwise 
     */
    public void setConfirmCloseProject(boolean confirmCloseProject) {
        boolean oldConfirmCloseProject = this.confirmCloseProject;
        this.confirmCloseProject = confirmCloseProject;
        firePropertyChange(ConfigSource.confirmCloseProjectKey, Boolean.valueOf(oldConfirmCloseProject), Boolean.valueOf(confirmCloseProject));

    }

    /**
     * get if should confirm close project
     * @return true to confirm, false otherwise 
     */
    public boolean getConfirmCloseProject() {
        return this.confirmCloseProject;
    }

    /**
     * set if should confirm delete diagram
     * @param confirmDeleteDiagram true to confirm, false otherwise
     */
    public void setConfirmDeleteDiagram(boolean confirmDeleteDiagram) {
        boolean oldConfirmDeleteDiagram = this.confirmDeleteDiagram;
        this.confirmDeleteDiagram = confirmDeleteDiagram;
        firePropertyChange(ConfigSource.confirmDeleteDiagramKey, Boolean.valueOf(oldConfirmDeleteDiagram), Boolean.valueOf(confirmDeleteDiagram));

    }

    /**
     * get if should confirm delete diagram
     * @return true to confirm, false otherwise
     */
    public boolean getConfirmDeleteDiagram() {
        return this.confirmDeleteDiagram;
    }

    /**
     * set if should confirm delete shape
     * @param confirmDeleteShape true to confirm, false otherwise
     */
    public void setConfirmDeleteShape(boolean confirmDeleteShape) {
        boolean oldConfirmDeleteShape = this.confirmDeleteShape;
        this.confirmDeleteShape = confirmDeleteShape;
        firePropertyChange(ConfigSource.confirmDeleteShapeKey, Boolean.valueOf(oldConfirmDeleteShape), Boolean.valueOf(confirmDeleteShape));

    }

    /**
     * get if should confirm delete shape
     * @return true to confirm, false otherwise
     */
    public boolean getConfirmDeleteShape() {
        return this.confirmDeleteShape;
    }

    /**
     * set if should confirm sub level id with dot
     * @param confirmSubLevelIdWithDot true to confirm, false otherwise
     */
    public void setConfirmSubLevelIdWithDot(boolean confirmSubLevelIdWithDot) {
        boolean oldConfirmSubLevelIdWithDot = this.confirmSubLevelIdWithDot;
        this.confirmSubLevelIdWithDot = confirmSubLevelIdWithDot;
        firePropertyChange(ConfigSource.confirmSubLevelIdKey, Boolean.valueOf(oldConfirmSubLevelIdWithDot), Boolean.valueOf(confirmSubLevelIdWithDot));

    }

    /**
     * get if should confirm sub level id with dot
     * @return true to confirm, false otherwise
     */
    public boolean getConfirmSubLevelIdWithDot() {
        return this.confirmSubLevelIdWithDot;
    }

    /**
     * set e mail
     * @param email email
     */
    public void setEmail(String email) {
        String oldEmail = this.email;
        this.email = email;
        firePropertyChange(ConfigSource.emailKey, oldEmail, email);

    }

    /**
     * get e mail
     * @return email
     */
    public String getEmail() {
        return this.email;
    }

    /**
     * set user interface
     * @param userInterface user interface mode
     */
    public void setUserInterface(byte userInterface) {
        byte oldUserInterface = this.userInterface;
        this.userInterface = userInterface;
        firePropertyChange(ConfigSource.userInterfaceKey, new Byte(oldUserInterface), new Byte(userInterface));

        // The value has already been stored and the event fired. An unlisted value is kept and
        // only logged.
        boolean valid = false;
        valid |= (ConfigSource.userInterfaceMode0 == userInterface);
        valid |= (ConfigSource.userInterfaceMode1 == userInterface);
        valid |= (ConfigSource.userInterfaceMode1Alt == userInterface);
        if (!valid)
            Logger.error("unknown setting on VPPreference: " + this + "." + ConfigSource.userInterfaceKey);
    }

    /**
     * get user interface
     * @return the mode
     */
    public byte getUserInterface() {
        return this.userInterface;
    }

    /** jide look and feel key */
    public static final String jideLookAndFeelKey = "JideLookAndFeel";

    /** ribbon minimized key */
    public static final String ribbonMinimizedKey = "RibbonMinimized";

    /** ribbon minimized default value */
    public static final boolean ribbonMinimizedDefault = false;

    /** jide look and feel style 0 */
    public static final byte jideLookAndFeelStyle0 = 0;
    /** jide look and feel style 1 */
    public static final byte jideLookAndFeelStyle1 = 1;
    /** jide look and feel style 2 */
    public static final byte jideLookAndFeelStyle2 = 2;
    /** jide look and feel style 3 */
    public static final byte jideLookAndFeelStyle3 = 3;
    /** jide look and feel style 4 */
    public static final byte jideLookAndFeelStyle4 = 4;
    /** jide look and feel style 5 */
    public static final byte jideLookAndFeelStyle5 = 5;
    /** jide look and feel style 6 */
    public static final byte jideLookAndFeelStyle6 = 6;
    /** jide look and feel style default, depends on the running platform */
    public static byte jideLookAndFeelDefault;
    static {
        // The platform default is chosen once, when the class loads. The field is not final, but
        // it has its value before any instance field initializer reads it.
        if (PlatformInfo.isWindows()) {
            jideLookAndFeelDefault = jideLookAndFeelStyle1;
        } else if (PlatformInfo.isMac()) {
            jideLookAndFeelDefault = jideLookAndFeelStyle4;
        } else if (PlatformInfo.isLinux()) {
            jideLookAndFeelDefault = jideLookAndFeelStyle3;
        } else {
            jideLookAndFeelDefault = jideLookAndFeelStyle4;
        }
    }

    /** jide look and feel freme key */
    public static final String jideLookAndFeelFremeKey = "JideLookAndFeelFreme";

    /** jide look and feel freme default */
    public static final String jideLookAndFeelFremeDefault = "Default";

    /** custom look and feel key */
    public static final String customLookAndFeelKey = "CustomLookAndFeel";

    /** use proxy key */
    public static final String useProxyKey = "UseProxy";

    /** use proxy default */
    public static final boolean useProxyDefault = false;

    /** proxy host key */
    public static final String proxyHostKey = "ProxyHost";

    /** proxy host default */
    public static final String proxyHostDefault = "";

    /** proxy port key */
    public static final String proxyPortKey = "ProxyPort";

    /** proxy port default */
    public static final int proxyPortDefault = 0;

    /** proxy user name key */
    public static final String proxyUserNameKey = "ProxyUserName";

    /** proxy user name default */
    public static final String proxyUserNameDefault = "";

    /** proxy password key */
    public static final String proxyPasswordKey = "ProxyPassword";

    /** proxy password default */
    public static final String proxyPasswordDefault = "";

    /** open last project on startup key */
    public static final String openLastProjectKey = "OpenLastProjectOnStartUp";

    /** open last project on startup default */
    public static final boolean openLastProjectDefault = true;

    /** user language key */
    public static final String userLanguageKey = "UserLanguage";

    /** user language default */
    public static final String userLanguageDefault = "";

    /** user language file path key */
    public static final String userLanguageFilePathKey = "UserLanguageFilePath";

    /** printing dialog bounds added key */
    public static final String printingDialogBoundsAddedKey = "PrintingDialogBoundsAdded";

    /** printing dialog bounds removed key */
    public static final String printingDialogBoundsRemovedKey = "PrintingDialogBoundsRemoved";

    /** printing use gradient key */
    public static final String printingUseGradientKey = "PrintingUseGradient";

    /** printing use gradient default */
    public static final boolean printingUseGradientDefault = true;

    /** printing print background key */
    public static final String printingPrintBackgroundKey = "PrintingPrintBackground";

    /** printing print background default */
    public static final boolean printingPrintBackgroundDefault = false;

    /** printing global page number key */
    public static final String printingGlobalPageNumberKey = "PrintingGlobalPageNumber";

    /** printing global page number default */
    public static final boolean printingGlobalPageNumberDefault = false;

    /** delete no referenced model value 0  */
    public static final byte deleteNoReferencedModelValue0 = 0;
    /** delete no referenced model value 1  */
    public static final byte deleteNoReferencedModelValue1 = 1;
    /** delete no referenced model value 2  */
    public static final byte deleteNoReferencedModelValue2 = 2;
    /** delete no referenced model default */
    public static final byte deleteNoReferencedModelDefault = ConfigSource.deleteNoReferencedModelValue0;
    /** delete no referenced model key */
    public static final String deleteNoReferencedModelKey = "DeleteNoReferencedModel";

    /** open exported file value 0  */
    public static final byte openExportedFileValue0 = 0;
    /** open exported file value 1  */
    public static final byte openExportedFileValue1 = 1;
    /** open exported file value 2  */
    public static final byte openExportedFileValue2 = 2;
    /** open exported file default */
    public static final byte openExportedFileDefault = ConfigSource.openExportedFileValue0;
    /** open exported file key */
    public static final String openExportedFileKey = "OpenExportedFile";

    /** enable non supported features key */
    public static final String enableNonSupportedFeaturesKey = "EnableNonSupportedFeatures";

    /** enable non supported features default value */
    public static final boolean enableNonSupportedFeaturesDefault = true;

    /** date format key */
    public static final String dateFormatKey = "DateFormat";

    /** time format key */
    public static final String timeFormatKey = "TimeFormat";

    /** measurement unit value 0  */
    public static final byte measurementUnitValue0 = 0;
    /** measurement unit value 1  */
    public static final byte measurementUnitValue1 = 1;
    /** measurement unit default */
    public static final byte measurementUnitDefault = ConfigSource.measurementUnitValue0;
    /** measurement unit key */
    public static final String measurementUnitKey = "MeasurementUnit";

    /** remember project path value 0  */
    public static final byte rememberProjectPathValue0 = 0;
    /** remember project path value 1  */
    public static final byte rememberProjectPathValue1 = 1;
    /** remember project path value 2  */
    public static final byte rememberProjectPathValue2 = 2;
    /** remember project path default */
    public static final byte rememberProjectPathDefault = ConfigSource.rememberProjectPathValue0;
    /** remember project path key */
    public static final String rememberProjectPathKey = "RememberProjectPath";

    /** export image frame value 0  */
    public static final byte exportImageFrameValue0 = 0;
    /** export image frame value 1  */
    public static final byte exportImageFrameValue1 = 1;
    /** export image frame value 2  */
    public static final byte exportImageFrameValue2 = 2;
    /** export image frame default */
    public static final byte exportImageFrameDefault = ConfigSource.exportImageFrameValue1;
    /** export image frame key */
    public static final String exportImageFrameKey = "ExportImageIncludeDiagramFrame";

    /** auto update value 0  */
    public static final byte autoUpdateValue0 = 0;
    /** auto update value 1  */
    public static final byte autoUpdateValue1 = 1;
    /** auto update value 2  */
    public static final byte autoUpdateValue2 = 2;
    /** auto update value 3  */
    public static final byte autoUpdateValue3 = 3;
    /** auto update value 4  */
    public static final byte autoUpdateValue4 = 4;
    /** auto update default */
    public static final byte autoUpdateDefault = ConfigSource.autoUpdateValue3;
    /** auto update key */
    public static final String autoUpdateKey = "AutoUpdate";

    /** duplicate model value 0  */
    public static final byte duplicateModelValue0 = 0;
    /** duplicate model value 1  */
    public static final byte duplicateModelValue1 = 1;
    /** duplicate model value 2  */
    public static final byte duplicateModelValue2 = 2;
    /** duplicate model default */
    public static final byte duplicateModelDefault = ConfigSource.duplicateModelValue0;
    /** duplicate model key */
    public static final String duplicateModelFromLinkedProjectKey = "DuplicateModelFromLinkedProject";

    /** warn failed to add child to model from linked project key */
    public static final String warnFailedToAddChildKey = "WarnFailedToAddChildToModelFromLinkedProject";

    /** warn failed to add child to model from linked project default */
    public static final boolean warnFailedToAddChildDefault = true;

    /** export tagged value key */
    public static final String exportTaggedValueKey = "ExportTaggedValue";

    /** export tagged value default */
    public static final boolean exportTaggedValueDefault = false;

    /** export excel comment key */
    public static final String exportExcelCommentKey = "ExportExcelExportComment";

    /** export excel comment default */
    public static final boolean exportExcelCommentDefault = false;

    /** export excel pm properties key */
    public static final String exportExcelPmPropertiesKey = "ExportExcelExportPmProperties";

    /** export excel pm properties default */
    public static final boolean exportExcelPmPropertiesDefault = false;

    /** export excel test plans key */
    public static final String exportExcelTestPlansKey = "ExportExcelExportTestPlans";

    /** export excel test plans default */
    public static final boolean exportExcelTestPlansDefault = false;

    /** export excel entity record key */
    public static final String exportExcelEntityRecordKey = "ExportExcelExportEntityRecord";

    /** export excel entity record default */
    public static final boolean exportExcelEntityRecordDefault = false;

    /** export excel rule family tables key */
    public static final String exportExcelRuleFamilyTablesKey = "ExportExcelExportRuleFamilyTables";

    /** export excel rule family tables default */
    public static final boolean exportExcelRuleFamilyTablesDefault = false;

    /** export excel relationship key */
    public static final String exportExcelRelationshipKey = "ExportExcelExportRelationshipFromToInUserId";

    /** export excel relationship default */
    public static final boolean exportExcelRelationshipDefault = false;

    /** export excel output path key */
    public static final String exportExcelOutputPathKey = "ExportExcelOutputPath";

    /** export excel lauch editor key */
    public static final String exportExcelLaunchEditorKey = "ExportExcelLauchEditor";

    /** export excel lauch editor default */
    public static final boolean exportExcelLaunchEditorDefault = true;

    /** export excel style value 0  */
    public static final byte exportExcelStyleValue0 = 0;
    /** export excel style value 1  */
    public static final byte exportExcelStyleValue1 = 1;
    /** export excel style value 2  */
    public static final byte exportExcelStyleValue2 = 2;
    /** export excel style value 3  */
    public static final byte exportExcelStyleValue3 = 3;
    /** export excel style default */
    public static final byte exportExcelStyleDefault = ConfigSource.exportExcelStyleValue0;
    /** export excel style key */
    public static final String exportExcelStyleKey = "ExportExcelExportStyle";

    /** change application font key */
    public static final String changeApplicationFontKey = "ChangeApplicationFont";

    /** change application font default */
    public static final boolean changeApplicationFontDefault = false;

    /** application font key */
    public static final String applicationFontKey = "ApplicationFont";

    /** application font default */
    public static final Font applicationFontDefault = new Font("Dialog", Font.PLAIN, 11);

    /** use system font settings key */
    public static final String useSystemFontSettingsKey = "UseSystemFontSettings";

    /** use system font settings default */
    public static final boolean useSystemFontSettingsDefault = false;

    /** author name key */
    public static final String authorNameKey = "AuthorName";

    /** ui mode value 0  */
    public static final byte uiModeValue0 = 0;
    /** ui mode value 1  */
    public static final byte uiModeValue1 = 1;
    /** ui mode default */
    public static final byte uiModeDefault = ConfigSource.uiModeValue0;
    /** ui mode key */
    public static final String uiModeKey = "UIMode";

    /** show use case list key */
    public static final String showUseCaseListKey = "ShowUseCaseList";

    /** show use case list default */
    public static final boolean showUseCaseListDefault = false;

    /** tablet pc key */
    public static final String tabletPcKey = "TabletPC";

    /** tablet pc default */
    public static final boolean tabletPcDefault = false;

    /** change perspective value 0  */
    public static final byte changePerspectiveValue0 = 0;
    /** change perspective value 1  */
    public static final byte changePerspectiveValue1 = 1;
    /** change perspective value 2  */
    public static final byte changePerspectiveValue2 = 2;
    /** change perspective default */
    public static final byte changePerspectiveDefault = ConfigSource.changePerspectiveValue0;
    /** change perspective key */
    public static final String changePerspectiveKey = "ChangePerspectiveWhenWorkWithUeXceler";

    /** user interface designer key */
    public static final String userInterfaceDesignerKey = "UserInterfaceDesigner";

    /** user interface designer default */
    public static final boolean userInterfaceDesignerDefault = false;

    /** document generation obsolete key */
    public static final String documentGenerationObsoleteKey = "DocumentGenerationObsolete";

    /** document generation obsolete default */
    public static final boolean documentGenerationObsoleteDefault = false;

    /** never remind nickname key */
    public static final String neverRemindNicknameKey = "NeverRemindNickname";

    /** never remind nickname default */
    public static final boolean neverRemindNicknameDefault = false;

    /** use default UX use case statement key */
    public static final String defaultUxUseCaseStatementKey = "DefaultUxUseCaseStatementSupport";

    /** use default UX use case statement default */
    public static final boolean defaultUxUseCaseStatementDefault = false;

    private boolean ribbonMinimized = ConfigSource.ribbonMinimizedDefault;
    /**
     * The initial style depends on the running platform through jideLookAndFeelDefault.
     */
    private byte jideLookAndFeel = ConfigSource.jideLookAndFeelDefault;
    private String jideLookAndFeelFreme = ConfigSource.jideLookAndFeelFremeDefault;
    /**
     * No default constant exists for this option, so it starts as null and is written as such by
     * writeTo.
     */
    private String customLookAndFeel = null;
    private boolean useProxy = ConfigSource.useProxyDefault;
    private String proxyHost = ConfigSource.proxyHostDefault;
    private int proxyPort = ConfigSource.proxyPortDefault;
    private String proxyUserName = ConfigSource.proxyUserNameDefault;
    private String proxyPassword = ConfigSource.proxyPasswordDefault;
    private boolean openLastProjectOnStartUp = ConfigSource.openLastProjectDefault;
    private String userLanguage = ConfigSource.userLanguageDefault;
    /**
     * Starts from the user language default, an empty string.
     */
    private String userLanguageFilePath = ConfigSource.userLanguageDefault;
    /**
     * This is the source of truth for the printing dialog bounds. The array below is only a cached
     * snapshot of it.
     */
    private Collection printingDialogBounds = new ArrayList(16);
    /**
     * This cache is rebuilt from the collection by refreshPrintingDialogBoundsArray whenever the
     * dirty flag is set.
     */
    private ViewBounds[] printingDialogBoundsArray = null;
    /**
     * The flag starts true, so the first read builds the array. Until that happens, the array is
     * null.
     */
    private boolean printingDialogBoundsDirty = true;
    private boolean printingUseGradient = ConfigSource.printingUseGradientDefault;
    private boolean printingPrintBackground = ConfigSource.printingPrintBackgroundDefault;
    private boolean printingGlobalPageNumber = ConfigSource.printingGlobalPageNumberDefault;
    private byte deleteNoReferencedModel = ConfigSource.deleteNoReferencedModelDefault;
    private byte openExportedFile = ConfigSource.openExportedFileDefault;
    private boolean enableNonSupportedFeatures = ConfigSource.enableNonSupportedFeaturesDefault;
    private String dateFormat = "";
    private String timeFormat = "";
    private byte measurementUnit = ConfigSource.measurementUnitDefault;
    private byte rememberProjectPath = ConfigSource.rememberProjectPathDefault;
    private byte exportImageIncludeDiagramFrame = ConfigSource.exportImageFrameDefault;
    private byte autoUpdate = ConfigSource.autoUpdateDefault;
    private byte duplicateModelFromLinkedProject = ConfigSource.duplicateModelDefault;
    private boolean warnFailedToAddChild = ConfigSource.warnFailedToAddChildDefault;
    private boolean exportTaggedValue = ConfigSource.exportTaggedValueDefault;
    private boolean exportExcelComment = ConfigSource.exportExcelCommentDefault;
    private boolean exportExcelPmProperties = ConfigSource.exportExcelPmPropertiesDefault;
    private boolean exportExcelTestPlans = ConfigSource.exportExcelTestPlansDefault;
    private boolean exportExcelEntityRecord = ConfigSource.exportExcelEntityRecordDefault;
    private boolean exportExcelRuleFamilyTables = ConfigSource.exportExcelRuleFamilyTablesDefault;
    private boolean exportExcelRelationship = ConfigSource.exportExcelRelationshipDefault;
    /**
     * Starts as null until it is set or read.
     */
    private String exportExcelOutputPath = null;
    private boolean exportExcelLaunchEditor = ConfigSource.exportExcelLaunchEditorDefault;
    private byte exportExcelStyle = ConfigSource.exportExcelStyleDefault;
    private boolean changeApplicationFont = ConfigSource.changeApplicationFontDefault;
    private Font applicationFont = ConfigSource.applicationFontDefault;
    private boolean useSystemFontSettings = ConfigSource.useSystemFontSettingsDefault;
    /**
     * Taken from the JVM "user.name" system property when the instance is created. A stored value
     * from readFrom replaces it.
     */
    private String authorName = System.getProperty("user.name");
    private byte uiMode = ConfigSource.uiModeDefault;
    private boolean showUseCaseList = ConfigSource.showUseCaseListDefault;
    private boolean tabletPc = ConfigSource.tabletPcDefault;
    private byte changePerspective = ConfigSource.changePerspectiveDefault;
    private boolean userInterfaceDesigner = ConfigSource.userInterfaceDesignerDefault;
    private boolean documentGenerationObsolete = ConfigSource.documentGenerationObsoleteDefault;
    private boolean neverRemindNickname = ConfigSource.neverRemindNicknameDefault;
    private boolean defaultUxUseCaseStatement = ConfigSource.defaultUxUseCaseStatementDefault;

    /**
     * set ribbon minimized
     * @param ribbonMinimized the minimized status
     */
    public void setRibbonMinimized(boolean ribbonMinimized) {
        boolean oldRibbonMinimized = this.ribbonMinimized;
        this.ribbonMinimized = ribbonMinimized;
        firePropertyChange(ConfigSource.ribbonMinimizedKey, Boolean.valueOf(oldRibbonMinimized), Boolean.valueOf(ribbonMinimized));
    }

    /**
     * get ribbon minimized
     * @return the minimized status
     */
    public boolean getRibbonMinimized() {
        return this.ribbonMinimized;
    }

    // jide look and feel style
    /**
     * set jide look and feel style
     * @param jideLookAndFeel jide look and feel style
     */
    public void setJideLookAndFeel(byte jideLookAndFeel) {
        byte oldJideLookAndFeel = this.jideLookAndFeel;
        this.jideLookAndFeel = jideLookAndFeel;
        firePropertyChange(ConfigSource.jideLookAndFeelKey, new Byte(oldJideLookAndFeel), new Byte(jideLookAndFeel));

        // The value has already been stored and the event fired. An unlisted style is kept and
        // only logged.
        boolean valid = false;
        valid |= (ConfigSource.jideLookAndFeelStyle0 == jideLookAndFeel);
        valid |= (ConfigSource.jideLookAndFeelStyle1 == jideLookAndFeel);
        valid |= (ConfigSource.jideLookAndFeelStyle2 == jideLookAndFeel);
        valid |= (ConfigSource.jideLookAndFeelStyle3 == jideLookAndFeel);
        valid |= (ConfigSource.jideLookAndFeelStyle4 == jideLookAndFeel);
        valid |= (ConfigSource.jideLookAndFeelStyle5 == jideLookAndFeel);
        valid |= (ConfigSource.jideLookAndFeelStyle6 == jideLookAndFeel);
        valid |= (ConfigSource.jideLookAndFeelStyle1 == jideLookAndFeel);
        valid |= (ConfigSource.jideLookAndFeelStyle4 == jideLookAndFeel);
        valid |= (ConfigSource.jideLookAndFeelStyle3 == jideLookAndFeel);
        valid |= (ConfigSource.jideLookAndFeelStyle4 == jideLookAndFeel);
        if (!valid)
            Logger.error("unknown setting on VPPreference: " + this + "." + ConfigSource.jideLookAndFeelKey);
    }

    /**
     * get jide look and feel style
     * @return the style value
     */
    public byte getJideLookAndFeel() {
        return this.jideLookAndFeel;
    }

    /**
     * set jide look and feel freme
     * @param jideLookAndFeelFreme freme string
     */
    public void setJideLookAndFeelFreme(String jideLookAndFeelFreme) {
        String oldJideLookAndFeelFreme = this.jideLookAndFeelFreme;
        this.jideLookAndFeelFreme = jideLookAndFeelFreme;
        firePropertyChange(ConfigSource.jideLookAndFeelFremeKey, oldJideLookAndFeelFreme, jideLookAndFeelFreme);
    }

    /**
     * get jide look and feel freme
     * @return the freme string
     */
    public String getJideLookAndFeelFreme() {
        return this.jideLookAndFeelFreme;
    }

    // custom look and feel
    /**
     * set custom look and feel
     * @param customLookAndFeel the custom look and feel string
     */
    public void setCustomLookAndFeel(String customLookAndFeel) {
        String oldCustomLookAndFeel = this.customLookAndFeel;
        this.customLookAndFeel = customLookAndFeel;
        firePropertyChange(ConfigSource.customLookAndFeelKey, oldCustomLookAndFeel, customLookAndFeel);
    }

    /**
     * get custom look and feel
     * @return the custom look and feel string
     */
    public String getCustomLookAndFeel() {
        return this.customLookAndFeel;
    }

    // use proxy
    /**
     * set use proxy
     * @param useProxy true to use proxy, false otherwise
     */
    public void setUseProxy(boolean useProxy) {
        boolean oldUseProxy = this.useProxy;
        this.useProxy = useProxy;
        firePropertyChange(ConfigSource.useProxyKey, Boolean.valueOf(oldUseProxy), Boolean.valueOf(useProxy));
    }

    /**
     * get use proxy
     * @return true to use proxy, false otherwise
     */
    public boolean getUseProxy() {
        return this.useProxy;
    }

    // proxy host
    /**
     * set proxy host
     * @param proxyHost the host string
     */
    public void setProxyHost(String proxyHost) {
        String oldProxyHost = this.proxyHost;
        this.proxyHost = proxyHost;
        firePropertyChange(ConfigSource.proxyHostKey, oldProxyHost, proxyHost);
    }

    /**
     * get proxy host
     * @return the host string
     */
    public String getProxyHost() {
        return this.proxyHost;
    }

    // proxy port
    /**
     * set proxy port
     * @param proxyPort the port
     */
    public void setProxyPort(int proxyPort) {
        int oldProxyPort = this.proxyPort;
        this.proxyPort = proxyPort;
        firePropertyChange(ConfigSource.proxyPortKey, new Integer(oldProxyPort), new Integer(proxyPort));
    }

    /**
     * get proxy port
     * @return the port
     */
    public int getProxyPort() {
        return this.proxyPort;
    }

    // proxy user name
    /**
     * set proxy user name
     * @param proxyUserName the user string
     */
    public void setProxyUserName(String proxyUserName) {
        String oldProxyUserName = this.proxyUserName;
        this.proxyUserName = proxyUserName;
        firePropertyChange(ConfigSource.proxyUserNameKey, oldProxyUserName, proxyUserName);
    }

    /**
     * get proxy user name
     * @return the user string
     */
    public String getProxyUserName() {
        return this.proxyUserName;
    }

    // proxy password
    /**
     * set proxy password
     * @param proxyPassword the password
     */
    public void setProxyPassword(String proxyPassword) {
        String oldProxyPassword = this.proxyPassword;
        this.proxyPassword = proxyPassword;
        firePropertyChange(ConfigSource.proxyPasswordKey, oldProxyPassword, proxyPassword);
    }

    /**
     * get proxy password
     * @return the password string
     */
    public String getProxyPassword() {
        return this.proxyPassword;
    }

    // open last project on startup
    /**
     * set open last project on start up
     * @param openLastProjectOnStartUp whether open last project on start up
     */
    public void setOpenLastProjectOnStartUp(boolean openLastProjectOnStartUp) {
        boolean oldOpenLastProjectOnStartUp = this.openLastProjectOnStartUp;
        this.openLastProjectOnStartUp = openLastProjectOnStartUp;
        firePropertyChange(ConfigSource.openLastProjectKey, Boolean.valueOf(oldOpenLastProjectOnStartUp), Boolean.valueOf(openLastProjectOnStartUp));
    }

    /**
     * get open last project on start up
     * @return true to open last project on start up false otherwise
     */
    public boolean getOpenLastProjectOnStartUp() {
        return this.openLastProjectOnStartUp;
    }

    // user language
    /**
     * set user language
     * @param userLanguage language string
     */
    public void setUserLanguage(String userLanguage) {
        String oldUserLanguage = this.userLanguage;
        this.userLanguage = userLanguage;
        firePropertyChange(ConfigSource.userLanguageKey, oldUserLanguage, userLanguage);
    }

    /**
     * get user language
     * @return the language string
     */
    public String getUserLanguage() {
        return this.userLanguage;
    }

    // user language file path
    /**
     * set user language file
     * @param userLanguageFilePath file path
     */
    public void setUserLanguageFilePath(String userLanguageFilePath) {
        String oldUserLanguageFilePath = this.userLanguageFilePath;
        this.userLanguageFilePath = userLanguageFilePath;
        firePropertyChange(ConfigSource.userLanguageFilePathKey, oldUserLanguageFilePath, userLanguageFilePath);
    }

    /**
     * get user language file
     * @return the file path
     */
    public String getUserLanguageFilePath() {
        return this.userLanguageFilePath;
    }

    // printing dialog bounds
    /**
     * add printing dialog bounds
     * @param printingDialogBounds view bound
     */
    public void addPrintingDialogBounds(ViewBounds printingDialogBounds) {
        // Marking the cache dirty makes the next read include the new entry. The change event has
        // a null old value.
        this.printingDialogBounds.add(printingDialogBounds);
        this.printingDialogBoundsDirty = true;

        firePropertyChange(ConfigSource.printingDialogBoundsAddedKey, null, printingDialogBounds);
    }

    /**
     * remove printing dialog bounds
     * @param printingDialogBounds view bound
     */
    public void removePrintingDialogBounds(ViewBounds printingDialogBounds) {
        // Only an actual removal marks the cache dirty and fires the event. Removing bounds that
        // are not held does nothing.
        if (this.printingDialogBounds.remove(printingDialogBounds)) {
            this.printingDialogBoundsDirty = true;

            // The removed bounds are sent as the old value and null as the new value, which
            // mirrors the add event.
            firePropertyChange(ConfigSource.printingDialogBoundsRemovedKey, printingDialogBounds, null);
        }
    }

    /**
     * get printing dialog bounds at
     * @param index the bound index
     * @return the view bound
     */
    public ViewBounds getPrintingDialogBoundsAt(int index) {
        // The index is checked against the refreshed array, so an index outside 0..count-1 throws
        // ArrayIndexOutOfBoundsException.
        this.refreshPrintingDialogBoundsArray();
        return this.printingDialogBoundsArray[index];
    }

    /**
     * find printing dialog bounds by id
     * @param id the id string
     * @return the view bound
     */
    public ViewBounds findPrintingDialogBoundsById(String id) {
        // A null id returns null without scanning.
        if (id != null) {
            this.refreshPrintingDialogBoundsArray();
            ViewBounds[] array = this.printingDialogBoundsArray;
            int size = (array == null) ? 0 : array.length;
            for (int i = 0; i < size; ++i) {
                // The first entry whose label equals the id wins. Null entries are skipped.
                if (array[i] != null && id.equals(array[i].getLabel())) {
                    return array[i];
                }
            }
        }
        return null;
    }

    /**
     * check whether the printing dialog bounds are contained
     * @param bounds the view bound
     * @return true if contained, false otherwise
     */
    public boolean containsPrintingDialogBounds(ViewBounds bounds) {
        this.refreshPrintingDialogBoundsArray();
        return this.printingDialogBounds.contains(bounds);
    }

    /**
     * get printing dialog bounds count
     * @return the bound count
     */
    public int getPrintingDialogBoundsCount() {
        this.refreshPrintingDialogBoundsArray();
        // Counts the entries in the cached array, which includes null entries.
        return (this.printingDialogBoundsArray == null) ? 0 : this.printingDialogBoundsArray.length;
    }

    /**
     * get printing dialog bounds array
     * @return the bound array
     */
    public ViewBounds[] getPrintingDialogBoundsArray() {
        this.refreshPrintingDialogBoundsArray();
        // Returns the cached array itself, not a copy. Changes made through it stay in the cache
        // until the next rebuild.
        return this.printingDialogBoundsArray;
    }

    /**
     * refresh printing dialog bounds array
     */
    private void refreshPrintingDialogBoundsArray() {
        // Rebuilds only when something has changed since the last snapshot. The flag is cleared
        // before copying.
        if (this.printingDialogBoundsDirty) {
            this.printingDialogBoundsDirty = false;

            // The array is sized exactly to the collection. For example, three entries give a
            // length of 3, and an empty collection gives an empty array rather than null.
            this.printingDialogBoundsArray = new ViewBounds[this.printingDialogBounds.size()];
            this.printingDialogBounds.toArray(this.printingDialogBoundsArray);
        }
    }

    // printing use gradient
    /**
     * set printing use gradient
     * @param printingUseGradient true to use gradient, false otherwise
     */
    public void setPrintingUseGradient(boolean printingUseGradient) {
        boolean oldPrintingUseGradient = this.printingUseGradient;
        this.printingUseGradient = printingUseGradient;
        firePropertyChange(ConfigSource.printingUseGradientKey, Boolean.valueOf(oldPrintingUseGradient), Boolean.valueOf(printingUseGradient));
    }

    /**
     * get printing use gradient
     * @return true to use gradient, false otherwise
     */
    public boolean getPrintingUseGradient() {
        return this.printingUseGradient;
    }

    // printing print background
    /**
     * set printing print background
     * @param printingPrintBackground true to print background, false otherwise
     */
    public void setPrintingPrintBackground(boolean printingPrintBackground) {
        boolean oldPrintingPrintBackground = this.printingPrintBackground;
        this.printingPrintBackground = printingPrintBackground;
        firePropertyChange(ConfigSource.printingPrintBackgroundKey, Boolean.valueOf(oldPrintingPrintBackground), Boolean.valueOf(printingPrintBackground));
    }

    /**
     * get printing print background
     * @return true to print background, false otherwise
     */
    public boolean getPrintingPrintBackground() {
        return this.printingPrintBackground;
    }

    // printing global page number
    /**
     * set printing global page number
     * @param printingGlobalPageNumber true to print global page number, false otherwise
     */
    public void setPrintingGlobalPageNumber(boolean printingGlobalPageNumber) {
        boolean oldPrintingGlobalPageNumber = this.printingGlobalPageNumber;
        this.printingGlobalPageNumber = printingGlobalPageNumber;
        firePropertyChange(ConfigSource.printingGlobalPageNumberKey, Boolean.valueOf(oldPrintingGlobalPageNumber), Boolean.valueOf(printingGlobalPageNumber));
    }

    /**
     * get printing global page number
     * @return true to print global page number, false otherwise 
     */
    public boolean getPrintingGlobalPageNumber() {
        return this.printingGlobalPageNumber;
    }

    // delete no referenced model
    /**
     * set delete no referenced model
     * @param deleteNoReferencedModel value
     */
    public void setDeleteNoReferencedModel(byte deleteNoReferencedModel) {
        byte oldDeleteNoReferencedModel = this.deleteNoReferencedModel;
        this.deleteNoReferencedModel = deleteNoReferencedModel;
        firePropertyChange(ConfigSource.deleteNoReferencedModelKey, new Byte(oldDeleteNoReferencedModel), new Byte(deleteNoReferencedModel));

        // The value has already been stored and the event fired. An unlisted value is kept and
        // only logged.
        boolean valid = false;
        valid |= (ConfigSource.deleteNoReferencedModelValue0 == deleteNoReferencedModel);
        valid |= (ConfigSource.deleteNoReferencedModelValue1 == deleteNoReferencedModel);
        valid |= (ConfigSource.deleteNoReferencedModelValue2 == deleteNoReferencedModel);
        valid |= (ConfigSource.deleteNoReferencedModelValue0 == deleteNoReferencedModel);
        if (!valid)
            Logger.error("unknown setting on VPPreference: " + this + "." + ConfigSource.deleteNoReferencedModelKey);
    }

    /**
     * get delete no referenced model
     * @return the value
     */
    public byte getDeleteNoReferencedModel() {
        return this.deleteNoReferencedModel;
    }

    // open exported file
    /**
     * set open exported file
     * @param openExportedFile value
     */
    public void setOpenExportedFile(byte openExportedFile) {
        byte oldOpenExportedFile = this.openExportedFile;
        this.openExportedFile = openExportedFile;
        firePropertyChange(ConfigSource.openExportedFileKey, new Byte(oldOpenExportedFile), new Byte(openExportedFile));

        // The value has already been stored and the event fired. An unlisted value is kept and
        // only logged.
        boolean valid = false;
        valid |= (ConfigSource.openExportedFileValue0 == openExportedFile);
        valid |= (ConfigSource.openExportedFileValue1 == openExportedFile);
        valid |= (ConfigSource.openExportedFileValue2 == openExportedFile);
        valid |= (ConfigSource.openExportedFileValue0 == openExportedFile);
        if (!valid)
            Logger.error("unknown setting on VPPreference: " + this + "." + ConfigSource.openExportedFileKey);
    }

    /**
     * get open exported file
     * @return the value
     */
    public byte getOpenExportedFile() {
        return this.openExportedFile;
    }

    // enable non supported features
    /**
     * set enable non supported features
     * @param enableNonSupportedFeatures enable non supported features
     */
    public void setEnableNonSupportedFeatures(boolean enableNonSupportedFeatures) {
        boolean oldEnableNonSupportedFeatures = this.enableNonSupportedFeatures;
        this.enableNonSupportedFeatures = enableNonSupportedFeatures;
        firePropertyChange(ConfigSource.enableNonSupportedFeaturesKey, Boolean.valueOf(oldEnableNonSupportedFeatures), Boolean.valueOf(enableNonSupportedFeatures));
    }

    /**
     * get enable non supported features
     * @return true to enable non supported features, false otherwise
     */
    public boolean getEnableNonSupportedFeatures() {
        return this.enableNonSupportedFeatures;
    }

    // date format
    /**
     * set date format
     * @param dateFormat date format
     */
    public void setDateFormat(String dateFormat) {
        String oldDateFormat = this.dateFormat;
        this.dateFormat = dateFormat;
        firePropertyChange(ConfigSource.dateFormatKey, oldDateFormat, dateFormat);
    }

    /**
     * get date format
     * @return the format string
     */
    public String getDateFormat() {
        return this.dateFormat;
    }

    // time format
    /**
     * set time format
     * @param timeFormat time format
     */
    public void setTimeFormat(String timeFormat) {
        String oldTimeFormat = this.timeFormat;
        this.timeFormat = timeFormat;
        firePropertyChange(ConfigSource.timeFormatKey, oldTimeFormat, timeFormat);
    }

    /**
     * get time format
     * @return the format string
     */
    public String getTimeFormat() {
        return this.timeFormat;
    }

    // measurement unit
    /**
     * set measurement unit
     * @param measurementUnit measurement unit
     */
    public void setMeasurementUnit(byte measurementUnit) {
        byte oldMeasurementUnit = this.measurementUnit;
        this.measurementUnit = measurementUnit;
        firePropertyChange(ConfigSource.measurementUnitKey, new Byte(oldMeasurementUnit), new Byte(measurementUnit));

        // The value has already been stored and the event fired. An unlisted value is kept and
        // only logged.
        boolean valid = false;
        valid |= (ConfigSource.measurementUnitValue0 == measurementUnit);
        valid |= (ConfigSource.measurementUnitValue1 == measurementUnit);
        valid |= (ConfigSource.measurementUnitValue0 == measurementUnit);
        if (!valid)
            Logger.error("unknown setting on VPPreference: " + this + "." + ConfigSource.measurementUnitKey);
    }

    /**
     * get measurement unit
     * @return the value
     */
    public byte getMeasurementUnit() {
        return this.measurementUnit;
    }

    // remember project path
    /**
     * set remember project path
     * @param rememberProjectPath remember project path
     */
    public void setRememberProjectPath(byte rememberProjectPath) {
        byte oldRememberProjectPath = this.rememberProjectPath;
        this.rememberProjectPath = rememberProjectPath;
        firePropertyChange(ConfigSource.rememberProjectPathKey, new Byte(oldRememberProjectPath), new Byte(rememberProjectPath));

        // The value has already been stored and the event fired. An unlisted value is kept and
        // only logged.
        boolean valid = false;
        valid |= (ConfigSource.rememberProjectPathValue0 == rememberProjectPath);
        valid |= (ConfigSource.rememberProjectPathValue1 == rememberProjectPath);
        valid |= (ConfigSource.rememberProjectPathValue2 == rememberProjectPath);
        valid |= (ConfigSource.rememberProjectPathValue0 == rememberProjectPath);
        if (!valid)
            Logger.error("unknown setting on VPPreference: " + this + "." + ConfigSource.rememberProjectPathKey);
    }

    /**
     * get remember project path
     * @return the value
     */
    public byte getRememberProjectPath() {
        return this.rememberProjectPath;
    }

    // export image include diagram frame
    /**
     * set export image include diagrame frame
     * @param exportImageIncludeDiagramFrame diagram frame
     */
    public void setExportImageIncludeDiagramFrame(byte exportImageIncludeDiagramFrame) {
        byte oldExportImageIncludeDiagramFrame = this.exportImageIncludeDiagramFrame;
        this.exportImageIncludeDiagramFrame = exportImageIncludeDiagramFrame;
        firePropertyChange(ConfigSource.exportImageFrameKey, new Byte(oldExportImageIncludeDiagramFrame), new Byte(exportImageIncludeDiagramFrame));

        // The value has already been stored and the event fired. An unlisted value is kept and
        // only logged.
        boolean valid = false;
        valid |= (ConfigSource.exportImageFrameValue0 == exportImageIncludeDiagramFrame);
        valid |= (ConfigSource.exportImageFrameValue1 == exportImageIncludeDiagramFrame);
        valid |= (ConfigSource.exportImageFrameValue2 == exportImageIncludeDiagramFrame);
        valid |= (ConfigSource.exportImageFrameValue1 == exportImageIncludeDiagramFrame);
        if (!valid)
            Logger.error("unknown setting on VPPreference: " + this + "." + ConfigSource.exportImageFrameKey);
    }

    /**
     * get export image include diagrame frame
     * @return the value
     */
    public byte getExportImageIncludeDiagramFrame() {
        return this.exportImageIncludeDiagramFrame;
    }

    // auto update
    /**
     * set auto update
     * @param autoUpdate auto update
     */
    public void setAutoUpdate(byte autoUpdate) {
        byte oldAutoUpdate = this.autoUpdate;
        this.autoUpdate = autoUpdate;
        firePropertyChange(ConfigSource.autoUpdateKey, new Byte(oldAutoUpdate), new Byte(autoUpdate));

        // The value has already been stored and the event fired. An unlisted value is kept and
        // only logged.
        boolean valid = false;
        valid |= (ConfigSource.autoUpdateValue0 == autoUpdate);
        valid |= (ConfigSource.autoUpdateValue1 == autoUpdate);
        valid |= (ConfigSource.autoUpdateValue2 == autoUpdate);
        valid |= (ConfigSource.autoUpdateValue3 == autoUpdate);
        valid |= (ConfigSource.autoUpdateValue4 == autoUpdate);
        valid |= (ConfigSource.autoUpdateValue3 == autoUpdate);
        if (!valid)
            Logger.error("unknown setting on VPPreference: " + this + "." + ConfigSource.autoUpdateKey);
    }

    /**
     * get auto update
     * @return the value
     */
    public byte getAutoUpdate() {
        return this.autoUpdate;
    }

    // duplicate model from linked project
    /**
     * set duplicate model from linked project
     * @param duplicateModelFromLinkedProject duplicate model from linked project
     */
    public void setDuplicateModelFromLinkedProject(byte duplicateModelFromLinkedProject) {
        byte oldDuplicateModelFromLinkedProject = this.duplicateModelFromLinkedProject;
        this.duplicateModelFromLinkedProject = duplicateModelFromLinkedProject;
        firePropertyChange(ConfigSource.duplicateModelFromLinkedProjectKey, new Byte(oldDuplicateModelFromLinkedProject), new Byte(duplicateModelFromLinkedProject));

        // The value has already been stored and the event fired. An unlisted value is kept and
        // only logged.
        boolean valid = false;
        valid |= (ConfigSource.duplicateModelValue0 == duplicateModelFromLinkedProject);
        valid |= (ConfigSource.duplicateModelValue1 == duplicateModelFromLinkedProject);
        valid |= (ConfigSource.duplicateModelValue2 == duplicateModelFromLinkedProject);
        valid |= (ConfigSource.duplicateModelValue0 == duplicateModelFromLinkedProject);
        if (!valid)
            Logger.error("unknown setting on VPPreference: " + this + "." + ConfigSource.duplicateModelFromLinkedProjectKey);
    }

    /**
     * get duplicate model from linked project
     * @return the value
     */
    public byte getDuplicateModelFromLinkedProject() {
        return this.duplicateModelFromLinkedProject;
    }

    // warn failed to add child to model from linked project
    /**
     * set warn failed to add child to model from linked project
     * @param warnFailedToAddChild true to warn failed to add child to model from linked project, false otherwise 
     */
    public void setWarnFailedToAddChildToModelFromLinkedProject(boolean warnFailedToAddChild) {
        boolean oldWarnFailedToAddChild = this.warnFailedToAddChild;
        this.warnFailedToAddChild = warnFailedToAddChild;
        firePropertyChange(ConfigSource.warnFailedToAddChildKey, Boolean.valueOf(oldWarnFailedToAddChild), Boolean.valueOf(warnFailedToAddChild));
    }

    /**
     * get warn failed to add child to model from linked project
     * @return true to warn failed to add child to model from linked project, false otherwise
     */
    public boolean getWarnFailedToAddChild() {
        return this.warnFailedToAddChild;
    }

    // export tagged value
    /**
     * set export tagged value
     * @param exportTaggedValue true to export tagged value, false otherwise 
     */
    public void setExportTaggedValue(boolean exportTaggedValue) {
        boolean oldExportTaggedValue = this.exportTaggedValue;
        this.exportTaggedValue = exportTaggedValue;
        firePropertyChange(ConfigSource.exportTaggedValueKey, Boolean.valueOf(oldExportTaggedValue), Boolean.valueOf(exportTaggedValue));
    }

    /**
     * get export tagged value
     * @return true to export tagged value, false otherwise
     */
    public boolean getExportTaggedValue() {
        return this.exportTaggedValue;
    }

    // export excel export comment
    /**
     * set export excel export comment
     * @param exportExcelComment true to enable export excel export comment feature, false otherwise 
     */
    public void setExportExcelComment(boolean exportExcelComment) {
        boolean oldExportExcelComment = this.exportExcelComment;
        this.exportExcelComment = exportExcelComment;
        firePropertyChange(ConfigSource.exportExcelCommentKey, Boolean.valueOf(oldExportExcelComment), Boolean.valueOf(exportExcelComment));
    }

    /**
     * get export excel export comment
     * @return true to enable export excel export comment feature, false otherwise
     */
    public boolean getExportExcelComment() {
        return this.exportExcelComment;
    }

    // export excel export pm properties
    /**
     * set export excel export pm properties
     * @param exportExcelPmProperties true to enable export excel export pm properties feature, false otherwise 
     */
    public void setExportExcelPmProperties(boolean exportExcelPmProperties) {
        boolean oldExportExcelPmProperties = this.exportExcelPmProperties;
        this.exportExcelPmProperties = exportExcelPmProperties;
        firePropertyChange(ConfigSource.exportExcelPmPropertiesKey, Boolean.valueOf(oldExportExcelPmProperties), Boolean.valueOf(exportExcelPmProperties));
    }

    /**
     * get export excel export pm properties
     * @return true to enable export excel export pm properties feature, false otherwise
     */
    public boolean getExportExcelPmProperties() {
        return this.exportExcelPmProperties;
    }

    // export excel export test plans
    /**
     * set export excel export test plans
     * @param exportExcelTestPlans true to enable export excel export test plans feature, false otherwise 
     */
    public void setExportExcelTestPlans(boolean exportExcelTestPlans) {
        boolean oldExportExcelTestPlans = this.exportExcelTestPlans;
        this.exportExcelTestPlans = exportExcelTestPlans;
        firePropertyChange(ConfigSource.exportExcelTestPlansKey, Boolean.valueOf(oldExportExcelTestPlans), Boolean.valueOf(exportExcelTestPlans));
    }

    /**
     * get export excel export test plans
     * @return true to enable export excel export test plans feature, false otherwise
     */
    public boolean getExportExcelTestPlans() {
        return this.exportExcelTestPlans;
    }

    // export excel export entity record
    /**
     * set export excel export entity record
     * @param exportExcelEntityRecord true to enable export excel export entity record feature, false otherwise 
     */
    public void setExportExcelEntityRecord(boolean exportExcelEntityRecord) {
        boolean oldExportExcelEntityRecord = this.exportExcelEntityRecord;
        this.exportExcelEntityRecord = exportExcelEntityRecord;
        firePropertyChange(ConfigSource.exportExcelEntityRecordKey, Boolean.valueOf(oldExportExcelEntityRecord), Boolean.valueOf(exportExcelEntityRecord));
    }

    /**
     * get export excel export entity record
     * @return true to enable export excel export entity record feature, false otherwise
     */
    public boolean getExportExcelEntityRecord() {
        return this.exportExcelEntityRecord;
    }

    // export excel export rule family tables
    /**
     * set export excel export rule family tables
     * @param exportExcelRuleFamilyTables true to enable export excel export rule family tables feature, false otherwise 
     */
    public void setExportExcelRuleFamilyTables(boolean exportExcelRuleFamilyTables) {
        boolean oldExportExcelRuleFamilyTables = this.exportExcelRuleFamilyTables;
        this.exportExcelRuleFamilyTables = exportExcelRuleFamilyTables;
        firePropertyChange(ConfigSource.exportExcelRuleFamilyTablesKey, Boolean.valueOf(oldExportExcelRuleFamilyTables), Boolean.valueOf(exportExcelRuleFamilyTables));
    }

    /**
     * get export excel export rule family tables
     * @return true to enable export excel export rule family tables feature, false otherwise
     */
    public boolean getExportExcelRuleFamilyTables() {
        return this.exportExcelRuleFamilyTables;
    }

    // export excel export relationship from to in user id
    /**
     * set export excel export relationship from to in user id
     * @param exportExcelRelationship true to enable export excel export relationship from to in user id feature, false otherwise 
     */
    public void setExportExcelRelationship(boolean exportExcelRelationship) {
        boolean oldExportExcelRelationship = this.exportExcelRelationship;
        this.exportExcelRelationship = exportExcelRelationship;
        firePropertyChange(ConfigSource.exportExcelRelationshipKey, Boolean.valueOf(oldExportExcelRelationship), Boolean.valueOf(exportExcelRelationship));
    }

    /**
     * get export excel export relationship from to in user id
     * @return true to enable export excel export relationship from to in user id feature, false otherwise
     */
    public boolean getExportExcelRelationship() {
        return this.exportExcelRelationship;
    }

    // export excel output path
    /**
     * set export excel output path
     * @param exportExcelOutputPath output path
     */
    public void setExportExcelOutputPath(String exportExcelOutputPath) {
        String oldExportExcelOutputPath = this.exportExcelOutputPath;
        this.exportExcelOutputPath = exportExcelOutputPath;
        firePropertyChange(ConfigSource.exportExcelOutputPathKey, oldExportExcelOutputPath, exportExcelOutputPath);
    }

    /**
     * get export excel output path
     * @return the path string
     */
    public String getExportExcelOutputPath() {
        return this.exportExcelOutputPath;
    }

    // export excel lauch editor
    /**
     * set export excel launch editor
     * @param exportExcelLaunchEditor true to enable export excel launch editor feature, false otherwise 
     */
    public void setExportExcelLaunchEditor(boolean exportExcelLaunchEditor) {
        boolean oldExportExcelLaunchEditor = this.exportExcelLaunchEditor;
        this.exportExcelLaunchEditor = exportExcelLaunchEditor;
        firePropertyChange(ConfigSource.exportExcelLaunchEditorKey, Boolean.valueOf(oldExportExcelLaunchEditor), Boolean.valueOf(exportExcelLaunchEditor));
    }

    /**
     * get export excel launch editor
     * @return true to enable export excel launch editor feature, false otherwise
     */
    public boolean getExportExcelLaunchEditor() {
        return this.exportExcelLaunchEditor;
    }

    // export excel export style
    /**
     * set export excel export style
     * @param exportExcelStyle export excel style
     */
    public void setExportExcelStyle(byte exportExcelStyle) {
        byte oldExportExcelStyle = this.exportExcelStyle;
        this.exportExcelStyle = exportExcelStyle;
        firePropertyChange(ConfigSource.exportExcelStyleKey, new Byte(oldExportExcelStyle), new Byte(exportExcelStyle));

        // The value has already been stored and the event fired. An unlisted value is kept and
        // only logged.
        boolean valid = false;
        valid |= (ConfigSource.exportExcelStyleValue0 == exportExcelStyle);
        valid |= (ConfigSource.exportExcelStyleValue1 == exportExcelStyle);
        valid |= (ConfigSource.exportExcelStyleValue2 == exportExcelStyle);
        valid |= (ConfigSource.exportExcelStyleValue3 == exportExcelStyle);
        valid |= (ConfigSource.exportExcelStyleValue0 == exportExcelStyle);
        if (!valid)
            Logger.error("unknown setting on VPPreference: " + this + "." + ConfigSource.exportExcelStyleKey);
    }

    /**
     * get export excel export style
     * @return the value
     */
    public byte getExportExcelStyle() {
        return this.exportExcelStyle;
    }

    // change application font
    /**
     * set change application font
     * @param changeApplicationFont true to change application font, false otherwise 
     */
    public void setChangeApplicationFont(boolean changeApplicationFont) {
        boolean oldChangeApplicationFont = this.changeApplicationFont;
        this.changeApplicationFont = changeApplicationFont;
        firePropertyChange(ConfigSource.changeApplicationFontKey, Boolean.valueOf(oldChangeApplicationFont), Boolean.valueOf(changeApplicationFont));
    }

    /**
     * get change application font
     * @return true to change application font, false otherwise
     */
    public boolean getChangeApplicationFont() {
        return this.changeApplicationFont;
    }

    // application font
    /**
     * set application font
     * @param applicationFont application font
     */
    public void setApplicationFont(Font applicationFont) {
        Font oldApplicationFont = this.applicationFont;
        this.applicationFont = applicationFont;
        firePropertyChange(ConfigSource.applicationFontKey, oldApplicationFont, applicationFont);
    }

    /**
     * get application font
     * @return the font
     */
    public Font getApplicationFont() {
        return this.applicationFont;
    }

    // use system font settings
    /**
     * set use system font settings
     * @param useSystemFontSettings true to use system font settings, false otherwise 
     */
    public void setUseSystemFontSettings(boolean useSystemFontSettings) {
        boolean oldUseSystemFontSettings = this.useSystemFontSettings;
        this.useSystemFontSettings = useSystemFontSettings;
        firePropertyChange(ConfigSource.useSystemFontSettingsKey, Boolean.valueOf(oldUseSystemFontSettings), Boolean.valueOf(useSystemFontSettings));
    }

    /**
     * get use system font settings
     * @return true to use system font settings, false otherwise
     */
    public boolean getUseSystemFontSettings() {
        return this.useSystemFontSettings;
    }

    // author name
    /**
     * set author name
     * @param authorName name of author
     */
    public void setAuthorName(String authorName) {
        String oldAuthorName = this.authorName;
        this.authorName = authorName;
        firePropertyChange(ConfigSource.authorNameKey, oldAuthorName, authorName);
    }

    /**
     * get author name
     * @return the name string
     */
    public String getAuthorName() {
        return this.authorName;
    }

    // ui mode
    /**
     * set ui mode
     * @param uiMode ui mode
     */
    public void setUiMode(byte uiMode) {
        byte oldUiMode = this.uiMode;
        this.uiMode = uiMode;
        firePropertyChange(ConfigSource.uiModeKey, new Byte(oldUiMode), new Byte(uiMode));

        // The value has already been stored and the event fired. An unlisted value is kept and
        // only logged.
        boolean valid = false;
        valid |= (ConfigSource.uiModeValue0 == uiMode);
        valid |= (ConfigSource.uiModeValue1 == uiMode);
        valid |= (ConfigSource.uiModeValue0 == uiMode);
        if (!valid)
            Logger.error("unknown setting on VPPreference: " + this + "." + ConfigSource.uiModeKey);
    }

    /**
     * get ui mode
     * @return the value
     */
    public byte getUiMode() {
        return this.uiMode;
    }

    // show use case list
    /**
     * set show use case list
     * @param showUseCaseList true to show use case list, false otherwise 
     */
    public void setShowUseCaseList(boolean showUseCaseList) {
        boolean oldShowUseCaseList = this.showUseCaseList;
        this.showUseCaseList = showUseCaseList;
        firePropertyChange(ConfigSource.showUseCaseListKey, Boolean.valueOf(oldShowUseCaseList), Boolean.valueOf(showUseCaseList));
    }

    /**
     * get show use case list
     * @return true to show use case list, false otherwise
     */
    public boolean getShowUseCaseList() {
        return this.showUseCaseList;
    }

    // tablet pc
    /**
     * set tablet pc
     * @param tabletPc true to enable tablet pc, false otherwise 
     */
    public void setTabletPc(boolean tabletPc) {
        boolean oldTabletPc = this.tabletPc;
        this.tabletPc = tabletPc;
        firePropertyChange(ConfigSource.tabletPcKey, Boolean.valueOf(oldTabletPc), Boolean.valueOf(tabletPc));
    }

    /**
     * get tablet pc
     * @return true to enable tablet pc, false otherwise
     */
    public boolean getTabletPc() {
        return this.tabletPc;
    }

    // change perspective when work with ueXceler
    /**
     * set change perspective when work with uexceler
     * @param changePerspective change perspective
     */
    public void setChangePerspectiveWhenWorkWithUeXceler(byte changePerspective) {
        byte oldChangePerspective = this.changePerspective;
        this.changePerspective = changePerspective;
        firePropertyChange(ConfigSource.changePerspectiveKey, new Byte(oldChangePerspective), new Byte(changePerspective));

        // The value has already been stored and the event fired. An unlisted value is kept and
        // only logged.
        boolean valid = false;
        valid |= (ConfigSource.changePerspectiveValue0 == changePerspective);
        valid |= (ConfigSource.changePerspectiveValue1 == changePerspective);
        valid |= (ConfigSource.changePerspectiveValue2 == changePerspective);
        valid |= (ConfigSource.changePerspectiveValue0 == changePerspective);
        if (!valid)
            Logger.error("unknown setting on VPPreference: " + this + "." + ConfigSource.changePerspectiveKey);
    }

    /**
     * get change perspective when work with uexceler
     * @return value
     */
    public byte getChangePerspectiveWhenWorkWithUeXceler() {
        return this.changePerspective;
    }

    // user interface designer
    /**
     * set user interface designer
     * @param userInterfaceDesigner true to enable user interface designer, false otherwise 
     */
    public void setUserInterfaceDesigner(boolean userInterfaceDesigner) {
        boolean oldUserInterfaceDesigner = this.userInterfaceDesigner;
        this.userInterfaceDesigner = userInterfaceDesigner;
        firePropertyChange(ConfigSource.userInterfaceDesignerKey, Boolean.valueOf(oldUserInterfaceDesigner), Boolean.valueOf(userInterfaceDesigner));
    }

    /**
     * get user interface designer
     * @return true to enable user interface designer, false otherwise
     */
    public boolean getUserInterfaceDesigner() {
        return this.userInterfaceDesigner;
    }

    // document generation obsolete
    /**
     * set document generation obsolete
     * @param documentGenerationObsolete true to enable document generation obsolete, false otherwise 
     */
    public void setDocumentGenerationObsolete(boolean documentGenerationObsolete) {
        boolean oldDocumentGenerationObsolete = this.documentGenerationObsolete;
        this.documentGenerationObsolete = documentGenerationObsolete;
        firePropertyChange(ConfigSource.documentGenerationObsoleteKey, Boolean.valueOf(oldDocumentGenerationObsolete), Boolean.valueOf(documentGenerationObsolete));
    }

    /**
     * get document generation obsolete
     * @return true to enable document generation obsolete, false otherwise
     */
    public boolean getDocumentGenerationObsolete() {
        return this.documentGenerationObsolete;
    }

    // never remind nickname
    /**
     * set never remind nickname
     * @param neverRemindNickname true to enable never remind nickname, false otherwise 
     */
    public void setNeverRemindNickname(boolean neverRemindNickname) {
        boolean oldNeverRemindNickname = this.neverRemindNickname;
        this.neverRemindNickname = neverRemindNickname;
        firePropertyChange(ConfigSource.neverRemindNicknameKey, Boolean.valueOf(oldNeverRemindNickname), Boolean.valueOf(neverRemindNickname));
    }

    /**
     * get never remind nickname
     * @return true to enable never remind nickname, false otherwise
     */
    public boolean getNeverRemindNickname() {
        return this.neverRemindNickname;
    }

    // default ux use case statement support
    /**
     * set default ux use case statement support
     * @param defaultUxUseCaseStatement true to enable default ux use case statement support, false otherwise 
     */
    public void setDefaultUxUseCaseStatement(boolean defaultUxUseCaseStatement) {
        boolean oldDefaultUxUseCaseStatement = this.defaultUxUseCaseStatement;
        this.defaultUxUseCaseStatement = defaultUxUseCaseStatement;
        firePropertyChange(ConfigSource.defaultUxUseCaseStatementKey, Boolean.valueOf(oldDefaultUxUseCaseStatement), Boolean.valueOf(defaultUxUseCaseStatement));
    }

    /**
     * get default ux use case statement support
     * @return true to enable default ux use case statement support, false otherwise
     */
    public boolean getDefaultUxUseCaseStatement() {
        return this.defaultUxUseCaseStatement;
    }

    /**
     * Writes one child element per option, each with a "value" attribute, except the bounds
     * container and the font, which use their own layouts. Each element name must match the one
     * readFrom looks up.
     */
    @Override
    public void writeTo(XmlElement xml) {
        // backup level
        { // type int;
            int value = this.backupLevel;
            xml.addChild(ConfigSource.backupLevelKey).setIntAttribute("value", value);
        }

        // confirm close project
        { // type boolean;
            boolean value = this.confirmCloseProject;
            xml.addChild(ConfigSource.confirmCloseProjectKey).setAttribute("value", value);
        }

        // confirm delete diagram
        { // type boolean;
            boolean value = this.confirmDeleteDiagram;
            xml.addChild(ConfigSource.confirmDeleteDiagramKey).setAttribute("value", value);
        }

        // confirm delete shape
        { // type boolean;
            boolean value = this.confirmDeleteShape;
            xml.addChild(ConfigSource.confirmDeleteShapeKey).setAttribute("value", value);
        }

        // confirm sub level id with dot
        { // type boolean;
            boolean value = this.confirmSubLevelIdWithDot;
            xml.addChild(ConfigSource.confirmSubLevelIdKey).setAttribute("value", value);
        }

        // email
        { // type String;
            String value = this.email;
            xml.addChild(ConfigSource.emailKey).setAttribute("value", value);
        }

        // user interface
        { // type byte;
            byte value = this.userInterface;
            // Byte options are widened to short so they are written as numbers. readFrom reads
            // them back with getIntAttribute and narrows them to byte.
            xml.addChild(ConfigSource.userInterfaceKey).setAttribute("value", (short) value);
        }

        // ribbon minimized
        { // type boolean;
            boolean value = this.ribbonMinimized;
            xml.addChild(ConfigSource.ribbonMinimizedKey).setAttribute("value", value);
        }

        // jide look and feel
        { // type byte;
            byte value = this.jideLookAndFeel;
            xml.addChild(ConfigSource.jideLookAndFeelKey).setAttribute("value", (short) value);
        }

        // jide look and feel freme
        { // type String;
            String value = this.jideLookAndFeelFreme;
            xml.addChild(ConfigSource.jideLookAndFeelFremeKey).setAttribute("value", value);
        }

        // custom look and feel
        { // type String;
            String value = this.customLookAndFeel;
            xml.addChild(ConfigSource.customLookAndFeelKey).setAttribute("value", value);
        }

        // use proxy
        { // type boolean;
            boolean value = this.useProxy;
            xml.addChild(ConfigSource.useProxyKey).setAttribute("value", value);
        }

        // proxy host
        { // type String;
            String value = this.proxyHost;
            xml.addChild(ConfigSource.proxyHostKey).setAttribute("value", value);
        }

        // proxy port
        { // type int;
            int value = this.proxyPort;
            xml.addChild(ConfigSource.proxyPortKey).setIntAttribute("value", value);
        }

        // proxy user name
        { // type String;
            String value = this.proxyUserName;
            xml.addChild(ConfigSource.proxyUserNameKey).setAttribute("value", value);
        }

        // proxy password
        { // type String;
            String value = this.proxyPassword;
            xml.addChild(ConfigSource.proxyPasswordKey).setAttribute("value", value);
        }

        // open last project on startup
        { // type boolean;
            boolean value = this.openLastProjectOnStartUp;
            xml.addChild(ConfigSource.openLastProjectKey).setAttribute("value", value);
        }

        // user language
        { // type String;
            String value = this.userLanguage;
            xml.addChild(ConfigSource.userLanguageKey).setAttribute("value", value);
        }

        // user language file path
        { // type String;
            String value = this.userLanguageFilePath;
            xml.addChild(ConfigSource.userLanguageFilePathKey).setAttribute("value", value);
        }

        // printing dialog bounds
        { // type Collection;
            // The container element is always written, even when there are no bounds, so an empty
            // list is still written as a present element with no children.
            XmlElement em = xml.addChild("PrintingDialogBounds"); // container;
            ViewBounds[] value = this.getPrintingDialogBoundsArray();
            int size = (value == null) ? 0 : value.length;
            for (int i = 0; i < size; ++i) {
                ViewBounds bounds = value[i];
                // Null entries are skipped, so the number of written content children can be
                // smaller than the array length.
                if (bounds != null) {
                    XmlElement xxx = em.addChild("content");
                    // Each entry is written as an "ID" label plus a "Bounds" value. readFrom
                    // rebuilds a ViewBounds from the same two attribute names.
                    xxx.setAttribute("ID", bounds.getLabel());
                    xxx.setAttribute("Bounds", bounds.getBounds());
                }
            }
        }

        // printing use gradient
        { // type boolean;
            boolean value = this.printingUseGradient;
            xml.addChild(ConfigSource.printingUseGradientKey).setAttribute("value", value);
        }

        // printing print background
        { // type boolean;
            boolean value = this.printingPrintBackground;
            xml.addChild(ConfigSource.printingPrintBackgroundKey).setAttribute("value", value);
        }

        // printing global page number
        { // type boolean;
            boolean value = this.printingGlobalPageNumber;
            xml.addChild(ConfigSource.printingGlobalPageNumberKey).setAttribute("value", value);
        }

        // delete no referenced model
        { // type byte;
            byte value = this.deleteNoReferencedModel;
            xml.addChild(ConfigSource.deleteNoReferencedModelKey).setAttribute("value", (short) value);
        }

        // open exported file
        { // type byte;
            byte value = this.openExportedFile;
            xml.addChild(ConfigSource.openExportedFileKey).setAttribute("value", (short) value);
        }

        // enable non supported features
        { // type boolean;
            boolean value = this.enableNonSupportedFeatures;
            xml.addChild(ConfigSource.enableNonSupportedFeaturesKey).setAttribute("value", value);
        }

        // date format
        { // type String;
            String value = this.dateFormat;
            xml.addChild(ConfigSource.dateFormatKey).setAttribute("value", value);
        }

        // time format
        { // type String;
            String value = this.timeFormat;
            xml.addChild(ConfigSource.timeFormatKey).setAttribute("value", value);
        }

        // measurement unit
        { // type byte;
            byte value = this.measurementUnit;
            xml.addChild(ConfigSource.measurementUnitKey).setAttribute("value", (short) value);
        }

        // remember project path
        { // type byte;
            byte value = this.rememberProjectPath;
            xml.addChild(ConfigSource.rememberProjectPathKey).setAttribute("value", (short) value);
        }

        // export image include diagram frame
        { // type byte;
            byte value = this.exportImageIncludeDiagramFrame;
            xml.addChild(ConfigSource.exportImageFrameKey).setAttribute("value", (short) value);
        }

        // auto update
        { // type byte;
            byte value = this.autoUpdate;
            xml.addChild(ConfigSource.autoUpdateKey).setAttribute("value", (short) value);
        }

        // duplicate model from linked project
        { // type byte;
            byte value = this.duplicateModelFromLinkedProject;
            xml.addChild(ConfigSource.duplicateModelFromLinkedProjectKey).setAttribute("value", (short) value);
        }

        // warn failed to add child to model from linked project
        { // type boolean;
            boolean value = this.warnFailedToAddChild;
            xml.addChild(ConfigSource.warnFailedToAddChildKey).setAttribute("value", value);
        }

        // export tagged value
        { // type boolean;
            boolean value = this.exportTaggedValue;
            xml.addChild(ConfigSource.exportTaggedValueKey).setAttribute("value", value);
        }

        // export excel comment
        { // type boolean;
            boolean value = this.exportExcelComment;
            xml.addChild(ConfigSource.exportExcelCommentKey).setAttribute("value", value);
        }

        // export excel pm properties
        { // type boolean;
            boolean value = this.exportExcelPmProperties;
            xml.addChild(ConfigSource.exportExcelPmPropertiesKey).setAttribute("value", value);
        }

        // export excel test plans
        { // type boolean;
            boolean value = this.exportExcelTestPlans;
            xml.addChild(ConfigSource.exportExcelTestPlansKey).setAttribute("value", value);
        }

        // export excel entity record
        { // type boolean;
            boolean value = this.exportExcelEntityRecord;
            xml.addChild(ConfigSource.exportExcelEntityRecordKey).setAttribute("value", value);
        }

        // export excel rule family tables
        { // type boolean;
            boolean value = this.exportExcelRuleFamilyTables;
            xml.addChild(ConfigSource.exportExcelRuleFamilyTablesKey).setAttribute("value", value);
        }

        // export excel relationship
        { // type boolean;
            boolean value = this.exportExcelRelationship;
            xml.addChild(ConfigSource.exportExcelRelationshipKey).setAttribute("value", value);
        }

        // export excel output path
        { // type String;
            String value = this.exportExcelOutputPath;
            xml.addChild(ConfigSource.exportExcelOutputPathKey).setAttribute("value", value);
        }

        // export excel lauch editor
        { // type boolean;
            boolean value = this.exportExcelLaunchEditor;
            xml.addChild(ConfigSource.exportExcelLaunchEditorKey).setAttribute("value", value);
        }

        // export excel style
        { // type byte;
            byte value = this.exportExcelStyle;
            xml.addChild(ConfigSource.exportExcelStyleKey).setAttribute("value", (short) value);
        }

        // change application font
        { // type boolean;
            boolean value = this.changeApplicationFont;
            xml.addChild(ConfigSource.changeApplicationFontKey).setAttribute("value", value);
        }

        // application font
        { // type Font;
            Font font = this.applicationFont;
            // A null font writes no element at all. readFrom then keeps whatever font it already
            // holds.
            if (font != null) {
                XmlElement el = xml.addChild(ConfigSource.applicationFontKey);
                el.setAttribute("name", font.getName());
                el.setIntAttribute("style", font.getStyle());
                el.setIntAttribute("size", font.getSize());
            }
        }

        // use system font settings
        { // type boolean;
            boolean value = this.useSystemFontSettings;
            xml.addChild(ConfigSource.useSystemFontSettingsKey).setAttribute("value", value);
        }

        // author name
        { // type String;
            String value = this.authorName;
            xml.addChild(ConfigSource.authorNameKey).setAttribute("value", value);
        }

        // ui mode
        { // type byte;
            byte value = this.uiMode;
            xml.addChild(ConfigSource.uiModeKey).setAttribute("value", (short) value);
        }

        // show use case list
        { // type boolean;
            boolean value = this.showUseCaseList;
            xml.addChild(ConfigSource.showUseCaseListKey).setAttribute("value", value);
        }

        // tablet pc
        { // type boolean;
            boolean value = this.tabletPc;
            xml.addChild(ConfigSource.tabletPcKey).setAttribute("value", value);
        }

        // change perspective when work with ueXceler
        { // type byte;
            byte value = this.changePerspective;
            xml.addChild(ConfigSource.changePerspectiveKey).setAttribute("value", (short) value);
        }

        // user interface designer
        { // type boolean;
            boolean value = this.userInterfaceDesigner;
            xml.addChild(ConfigSource.userInterfaceDesignerKey).setAttribute("value", value);
        }

        // document generation obsolete
        { // type boolean;
            boolean value = this.documentGenerationObsolete;
            xml.addChild(ConfigSource.documentGenerationObsoleteKey).setAttribute("value", value);
        }

        // never remind nickname
        { // type boolean;
            boolean value = this.neverRemindNickname;
            xml.addChild(ConfigSource.neverRemindNicknameKey).setAttribute("value", value);
        }

        // default ux use case statement support
        { // type boolean;
            boolean value = this.defaultUxUseCaseStatement;
            xml.addChild(ConfigSource.defaultUxUseCaseStatementKey).setAttribute("value", value);
        }

    }

    /**
     * Reads each option from the child element named by its key. When the element or its attribute
     * is missing, the current field value is kept, so the defaults set at construction survive
     * partial or older files.
     */
    @Override
    public void readFrom(XmlElement em) {
        // backup level
        { // type int;
            // Every scalar option below follows the same pattern: start from the current value,
            // and overwrite it only when the element exists.
            int value = this.backupLevel;
            XmlElement el = em.getChild(ConfigSource.backupLevelKey, 0);
            if (el != null) {
                value = el.getIntAttribute("value", this.backupLevel);
            }
            this.backupLevel = value;
        }

        // confirm close project
        { // type boolean;
            boolean value = this.confirmCloseProject;
            XmlElement el = em.getChild(ConfigSource.confirmCloseProjectKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.confirmCloseProject);
            }
            this.confirmCloseProject = value;
        }

        // confirm delete diagram
        { // type boolean;
            boolean value = this.confirmDeleteDiagram;
            XmlElement el = em.getChild(ConfigSource.confirmDeleteDiagramKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.confirmDeleteDiagram);
            }
            this.confirmDeleteDiagram = value;
        }

        // confirm delete shape
        { // type boolean;
            boolean value = this.confirmDeleteShape;
            XmlElement el = em.getChild(ConfigSource.confirmDeleteShapeKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.confirmDeleteShape);
            }
            this.confirmDeleteShape = value;
        }

        // confirm sub level id with dot
        { // type boolean;
            boolean value = this.confirmSubLevelIdWithDot;
            XmlElement el = em.getChild(ConfigSource.confirmSubLevelIdKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.confirmSubLevelIdWithDot);
            }
            this.confirmSubLevelIdWithDot = value;
        }

        // email
        { // type String;
            String value = this.email;
            XmlElement el = em.getChild(ConfigSource.emailKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.email);
            }
            this.email = value;
        }

        // user interface
        { // type byte;
            byte value = this.userInterface;
            XmlElement el = em.getChild(ConfigSource.userInterfaceKey, 0);
            if (el != null) {
                // The stored number is cast down to byte, so values outside -128..127 wrap; for
                // example 300 becomes 44. The getIntAttribute fallback widens the current byte to
                // int.
                value = (byte) el.getIntAttribute("value", this.userInterface);
            }
            this.userInterface = value;
        }

        // ribbon minimized
        { // type boolean;
            boolean value = this.ribbonMinimized;
            XmlElement el = em.getChild(ConfigSource.ribbonMinimizedKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.ribbonMinimized);
            }
            this.ribbonMinimized = value;
        }

        // jide look and feel
        { // type byte;
            byte value = this.jideLookAndFeel;
            XmlElement el = em.getChild(ConfigSource.jideLookAndFeelKey, 0);
            if (el != null) {
                value = (byte) el.getIntAttribute("value", this.jideLookAndFeel);
            }
            this.jideLookAndFeel = value;
        }

        // jide look and feel freme
        { // type String;
            String value = this.jideLookAndFeelFreme;
            XmlElement el = em.getChild(ConfigSource.jideLookAndFeelFremeKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.jideLookAndFeelFreme);
            }
            this.jideLookAndFeelFreme = value;
        }

        // custom look and feel
        { // type String;
            String value = this.customLookAndFeel;
            XmlElement el = em.getChild(ConfigSource.customLookAndFeelKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.customLookAndFeel);
            }
            this.customLookAndFeel = value;
        }

        // use proxy
        { // type boolean;
            boolean value = this.useProxy;
            XmlElement el = em.getChild(ConfigSource.useProxyKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.useProxy);
            }
            this.useProxy = value;
        }

        // proxy host
        { // type String;
            String value = this.proxyHost;
            XmlElement el = em.getChild(ConfigSource.proxyHostKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.proxyHost);
            }
            this.proxyHost = value;
        }

        // proxy port
        { // type int;
            int value = this.proxyPort;
            XmlElement el = em.getChild(ConfigSource.proxyPortKey, 0);
            if (el != null) {
                value = el.getIntAttribute("value", this.proxyPort);
            }
            this.proxyPort = value;
        }

        // proxy user name
        { // type String;
            String value = this.proxyUserName;
            XmlElement el = em.getChild(ConfigSource.proxyUserNameKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.proxyUserName);
            }
            this.proxyUserName = value;
        }

        // proxy password
        { // type String;
            String value = this.proxyPassword;
            XmlElement el = em.getChild(ConfigSource.proxyPasswordKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.proxyPassword);
            }
            this.proxyPassword = value;
        }

        // open last project on startup
        { // type boolean;
            boolean value = this.openLastProjectOnStartUp;
            XmlElement el = em.getChild(ConfigSource.openLastProjectKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.openLastProjectOnStartUp);
            }
            this.openLastProjectOnStartUp = value;
        }

        // user language
        { // type String;
            String value = this.userLanguage;
            XmlElement el = em.getChild(ConfigSource.userLanguageKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.userLanguage);
            }
            this.userLanguage = value;
        }

        // user language file path
        { // type String;
            String value = this.userLanguageFilePath;
            XmlElement el = em.getChild(ConfigSource.userLanguageFilePathKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.userLanguageFilePath);
            }
            this.userLanguageFilePath = value;
        }

        // printing dialog bounds
        { // type Collection;
            // Entries read here are appended to whatever bounds the collection already holds;
            // nothing is cleared first.
            XmlElement em_ = em.getChild("PrintingDialogBounds", 0); // container;
            if (em_ != null) {
                Iterator itr = em_.getChildren("content");
                if (itr != null && itr.hasNext()) {
                    while (itr.hasNext()) {
                        // A null child still adds a null entry to the collection. Lookups and
                        // writeTo both skip null entries.
                        ViewBounds bound = null;
                        XmlElement xxx = (XmlElement) itr.next();
                        if (xxx != null) {
                            bound = new ViewBounds();
                            bound.setLabel(xxx.getAttribute("ID"));
                            bound.setBounds(xxx.getBoundsAttribute("Bounds"));
                        }
                        this.printingDialogBounds.add(bound);
                    }
                    // The dirty flag is set only when at least one content child was found, which
                    // forces the cached array to be rebuilt on the next read.
                    this.printingDialogBoundsDirty = true;
                }
            }
        }

        // printing use gradient
        { // type boolean;
            boolean value = this.printingUseGradient;
            XmlElement el = em.getChild(ConfigSource.printingUseGradientKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.printingUseGradient);
            }
            this.printingUseGradient = value;
        }

        // printing print background
        { // type boolean;
            boolean value = this.printingPrintBackground;
            XmlElement el = em.getChild(ConfigSource.printingPrintBackgroundKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.printingPrintBackground);
            }
            this.printingPrintBackground = value;
        }

        // printing global page number
        { // type boolean;
            boolean value = this.printingGlobalPageNumber;
            XmlElement el = em.getChild(ConfigSource.printingGlobalPageNumberKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.printingGlobalPageNumber);
            }
            this.printingGlobalPageNumber = value;
        }

        // delete no referenced model
        { // type byte;
            byte value = this.deleteNoReferencedModel;
            XmlElement el = em.getChild(ConfigSource.deleteNoReferencedModelKey, 0);
            if (el != null) {
                value = (byte) el.getIntAttribute("value", this.deleteNoReferencedModel);
            }
            this.deleteNoReferencedModel = value;
        }

        // open exported file
        { // type byte;
            byte value = this.openExportedFile;
            XmlElement el = em.getChild(ConfigSource.openExportedFileKey, 0);
            if (el != null) {
                value = (byte) el.getIntAttribute("value", this.openExportedFile);
            }
            this.openExportedFile = value;
        }

        // enable non supported features
        { // type boolean;
            boolean value = this.enableNonSupportedFeatures;
            XmlElement el = em.getChild(ConfigSource.enableNonSupportedFeaturesKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.enableNonSupportedFeatures);
            }
            this.enableNonSupportedFeatures = value;
        }

        // date format
        { // type String;
            String value = this.dateFormat;
            XmlElement el = em.getChild(ConfigSource.dateFormatKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.dateFormat);
            }
            this.dateFormat = value;
        }

        // time format
        { // type String;
            String value = this.timeFormat;
            XmlElement el = em.getChild(ConfigSource.timeFormatKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.timeFormat);
            }
            this.timeFormat = value;
        }

        // measurement unit
        { // type byte;
            byte value = this.measurementUnit;
            XmlElement el = em.getChild(ConfigSource.measurementUnitKey, 0);
            if (el != null) {
                value = (byte) el.getIntAttribute("value", this.measurementUnit);
            }
            this.measurementUnit = value;
        }

        // remember project path
        { // type byte;
            byte value = this.rememberProjectPath;
            XmlElement el = em.getChild(ConfigSource.rememberProjectPathKey, 0);
            if (el != null) {
                value = (byte) el.getIntAttribute("value", this.rememberProjectPath);
            }
            this.rememberProjectPath = value;
        }

        // export image include diagram frame
        { // type byte;
            byte value = this.exportImageIncludeDiagramFrame;
            XmlElement el = em.getChild(ConfigSource.exportImageFrameKey, 0);
            if (el != null) {
                value = (byte) el.getIntAttribute("value", this.exportImageIncludeDiagramFrame);
            }
            this.exportImageIncludeDiagramFrame = value;
        }

        // auto update
        { // type byte;
            byte value = this.autoUpdate;
            XmlElement el = em.getChild(ConfigSource.autoUpdateKey, 0);
            if (el != null) {
                value = (byte) el.getIntAttribute("value", this.autoUpdate);
            }
            this.autoUpdate = value;
        }

        // duplicate model from linked project
        { // type byte;
            byte value = this.duplicateModelFromLinkedProject;
            XmlElement el = em.getChild(ConfigSource.duplicateModelFromLinkedProjectKey, 0);
            if (el != null) {
                value = (byte) el.getIntAttribute("value", this.duplicateModelFromLinkedProject);
            }
            this.duplicateModelFromLinkedProject = value;
        }

        // warn failed to add child to model from linked project
        { // type boolean;
            boolean value = this.warnFailedToAddChild;
            XmlElement el = em.getChild(ConfigSource.warnFailedToAddChildKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.warnFailedToAddChild);
            }
            this.warnFailedToAddChild = value;
        }

        // export tagged value
        { // type boolean;
            boolean value = this.exportTaggedValue;
            XmlElement el = em.getChild(ConfigSource.exportTaggedValueKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.exportTaggedValue);
            }
            this.exportTaggedValue = value;
        }

        // export excel comment
        { // type boolean;
            boolean value = this.exportExcelComment;
            XmlElement el = em.getChild(ConfigSource.exportExcelCommentKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.exportExcelComment);
            }
            this.exportExcelComment = value;
        }

        // export excel pm properties
        { // type boolean;
            boolean value = this.exportExcelPmProperties;
            XmlElement el = em.getChild(ConfigSource.exportExcelPmPropertiesKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.exportExcelPmProperties);
            }
            this.exportExcelPmProperties = value;
        }

        // export excel test plans
        { // type boolean;
            boolean value = this.exportExcelTestPlans;
            XmlElement el = em.getChild(ConfigSource.exportExcelTestPlansKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.exportExcelTestPlans);
            }
            this.exportExcelTestPlans = value;
        }

        // export excel entity record
        { // type boolean;
            boolean value = this.exportExcelEntityRecord;
            XmlElement el = em.getChild(ConfigSource.exportExcelEntityRecordKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.exportExcelEntityRecord);
            }
            this.exportExcelEntityRecord = value;
        }

        // export excel rule family tables
        { // type boolean;
            boolean value = this.exportExcelRuleFamilyTables;
            XmlElement el = em.getChild(ConfigSource.exportExcelRuleFamilyTablesKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.exportExcelRuleFamilyTables);
            }
            this.exportExcelRuleFamilyTables = value;
        }

        // export excel relationship
        { // type boolean;
            boolean value = this.exportExcelRelationship;
            XmlElement el = em.getChild(ConfigSource.exportExcelRelationshipKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.exportExcelRelationship);
            }
            this.exportExcelRelationship = value;
        }

        // export excel output path
        { // type String;
            String value = this.exportExcelOutputPath;
            XmlElement el = em.getChild(ConfigSource.exportExcelOutputPathKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.exportExcelOutputPath);
            }
            this.exportExcelOutputPath = value;
        }

        // export excel lauch editor
        { // type boolean;
            boolean value = this.exportExcelLaunchEditor;
            XmlElement el = em.getChild(ConfigSource.exportExcelLaunchEditorKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.exportExcelLaunchEditor);
            }
            this.exportExcelLaunchEditor = value;
        }

        // export excel style
        { // type byte;
            byte value = this.exportExcelStyle;
            XmlElement el = em.getChild(ConfigSource.exportExcelStyleKey, 0);
            if (el != null) {
                value = (byte) el.getIntAttribute("value", this.exportExcelStyle);
            }
            this.exportExcelStyle = value;
        }

        // change application font
        { // type boolean;
            boolean value = this.changeApplicationFont;
            XmlElement el = em.getChild(ConfigSource.changeApplicationFontKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.changeApplicationFont);
            }
            this.changeApplicationFont = value;
        }

        // application font
        { // type Font;
            Font font = this.applicationFont;

            // These fallbacks come from the current font. If there is no font, they are a null
            // name, PLAIN style and size 1.
            String name = (this.applicationFont == null) ? null : this.applicationFont.getName();
            int style = (this.applicationFont == null) ? Font.PLAIN : this.applicationFont.getStyle();
            int size = (this.applicationFont == null) ? 1 : this.applicationFont.getSize();

            XmlElement el = em.getChild(ConfigSource.applicationFontKey, 0);
            if (el != null) {
                // Each of name, style and size falls back on its own, so an element that only has
                // "size" keeps the current name and style.
                font = new Font(el.getAttribute("name", name), el.getIntAttribute("style", style), el.getIntAttribute("size", size));
            }

            // When the element is absent, the current font (possibly null) is kept unchanged.
            this.applicationFont = font;
        }

        // use system font settings
        { // type boolean;
            boolean value = this.useSystemFontSettings;
            XmlElement el = em.getChild(ConfigSource.useSystemFontSettingsKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.useSystemFontSettings);
            }
            this.useSystemFontSettings = value;
        }

        // author name
        { // type String;
            String value = this.authorName;
            XmlElement el = em.getChild(ConfigSource.authorNameKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.authorName);
            }
            this.authorName = value;
        }

        // ui mode
        { // type byte;
            byte value = this.uiMode;
            XmlElement el = em.getChild(ConfigSource.uiModeKey, 0);
            if (el != null) {
                value = (byte) el.getIntAttribute("value", this.uiMode);
            }
            this.uiMode = value;
        }

        // show use case list
        { // type boolean;
            boolean value = this.showUseCaseList;
            XmlElement el = em.getChild(ConfigSource.showUseCaseListKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.showUseCaseList);
            }
            this.showUseCaseList = value;
        }

        // tablet pc
        { // type boolean;
            boolean value = this.tabletPc;
            XmlElement el = em.getChild(ConfigSource.tabletPcKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.tabletPc);
            }
            this.tabletPc = value;
        }

        // change perspective when work with ueXceler
        { // type byte;
            byte value = this.changePerspective;
            XmlElement el = em.getChild(ConfigSource.changePerspectiveKey, 0);
            if (el != null) {
                value = (byte) el.getIntAttribute("value", this.changePerspective);
            }
            this.changePerspective = value;
        }

        // user interface designer
        { // type boolean;
            boolean value = this.userInterfaceDesigner;
            XmlElement el = em.getChild(ConfigSource.userInterfaceDesignerKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.userInterfaceDesigner);
            }
            this.userInterfaceDesigner = value;
        }

        // document generation obsolete
        { // type boolean;
            boolean value = this.documentGenerationObsolete;
            XmlElement el = em.getChild(ConfigSource.documentGenerationObsoleteKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.documentGenerationObsolete);
            }
            this.documentGenerationObsolete = value;
        }

        // never remind nickname
        { // type boolean;
            boolean value = this.neverRemindNickname;
            XmlElement el = em.getChild(ConfigSource.neverRemindNicknameKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.neverRemindNickname);
            }
            this.neverRemindNickname = value;
        }

        // default ux use case statement support
        { // type boolean;
            boolean value = this.defaultUxUseCaseStatement;
            XmlElement el = em.getChild(ConfigSource.defaultUxUseCaseStatementKey, 0);
            if (el != null) {
                value = el.getAttribute("value", this.defaultUxUseCaseStatement);
            }
            this.defaultUxUseCaseStatement = value;
        }

    }
}
