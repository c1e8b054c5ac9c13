/*
 * Derives a branch name for a DepotFile from its depot path. One leading "//" or "/" is removed,
 * then everything before the next slash is dropped, and the rest is passed to extractBranchPath
 * with the project name. Statuses that are not DepotFiles give null.
 */
package app.perforce.ui;

import app.checkout.BranchPathResolver;
import app.checkout.ProjectBranchResolver;
import app.checkout.ProjectStatus;
import app.perforce.model.DepotFile;

public class PerforcePathMapper extends BranchPathResolver implements ProjectBranchResolver {
    public PerforcePathMapper() {
    }

    public String getBranchName(ProjectStatus file) {
        if(file instanceof DepotFile) {
            DepotFile depotFile = (DepotFile)file;
            String path = depotFile.getDepotPath();
            // Strip any leading repo path...
            if(path.startsWith("//")) {
                path = path.substring(2);
            }
            else if(path.startsWith("/")) {
            	path = path.substring(1);
            }
            // Example: "//depot/main/proj" becomes "depot/main/proj" and then "/main/proj". A path
            // with no remaining slash is passed whole.
            int i = path.indexOf("/");
            if(i != -1) {
                path = path.substring(i);
            }
            return extractBranchPath(path, depotFile.getProjectName());
        }
        else {
            return null;
        }
    }

    public String getServerType() {
        return "Perforce";
    }
}
