package app.svn2;

import java.awt.event.ActionListener;
import java.io.File;

import app.checkin.serial.Identity;
import app.checkin.serial.SyncPatternRequest;

/**
 * Checks out the login repository into a temporary folder and collects pattern files from it.
 */
public class CheckoutTask extends app.commit.PatternFileCollector {
    final SvnVcs vcs;

    public CheckoutTask(SvnVcs vcs) {
        this.vcs = vcs;
    }

    @Override
    protected SyncPatternRequest getCurrentResult() {
        SyncPatternRequest result = new SyncPatternRequest();
        result.setRequested(true);

        File tmpSb = app.paths.TempFiles.create("vpsvnsyncpat");
        // The temporary folder is kept for the session and removed when the JVM exits.
        tmpSb.deleteOnExit();
        result.setWorkingFolder(tmpSb);

        String repo_name = this.vcs.getContext().getProject().getLoginRepository();

        if (repo_name == null) {
            result.setErrorMessage(app.i18n.Messages.getInstance().get("Login repository does not found."));

            return result;
        }

        SvnHelper helper = this.vcs.getClient();
        String url = app.paths.UrlPaths.join(repo_name, this.vcs.getRepoName2());

        // A repository without the named entry is not an error: the result succeeds with no
        // pattern files.
        if (!this.vcs.isRepositoryPath(url)) {
            result.setSucceeded(true);

            return result;
        }

        Identity credentials = this.vcs.getLockOwner(url);

        // A locked repository is reported with the owner's name and is not checked out.
        if (credentials != null) {
            result
                .setErrorMessage(getLockedMessage(credentials.getUserName()));
        } else {
            if (!helper
                .checkout(url, tmpSb.getAbsolutePath())) {
                result.setErrorMessage(app.i18n.Messages.getInstance().get("Checkout Failed.")
                    + url);
            } else {
                result
                    .setPatternFiles(tmpSb
                    .listFiles(new app.teamwork2.PatternFileFilter()));

                result.setSucceeded(true);

                // Only after a successful checkout is the URL registered with the update handler.
                this.vcs.getUpdateHandler()
                    .addRepository(new SvnUrl(url));
            }

            return result;
        }

        return result;
    }

    @Override
    protected ActionListener getProgressListener() {
        // Without a login repository there is nothing to refresh, so no listener is supplied.
        return (this.vcs.getContext().getProject().getLoginRepository() != null)
        ? new RefreshListener(this) : null;
    }
}
