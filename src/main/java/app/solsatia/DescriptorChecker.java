/*
 * Loads the repository settings for the controller's workspace through an SvnProvider and reports
 * on the projects they list.
 */
package app.solsatia;

import app.checkout.ValidityCheck;
import app.svn.SvnProvider;
import app.svn.model.ProjectInfo;
import app.svn.model.RepositorySettings;

public class DescriptorChecker implements ValidityCheck {
    private RepositorySettings settings;
    private SvnProvider provider;
    final TeamworkProjectController controller;

    public DescriptorChecker(TeamworkProjectController controller) {
        this.controller = controller;
        settings = null;
        provider = null;
    }

    public boolean isValid() {
        // The provider and settings are created on first use and kept; a null load is tried again
        // on the next call.
        if (settings == null) {
            if (provider == null) {
                provider = new SvnProvider();
            }
            settings = provider.loadSvnInfo(controller.workspaceDir, controller.getWorkspaceDir(), controller.projectRegistry);
        }

        boolean valid = false;
        if (settings != null) {
            ProjectInfo[] projects = settings.getProjects();
            if (projects != null && projects.length > 0) {
                valid = true;
            }
        }

        // Returns true when no settings were loaded or they list no projects, and false otherwise.
        return !valid;
    }

    public RepositorySettings getDescriptor() {
        return settings;
    }

    public SvnProvider getLoader() {
        return provider;
    }
}
