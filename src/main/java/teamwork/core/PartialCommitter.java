package teamwork.core;

import app.i18n.LanguageManager;
import app.svn2.SvnVcs;
import app.vcs.model.FileState;
import app.vcs.model.ItemContext;
import app.vcs.model.RemoteItem;
import teamwork.model.LockCommitResult;
import teamwork.model.LockedModels;
import teamwork.model.PartialCommitResult;
import teamwork.update.ProjectFiles;

/**
 * Commits the chosen models of a project only (Subversion server only): prepare checks the choice,
 * lock prepares the commit and holds it, commit sends it and release gives it up.
 */
public class PartialCommitter {

    public PartialCommitResult prepare(RemoteItem project, String[] modelIds, ProjectFiles files) {
        PartialCommitResult result = new PartialCommitResult();
        if (!(files.getProvider() instanceof SvnVcs)) {
            result.setError("Support SVN server only.");
        } else if (modelIds == null || modelIds.length == 0) {
            result.setError(LanguageManager.getInstance().translate("No model selected."));
        } else {
            result.setSuccess(true);
        }
        return result;
    }

    /**
     * @return the locked models, or null when the commit could not be prepared
     */
    public LockedModels lock(RemoteItem repo, String[] modelIds, ProjectFiles files) {
        ItemContext preparation = files.prepareCommit(repo);
        if (preparation == null) {
            return null;
        }
        String error = preparation.getErrorMessage();
        if (error != null && error.length() > 0) {
            files.cancelCommit(repo, preparation, true);
            return null;
        }
        return new LockedModels(modelIds, preparation, files);
    }

    public LockCommitResult commit(RemoteItem repo, LockedModels locked) {
        LockCommitResult result = new LockCommitResult();
        if (locked == null) {
            result.setError("No model locked.");
            return result;
        }
        FileState outcome = locked.getFiles().commit(repo, locked.getPreparation(), null, null, false, null);
        if (outcome == null) {
            result.setError("Commit failed.");
        } else {
            result.setSuccess(outcome.isSuccess());
            result.setErrorMessage(outcome.getErrorMessage());
        }
        return result;
    }

    /**
     * @return true when a held commit was given up
     */
    public boolean release(RemoteItem repo, LockedModels locked) {
        if (locked == null) {
            return false;
        }
        locked.getFiles().cancelCommit(repo, locked.getPreparation(), true);
        return true;
    }
}
