/*
 * Turns a user's choice for an updated svn project into a ProjectHolder. resolveUpdate passes the
 * project's parent URL and the change item's owner, summary and type to the client, and any
 * non-blank message it returns becomes the error. Otherwise the result is marked successful.
 * Unless the action is "Do nothing", it also carries a new SvnProject located under the source
 * tag.
 */
package app.svn2;

import app.util.PathUtils;
import app.vcs.model.BranchAction;
import app.vcs.model.ChangeItem;
import app.vcs.model.ProjectHolder;

public class UpdateResolver {

    private final SvnVcs context;

    public UpdateResolver(SvnVcs vcs) {
        this.context = vcs;
    }

    public ProjectHolder resolveUpdate(
            SvnProject rProject,
            BranchAction context) {

        // Here context is the BranchAction parameter, which must be a ChangeItem; the SvnVcs field
        // is reached as this.context.
        ChangeItem lUpdateContext = (ChangeItem) context;
        SvnLocation lGroupUrl = rProject.getLocation();
        String lProjectUrl = lGroupUrl.getParentUrl();
        String lSrcTag = lUpdateContext.getOwner();
        String lProjectName = lUpdateContext.getSummary();
        int lVersion = lUpdateContext.getType();

        ProjectHolder lResult = new ProjectHolder();
        String lError = this.context.getClient().buildMessage(lProjectUrl, lSrcTag, lProjectName, lVersion);

        if (lError != null && !lError.trim().equals("")) {
            lResult.setError(lError);
            return lResult;
        }

        // update is not cancelled
        lResult.setSuccess(true);

        // do nothing
        if ("Do nothing".equals(context.getAction())) {
            return lResult;
        }

        // reparent project
        String lProjectTag = lSrcTag;
        // When the display name equals the last segment of the parent URL, that segment is
        // appended to the tag: tag tags/v2 with parent .../Demo for project Demo gives
        // tags/v2/Demo.
        if (rProject.getDisplayName().equals(PathUtils.fileName(lProjectUrl))) {
            lProjectTag = PathUtils.join(lSrcTag, PathUtils.fileName(lProjectUrl));
        }
        SvnLocation lNewUrl = new SvnLocation(lGroupUrl.getRoot(), lProjectTag, rProject.getDisplayName() + ".vpp");
        lResult.setEntry(new SvnProject(lNewUrl));

        return lResult;
    }

}
