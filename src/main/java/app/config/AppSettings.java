package app.config;

import java.io.File;

import javax.swing.ImageIcon;

import app.config2.InstallPaths;

/**
 * Process-wide settings reached through getInstance. Every mode query returns false while the
 * settings are not enabled.
 */
public class AppSettings {

    public final static char modeNormal = 'n';
    public final static char modeEdit = 'e';

    @Deprecated
    public final static char modeJ2ee = 'j';

    public final static char modeVpide = 'v';
    public final static char modeSde = 's';

    @Deprecated
    public final static char modeOther = 'o';

    @Deprecated
    public final static char modeWeb = 'w';

    public final static char modeIde = 'i';

    @Deprecated
    public final static char modeDebug = 'd';

    @Deprecated
    public final static char modePlugin = 'p';

    @Deprecated
    public final static char modeTool = 't';

    @Deprecated
    public final static char modeRun = 'r';

    @Deprecated
    public final static char modeLoad = 'l';

    public final static char modeAlpha = 'a';
    public final static char modeBeta = 'b';
    public final static char modeGamma = 'c';
    /**
     * Shares the character 'd' with modeDebug, so setMode(modeDelta) also makes isDebugMode true.
     */
    public final static char modeDelta = 'd';

    private static AppSettings INSTANCE = new AppSettings();

    private AppSettings() {        
    }

    private boolean enabled = false;
    private String title;
    private ImageIcon smallIcon;
    private ImageIcon mediumIcon;
    private ImageIcon largeIcon;
    /**
     * Defaults to modeNormal, which only isClientMode tests; the other is*Mode methods report
     * false until setMode is called.
     */
    private char mode = modeNormal;
    private char defaultMode = modeAlpha;
    private boolean readOnly = false;
    /**
     * While true, tree drags show no drop indicator and neither expand nor select nodes on the
     * way; nothing sets it, so tracking is on.
     */
    private boolean dragTrackingDisabled = false;

    public char getMode() {
        return mode;
    }

    public void setMode(char mode) {
        this.mode = mode;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /** Whether a modified project is marked with a star in the trees; nothing turns it off. */
    public boolean isModifiedMarkerShown() {
        return isShowModifiedMark();
    }

    public boolean isShowModifiedMark() {
        return true;
    }

    public ImageIcon getSmallIcon() {
        return smallIcon;
    }

    public ImageIcon getLargeIcon() {
        return largeIcon;
    }

    public void setLargeIcon(ImageIcon largeIcon) {
        this.largeIcon = largeIcon;
    }

    public ImageIcon getMediumIcon() {
        return mediumIcon;
    }

    public void setMediumIcon(ImageIcon mediumIcon) {
        this.mediumIcon = mediumIcon;
    }

    public void setSmallIcon(ImageIcon smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDefaultMode(char defaultMode) {
        this.defaultMode = defaultMode;
    }

    public char getDefaultMode() {
        return defaultMode;
    }

    /** The simplified view, in which a new diagram takes its first setting only; off, as nothing in the program turns it on. */
    private boolean simpleView;

    public boolean isSimpleView() {
        return simpleView;
    }

    /** Quiet where no one can answer a dialog: without a display. */
    public boolean isQuietMode() {
        return java.awt.GraphicsEnvironment.isHeadless();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    /** Whether the application sets a look and feel of its own: nothing in it turns that on. */
    public boolean isLookAndFeelEnabled() {
        return false;
    }

    /** Whether that look and feel is the platform's built-in one: not set, as the feature is off. */
    public boolean isBuiltInLookAndFeel() {
        return false;
    }

    public boolean isDragTrackingDisabled() {
        return dragTrackingDisabled;
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    /** Readies the settings for a program that starts a dialog on its own, and returns them. */
    public static AppSettings initialize() {
        return getInstance();
    }

    /**
     * Each mode check needs both setEnabled(true) and a matching mode character.
     */
    public boolean isVpideMode()
    {
        return isEnabled() && (getMode() == AppSettings.modeVpide);
    }

    public final boolean isJ2eeMode()
    {
        return isEnabled() && (getMode() == AppSettings.modeJ2ee);
    }

    public final boolean isDebugMode()
    {
        return isEnabled() && (getMode() == AppSettings.modeDebug);
    }

    public boolean isSdeMode()
    {
        return isEnabled() && (getMode() == AppSettings.modeEdit);
    }

    public boolean isRunMode()
    {
        return isEnabled() && (getMode() == AppSettings.modeRun);
    }

    public boolean isLoadMode()
    {
        return isEnabled() && (getMode() == AppSettings.modeLoad);
    }

    public boolean isWebMode()
    {
        return isEnabled() && (getMode() == AppSettings.modeWeb);
    }

    public boolean isIdeMode()
    {
        return isEnabled() && (getMode() == AppSettings.modeIde);
    }

    public boolean isIdeIntegration()
    {
        return isIdeMode();
    }

    public boolean isIdeIntegrationActive()
    {
        return isIdeMode();
    }

    public boolean isIdeIntegrated()
    {
        return isIdeMode();
    }

    /** Running as a program of its own: no host's integration mode is enabled. */
    public boolean isStandalone()
    {
        return !isEnabled();
    }

    public boolean isToolMode()
    {
        return isEnabled() && (getMode() == AppSettings.modeTool);
    }

    public boolean isPluginMode()
    {
        return isEnabled() && (getMode() == AppSettings.modeSde);
    }

    /** Inside a host program (an IDE), as in plug-in mode. */
    public boolean isEmbedded()
    {
        return isPluginMode();
    }

    public boolean isEmbeddedMode()
    {
        return isEmbedded();
    }

    /** An IDE integration runs the application: its host program is active. */
    public boolean isIntegrationActive()
    {
        return isHostActive();
    }

    /** The application runs as the plain teamwork client: the normal mode. */
    public boolean isClientMode()
    {
        return isEnabled() && (getMode() == AppSettings.modeNormal);
    }

    public boolean isIntegrated()
    {
        return isIntegratedMode();
    }

    /** Runs integrated in a host program (an IDE). */
    public boolean isIntegratedMode()
    {
        return isIntegrationActive();
    }

    private boolean forceVp = false;

    public void setForceVp(boolean forceVp)
    {
        this.forceVp = forceVp;
    }

    /**
     * With forceVp set, this is true in any mode, provided the settings are enabled.
     */
    public boolean isVpActive()
    {
        return isEnabled() && (forceVp || (getMode() == AppSettings.modeVpide));
    }

    /** The modeler runs as the IDE's own program (isVpActive), so the IDE's frame is left alone. */
    public boolean isModelerActive()
    {
        return isVpActive();
    }

    /** The host program is active: the same test as isVpActive. */
    public boolean isHostActive()
    {
        return isVpActive();
    }

    /** Runs inside the host program, as isSdeVpActive pairs a mode with it (isVpActive). */
    public boolean isActive()
    {
        return isVpActive();
    }

    /**
     * The product may run: it has a licence, or its trial has not expired (the licence manager's
     * answer; it finds no licence here, so this is the trial's).
     */
    public boolean isProductActive()
    {
        app.license3.LicenseManager manager = app.license3.LicenseManager.getInstance();
        return manager.isLicensed() || manager.isActive();
    }

    public boolean isSdeVpActive()
    {
        return isSdeMode() && isVpActive();
    }

    private static final String J2EE_JAR_NAME = "j2ee-api.jar";

    /**
     * When enabled, the jar is resolved under the install path. Otherwise it is a relative path,
     * resolved against the process working directory.
     */
    public File getJ2eeApiJar()
    {
        if (isEnabled())
        {
            return new File(InstallPaths.getInstallPath(), "sde/bundled/" + J2EE_JAR_NAME);
        }
        return new File("bundled/" + J2EE_JAR_NAME);
    }

    /** The ORM runtime library that generated code is compiled against (lib/orm.jar of the generated project). */
    public java.io.File getOrmJar() {
        return new java.io.File("orm.jar");
    }
}
