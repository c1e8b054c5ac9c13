/*
 * Supplies the Subversion branch name for a remote item by resolving the project's file name
 * against its full location URL with the inherited resolveRelativePath.
 */
package app.svn2;

import app.commit.RepoPathResolver;
import app.teamwork2.BranchNameResolver;
import app.vcs.model.RemoteItem;

public class SvnProvider extends RepoPathResolver implements BranchNameResolver
{
    public String getBranchName(RemoteItem remoteItem)
    {
        // Throws ClassCastException for any item that is not an SvnProject.
        SvnProject project = (SvnProject) remoteItem;
        return resolveRelativePath(project.getLocation().getFullUrl(), project.getFileName());
    }
    
    public String getServerType()
    {
        return "Subversion";
    }
}
