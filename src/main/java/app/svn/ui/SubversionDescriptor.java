/*
 * Names the branch of a Subversion project and reports the server type.
 */
package app.svn.ui;

import app.svn.model.RepositoryEntry;
import app.checkout.ProjectBranchResolver;
import app.checkout.ProjectStatus;
import app.commit.RepoPathResolver;

public class SubversionDescriptor extends RepoPathResolver implements ProjectBranchResolver {

    /**
     * Resolves the entry's location relative to its project name; any status other than a
     * RepositoryEntry gives null.
     */
    public String getBranchName(ProjectStatus status) {
        if(status instanceof RepositoryEntry) {
            RepositoryEntry re = (RepositoryEntry) status;
            return resolveRelativePath(re.getLocation(), re.getProjectName());
        } 
        return null;
    }

    public String getServerType() {
        return "Subversion";
    }
    
}
