package app.svn2;

import app.commit.AbstractTimedCommit;
import app.util.PathUtils;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.NameMatcher;

/**
 * Locks and unlocks files through svn.
 */
public class LockOperations extends AbstractTimedCommit {

    /**
     * @return null if the svn lock succeeded, an error message otherwise
     */
    @Override
    protected String validateStart(NameMatcher user) {
        // The handler must be an SvnVcs and the user an SvnUrl; otherwise the casts throw.
        SvnVcs store = (SvnVcs) this.handler;
        SvnHelper c = store.getClient();
        String lUrl0 = PathUtils.join(
                ((SvnUrl) user).getUrl(),
                store.getRepoName2());

        ConnectionSettings s = store.getContext().getProject();
        if (!c.equalsAny(lUrl0,
                s.getSalt(),
                s.getFolder())) {
            return "svn lock failed";
        }
        return null;
    }

    /**
     * @return null if the svn unlock succeeded, an error message otherwise
     */
    @Override
    protected String completeCommit(NameMatcher user) {
        SvnVcs store = (SvnVcs) this.handler;
        SvnHelper c = store.getClient();
        String lUrl0 = PathUtils.join(
                ((SvnUrl) user).getUrl(),
                store.getRepoName2());
        // Unlocks with the same joined URL that validateStart locks.
        if (c.toggleFlag(lUrl0, true)) {
            return null;
        }
        return "svn unlock failed";
    }

}
