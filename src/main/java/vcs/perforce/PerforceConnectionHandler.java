package vcs.perforce;

import app.commit.AbstractTimedCommit;
import app.commit.ConnectionHandler;
import app.vcs.model.NameMatcher;

/**
 * Update handler of the Perforce client: no server lock is taken for an update, so every item
 * may start and its completion reports nothing.
 */
public class PerforceConnectionHandler extends AbstractTimedCommit implements ConnectionHandler {

	@Override
	protected String validateStart(NameMatcher matcher) {
		return null;
	}

	@Override
	protected String completeCommit(NameMatcher matcher) {
		return null;
	}
}
