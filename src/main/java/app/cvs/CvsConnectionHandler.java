package app.cvs;

import app.commit.AbstractTimedCommit;
import app.commit.ConnectionHandler;
import app.vcs.model.NameMatcher;

/**
 * Update handler of the CVS client: CVS holds no server lock, so every item may start and its
 * completion reports nothing.
 */
public class CvsConnectionHandler extends AbstractTimedCommit implements ConnectionHandler {

    @Override
    protected String validateStart(NameMatcher matcher) {
        return null;
    }

    @Override
    protected String completeCommit(NameMatcher matcher) {
        return null;
    }
}
