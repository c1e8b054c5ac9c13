/*
 * Reads the General section of an XML options document into the registry's general preferences.
 * apply first checks the element's name attribute and copies the child elements into an array. It
 * then looks up a fixed series of entries one after another with the OptionReader helpers. Each
 * value that reads validly goes to the matching AppPreferences setter, while absent or invalid
 * entries leave the current preference unchanged.
 */
package app.diagram.settings;

import java.util.Iterator;

import app.options2.OptionReader;
import app.preferences.AppPreferences;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

public class GeneralPrefs extends OptionReader {

    /**
     * The element's name attribute must equal this exactly, compared case-sensitively, for apply
     * to process the element.
     */
    public static final String GENERAL_SECTION = "General";

    public static final String USER_COUNTRY = "UserCountry";

    public static final String LANGUAGE = "Language";

    public static final String BACKUP_FILE_LEVEL = "BackupFileLevel";

    public static final String RECENT_FILES_LIST_SIZE = "RecentFilesListSize";

    public static final String UNDO_LIST_SIZE = "UndoLisSize";

    public static final String DISPLAY_DATA_LOSS_WARNING =
            "DisplayWarningAboutPossibleDataLoss";

    public static final String OPEN_LAST_PROJECT = "OpenLastProjectOnStartup.";

    public static final String HTML_VIEWER = "HTMLViewer";

    public static final String SORT_PROPERTIES = "SortProperties";

    public static final String CONFIRM_DELETE_SHAPE = "ConfirmDeleteShape";

    public static final String CONFIRM_DELETE_DIAGRAM = "ConfirmDeleteDiagram";

    public static final String SWING_LOOK_AND_FEEL = "SwingLookAndFeel";

    public static final String JIDE_LOOK_AND_FEEL = "JIDELookAndFeel";

    public static final String CONFIRM_CLOSE_PROJECT = "ConfirmCloseProject";

    public static final String NUM_OF_GOTO = "NumOfGoTo";

    public static final String OPEN_MESSAGE_PANE = "OpenMessagePane";

    public static final String SAVE_SWITCH_APPL = "SaveSwitchAppl";

    public static final String SYNC_FILES_SWITCH = "SyncFilesSwitchFromAppl";

    public static final String EMAIL = "eMail";

    public static final String PROXY_HOST = "ProxyHost";

    public static final String PROXY_PASSWORD = "ProxyPassword";

    public static final String PROXY_PORT = "ProxyPort";

    public static final String PROXY_USER_NAME = "ProxyUserName";

    public static final String USE_PROXY = "UseProxy";

    public static final String LOGIN_PROXY = "LoginProxy";

    public static final String AUTO_SAVE = "AutoSave";

    public static final String AUTO_SAVE_INTERVAL = "AutoSaveInterval";

    public static final String WINDOW_LAYOUT = "WindowLayout";

    public static final String USER_LANGUAGE = "UserLanguage";

    public static final String CONFIRM_DEL_NO_REF_VIEW_MODEL =
            "ConfirmDelNoReferencedViewModel";

    public static final String VERSION_CONTROL_LEVEL = "VersionControlLevel";

    @Override
    public boolean apply(XmlElement xmlElement, OptionsRegistry optionsSettings) {
        String name = xmlElement.getAttribute("name");

        // skip if the elements name is not equal to the General section.
        if (!GENERAL_SECTION.equals(name)) {
            return false;
        }

        // Fetched once and updated in place by every setter below.
        AppPreferences generalOptions = optionsSettings.getGeneralOptions();
        // Sized from getChildCount and filled in iteration order, so the two must agree. Fewer
        // children than counted leave trailing null slots, a null iterator leaves every slot null,
        // and more children than counted would overrun the array and throw
        // ArrayIndexOutOfBoundsException.
        XmlElement[] children = new XmlElement[xmlElement.getChildCount()];
        Iterator it = xmlElement.getChildren();
        if (it != null) {
            int index = 0;
            while (it.hasNext()) {
                children[index] = (XmlElement) it.next();
                index++;
            }
        }

        // read the value for language
        XmlElement child = super.findChildByName(LANGUAGE, children);
        // A null lookup result means the entry is absent, and the preference keeps whatever value
        // it already had.
        if (child != null) {
            String language = super.readString(child);
            // The setter runs only when isValid() is true after the read, so an entry judged
            // invalid is dropped and the old value kept. Every entry below follows the same
            // pattern.
            if (super.isValid()) {
                // The Language entry feeds setUserLanguage, while the separately named
                // UserLanguage entry read last feeds setUserLanguageFilePath. The two keys reach
                // different setters.
                generalOptions.setUserLanguage(language);
            }
        }

        // read the value for back up file level
        child = super.findChildByName(BACKUP_FILE_LEVEL, children);
        if (child != null) {
            // Read as an int and passed on without a range check in this method.
            int backupFileLevel = super.readInt(child);
            if (super.isValid()) {
                generalOptions.setBackupLevel(backupFileLevel);
            }
        }

        // read the value for starting last opened project
        child = super.findChildByName(OPEN_LAST_PROJECT, children);
        if (child != null) {
            // The open-last-project flag and the three confirmation flags that follow are
            // independent booleans. Each one can be present or absent without affecting the
            // others.
            boolean openLastProject = super.readBoolean(child);
            if (super.isValid()) {
                generalOptions.setOpenLastProjectOnStartUp(openLastProject);
            }
        }

        // read confirm shape delete option
        child = super.findChildByName(CONFIRM_DELETE_SHAPE, children);
        if (child != null) {
            boolean confirmDeleteShape = super.readBoolean(child);
            if (super.isValid()) {
                generalOptions.setConfirmDeleteShape(confirmDeleteShape);
            }
        }

        // read confirm diagram delete option
        child = super.findChildByName(CONFIRM_DELETE_DIAGRAM, children);
        if (child != null) {
            boolean confirmDeleteDiagram = super.readBoolean(child);
            if (super.isValid()) {
                generalOptions.setConfirmDeleteDiagram(confirmDeleteDiagram);
            }
        }

        // read confirm project close option
        child = super.findChildByName(CONFIRM_CLOSE_PROJECT, children);
        if (child != null) {
            boolean confirmCloseProject = super.readBoolean(child);
            if (super.isValid()) {
                generalOptions.setConfirmCloseProject(confirmCloseProject);
            }
        }

        // read the value for e-mail
        child = super.findChildByName(EMAIL, children);
        if (child != null) {
            String eMail = super.readString(child);
            if (super.isValid()) {
                generalOptions.setEmail(eMail);
            }
        }

        // read the value for proxy host
        child = super.findChildByName(PROXY_HOST, children);
        if (child != null) {
            // Proxy host, password, port, user name and the use-proxy flag are read separately, so
            // a document may set some of them and not others.
            String proxyHost = super.readString(child);
            if (super.isValid()) {
                generalOptions.setProxyHost(proxyHost);
            }
        }

        // read the value for proxy password
        child = super.findChildByName(PROXY_PASSWORD, children);
        if (child != null) {
            String proxyPass = super.readString(child);
            if (super.isValid()) {
                // The password is stored as the plain string read from the entry.
                generalOptions.setProxyPassword(proxyPass);
            }
        }

        // read the value for proxy port
        child = super.findChildByName(PROXY_PORT, children);
        if (child != null) {
            // The port is read as an int and stored with no range check in this method.
            int proxyPort = super.readInt(child);
            if (super.isValid()) {
                generalOptions.setProxyPort(proxyPort);
            }
        }

        // read the value for proxy user name
        child = super.findChildByName(PROXY_USER_NAME, children);
        if (child != null) {
            String proxyUserName = super.readString(child);
            if (super.isValid()) {
                generalOptions.setProxyUserName(proxyUserName);
            }
        }

        // read the value for use proxy
        child = super.findChildByName(USE_PROXY, children);
        if (child != null) {
            boolean useProxy = super.readBoolean(child);
            if (super.isValid()) {
                generalOptions.setUseProxy(useProxy);
            }
        }

        // read the value for user language
        child = super.findChildByName(USER_LANGUAGE, children);
        if (child != null) {
            String userLanguage = super.readString(child);
            if (super.isValid()) {
                generalOptions.setUserLanguageFilePath(userLanguage);
            }
        }

        return true;
    }

}
