/*
 * Hooks Perforce file locking into TimeoutRequest: canStart runs p4 lock through the provider's
 * P4Adapter, while getEntryId (forced) and queryPrimary (unforced) run p4 unlock, returning null
 * on success or the error text.
 */
package vcs.perforce;

import app.commit.TimeoutRequest;
import app.vcs.model.RemoteItem;

public class P4Provider extends TimeoutRequest {

	private P4Adapter facade(){
		return ((PerforceProvider)service).getP4Helper();
	}
	@Override
	protected boolean canStart(RemoteItem file){
		PerforceFile pFile = (PerforceFile)file;
		PerforceLocation location = pFile.getLocation();
		return facade().integrateFile(location.getConnection(), location.getFullPath(), pFile.getClientName());
	}

	@Override
	public String getEntryId(RemoteItem file) {
		return formatStatus(file, true);
	}


	@Override
	protected String queryPrimary(RemoteItem file) {
		return formatStatus(file, false);
	}

	/**
	 * cancel is passed straight through as the unlock force flag.
	 */
	private String formatStatus(RemoteItem file, boolean cancel){
		PerforceFile pFile = (PerforceFile)file;
		PerforceLocation location = pFile.getLocation();
		return facade().unlockFile(location.getConnection(), location.getFullPath(), pFile.getClientName(), cancel );
	}

}
