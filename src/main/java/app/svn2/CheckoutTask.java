/*
 * Checks out the project's repository folder into a fresh temporary directory and prepares a
 * pattern-sync request from it. getCurrentResult runs its steps in order: find the login
 * repository, confirm the folder exists there, stop if the folder is locked, then check out and
 * collect the matching files. Each early stop returns the request with either an error message or
 * plain success. getProgressListener attaches a RefreshListener only when a login repository is
 * set.
 */
package app.svn2;

import java.awt.event.ActionListener;
import java.io.File;

import app.checkin.serial.Identity;
import app.checkin.serial.SyncPatternRequest;

public class CheckoutTask extends app.commit.PatternFileCollector {
    final SvnVcs vcs;

    public CheckoutTask(SvnVcs vcs) {
        this.vcs = vcs;
    }

    @Override
    protected SyncPatternRequest getCurrentResult() {
        SyncPatternRequest result = new SyncPatternRequest();
        result.setRecursive(true);

        // The directory is set on the request before any check, so every returned request carries
        // it, including error returns.
        File tmpSb = app.tree5.FileUtils.createTempDirectory("vpsvnsyncpat");
        tmpSb.deleteOnExit();
        result.setDirectory(tmpSb);

        String repo_name = this.vcs.getContext().getProject().getLoginRepository();

        if (repo_name == null) {
            result.setErrorMessage(app.i18n.LanguageManager.getInstance().translate("Login repository does not found."));

            return result;
        }

        SvnHelper helper = this.vcs.getClient();
        String url = app.util.PathUtils.join(repo_name, this.vcs.getRepoName2());

        // A folder that is missing from the repository is not an error: the request reports
        // success with no files set.
        if (!this.vcs.isRepositoryPath(url)) {
            result.setSuccess(true);

            return result;
        }

        Identity credentials = this.vcs.getLockOwner(url);

        // A non-null owner means the folder is locked, so no checkout is attempted.
        if (credentials != null) {
            result
                .setErrorMessage(getLockedMessage(credentials.getName()));
        } else {
            // A false result from the client call is reported as a failed checkout, with the URL
            // appended to the translated message.
            if (!helper
                .endsWithText(url, tmpSb.getAbsolutePath())) {
                result.setErrorMessage(app.i18n.LanguageManager.getInstance().translate("Checkout Failed.")
                    + url);
            } else {
                // listFiles reads only the top level of the temporary directory, so matching files
                // in subfolders are not collected.
                result
                    .setFiles(tmpSb
                    .listFiles(new app.teamwork2.PatFileFilter()));

                result.setSuccess(true);

                this.vcs.getUpdateHandler()
                    .describeItem(new SvnUrl(repo_name));
            }

            return result;
        }

        return result;
    }

    private static String getLockedMessage(String owner) {
        return app.i18n.LanguageManager.getInstance().format("Locked by {0}.", new String[] {owner});
    }

    @Override
    protected ActionListener getProgressListener() {
        return (this.vcs.getContext().getProject().getLoginRepository() != null)
        ? new RefreshListener(this) : null;
    }
}
