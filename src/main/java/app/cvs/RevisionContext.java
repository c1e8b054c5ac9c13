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
}
