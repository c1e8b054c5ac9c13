/*
 * Both overridden hooks return null for any matcher and do nothing else.
 */
package clearcase;

import app.commit.AbstractTimedCommit;
import app.commit.ConnectionHandler;
import app.vcs.model.NameMatcher;

/**
 * Minimal implementation that returns no values.
 */
public class ClearCaseNameProvider extends AbstractTimedCommit implements ConnectionHandler {

    @Override
    protected String validateStart(NameMatcher matcher) {
        return null;
    }

    @Override
    protected String completeCommit(NameMatcher matcher) {
        return null;
    }
}
