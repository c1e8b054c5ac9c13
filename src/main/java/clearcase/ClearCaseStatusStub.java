/*
 * queryPrimary and getEntryId return null for every item, and canStart returns false for every
 * item.
 */
package clearcase;

import app.commit.BranchDialogCallback;
import app.commit.TimeoutRequest;
import app.vcs.model.RemoteItem;

/**
 * Minimal {@link TimeoutRequest} implementation that returns no values.
 */
public class ClearCaseStatusStub extends TimeoutRequest implements BranchDialogCallback {

    @Override
    protected String queryPrimary(RemoteItem e) {
        return null;
    }

    @Override
    public String getEntryId(RemoteItem i) {
        return null;
    }

	@Override
    protected boolean canStart(RemoteItem i) {
		return false;
	}
}
