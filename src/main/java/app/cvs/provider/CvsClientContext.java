/*
 * Adapts the CVS provider to the RevisionContext interface: component lookup and settings loading
 * are forwarded directly, while settings are read from or written to the provider's current
 * FileSet.
 */
package app.cvs.provider;

import java.awt.Component;
import java.util.Map;

import app.cvs.CvsRoot;
import app.cvs.CvsSettings;
import app.cvs.RevisionContext;
import cvs.entry.FileSet;

public class CvsClientContext implements RevisionContext {
    private final CvsProvider2 provider;

    public CvsClientContext(CvsProvider2 provider) {
        this.provider = provider;
    }

    @Override
    public Component getComponent() {
        return provider.getParentComponent();
    }

    @Override
    public CvsSettings loadRevision(CvsRoot location, boolean[] flag) {
        return provider.loadSettings(location, flag);
    }

    /**
     * Returns null when the provider holds no FileSet yet; otherwise returns that set's cache map.
     */
    @Override
    public Map getSettingsMap() {
        Map map = null;
        FileSet info = provider.getCvsInfo();
        if (info != null) {
            map = info.getCacheMap();
        }
        return map;
    }

    /**
     * With no FileSet nothing is stored. Otherwise the settings become the request, and they also
     * become the cache only when cache is true.
     */
    @Override
    public void storeRevision(CvsSettings settings, boolean cache) {
        FileSet info = provider.getCvsInfo();
        if (info != null) {
            info.setRequest(settings);
            if (cache) {
                info.setCache(settings);
            }
        }
    }
}
