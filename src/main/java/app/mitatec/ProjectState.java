/*
 * Remembers the project version captured by recordRevision so that hasRevisionChanged can detect
 * later edits, and wraps the NetBeans integration save option; one lazily created instance is
 * shared.
 */
package app.mitatec;

import app.fileutil.IdeVersion;
import app.settings2.OptionsRegistry;
import app.view.SdeApplication;

public class ProjectState {

    private static ProjectState instance = null;

    public static ProjectState getInstance() {
        if(instance == null)
            instance = new ProjectState();

        return instance;
    }

    /** Stores the last known revision of current document */
    private int savedRevision = -1;

    public boolean hasRevisionChanged() {

        // -1 means nothing was recorded yet, so before the first recordRevision this reports no
        // change.
        if(this.savedRevision != -1) {
            if(this.savedRevision != SdeApplication.getInstance().getUmlController().getProject().getVersion())
                return true;
        }
        return false;
    }

    public void recordRevision() {
        this.savedRevision = SdeApplication.getInstance().getUmlController().getProject().getVersion();
    }

    public boolean isSaveEnabled() {
        /** Never enabled on old IDE versions */
        return !IdeVersion.isOldIde()
            && OptionsRegistry.getInstance().getNetBeansIntegrationOptions().isSaveEnabled();
    }

    /**
     * The flag is stored even on an old IDE, where isSaveEnabled still returns false.
     */
    public void setSaveEnabled(boolean flag) {
        OptionsRegistry.getInstance().getNetBeansIntegrationOptions().setSaveEnabled(flag);
    }
}
