/*
 * Exposes an SvnProvider through the ProjectPrompt interface: prompts resolve repository info
 * through the provider, applied projects go to its svnInfo only when one is set, and the parent
 * component comes from the provider.
 */
package app.svn;

import java.awt.Component;

import app.svn2.ProjectPrompt;

class SvnContextAdapter implements ProjectPrompt {

    final SvnProvider manager;

    SvnContextAdapter(SvnProvider provider) {
        manager = provider;
    }

    public app.svn2.ProjectInfo promptProject(String s) {
        return manager.getRepositoryInfo(s);
    }

    public void applyProject(app.svn2.ProjectInfo info) {
        if (manager.svnInfo != null) {
            manager.svnInfo.applyProject(info);
        }
    }

    public Component getComponent() {
        return manager.getParentComponent();
    }
}
