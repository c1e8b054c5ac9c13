package app.svn;

import java.awt.Component;

import app.svn2.ProjectPrompt;
import app.svn2.RepositoryConfig;

/**
 * Passes project prompts to the provider and supplies its parent component for dialogs.
 */
class SvnContextAdapter implements ProjectPrompt {

    final SvnProvider manager;

    SvnContextAdapter(SvnProvider provider) {
        manager = provider;
    }

    public RepositoryConfig promptProject(String s) {
        return manager.getRepositoryInfo(s);
    }

    /**
     * Ignored when the provider has no settings loaded yet.
     */
    public void applyProject(RepositoryConfig info) {
        if (manager.svnInfo != null) {
            manager.svnInfo.applyProject(info);
        }
    }

    public Component getComponent() {
        return manager.getParentComponent();
    }
}
