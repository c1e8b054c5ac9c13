package teamwork.model;

import app.vcs.model.BranchAction;

/**
 * A branch made at a repository address of the user's choice rather than under a branch name.
 */
public class UrlBranchTarget extends BranchAction {

    private final String url;

    public UrlBranchTarget(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
