package clearcase;

import app.commit.RepoPathResolver;
import app.teamwork2.BranchNameResolver;
import app.vcs.model.RemoteItem;

/**
 * Finds and returns the branch name for the provided item.
 */
public class PerforceProvider extends RepoPathResolver implements BranchNameResolver {

    @Override
    public String getBranchName(RemoteItem i) {
        // Every item must be a ClearCaseElement, or the cast throws.
        return ((ClearCaseElement)i).getBranch();
    }

    @Override
    public String getServerType() {
        return "Perforce";
    }
}
