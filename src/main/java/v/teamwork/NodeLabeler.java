/*
 * Resolves a branch name for a ProjectStatus: a PageNode yields its own name and a plain PageTree
 * yields null, both normalized through BranchSwitcher, while any other status gives null without
 * normalizing. getServerType returns a fixed label.
 */
package v.teamwork;

import app.branch.switcher.BranchSwitcher;
import app.checkout.ProjectBranchResolver;
import app.checkout.ProjectsDataKeys;
import app.checkout.ProjectStatus;
import v.pages.PageNode;
import v.pages.PageTree;

public class NodeLabeler implements ProjectsDataKeys, ProjectBranchResolver {

    @Override
    public String getBranchName(ProjectStatus ws) {
        if (ws instanceof PageTree) {
            String branch = null;
            if (ws instanceof PageNode) {
                branch = ((PageNode) ws).getName();
            }
            return BranchSwitcher.normalizeBranch(branch);
        }
        return null;
    }

    @Override
    public String getServerType() {
        return "VP Teamwork Server";
    }
}
