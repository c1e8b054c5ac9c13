package app.cvs;

import java.awt.Component;
import java.util.Map;

/**
 * Gives the CVS code access to stored options, the owning component and the connection settings.
 */
public interface RevisionContext {

    Map getSettingsMap();

    Component getComponent();

    void storeRevision(CvsSettings connectionSettings, boolean repositoryChanged);

    CvsSettings loadRevision(CvsRoot v, boolean[] remember);

    /** The stored passwords by root, as the CVS commands name getSettingsMap. */
    default Map getPasswords() {
        return getSettingsMap();
    }

    /** Asks for the settings of a root, as the CVS commands name loadRevision. */
    default CvsSettings showLoginDialog(CvsRoot root, boolean[] remember) {
        return loadRevision(root, remember);
    }

    /** Keeps the settings, as the CVS commands name storeRevision. */
    default void applySettings(CvsSettings settings, boolean remember) {
        storeRevision(settings, remember);
    }
}
