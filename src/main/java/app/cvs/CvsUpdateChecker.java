/*
 * Decides whether a newer revision of a branch item's project exists on the server by comparing
 * the provider's revision index for the local project file with the item's stored revision number.
 */
package app.cvs;

import java.io.File;

import app.checkin.serial.CheckUpdateInfo;
import app.util.Logger;

public class CvsUpdateChecker {
	private final CvsProvider manager;

	public CvsUpdateChecker(CvsProvider aManager) {
		this.manager = aManager;
	}

	public CheckUpdateInfo checkForUpdate(BranchItem aItem) {
		Logger.debug(" --- check for update --- ");
		BranchItem lInfo = aItem;
		File lVpp = this.manager.getVppFile(new File(lInfo.getLocalPath()), lInfo.getDisplayName());
		CheckUpdateInfo lCheckResult = new CheckUpdateInfo();
		int lNewVersion;
		// Type 2 branch items are pinned to version 1 without asking the server.
		if (lInfo.getSubtitle() != null && lInfo.getRevision() == 2) {
			lNewVersion = 1;
		} else {
			lNewVersion = this.manager.findRevisionIndex(lInfo.getInfo().getRepository(),
					lVpp.getAbsolutePath(),
					lInfo.getSubtitle());
		}
		Logger.info(" lInfo.getBranchName() " + lInfo.getSubtitle());
		Logger.info("lInfo.getType()  " + lInfo.getRevision());
		Logger.info("lNewVersion " + lNewVersion);
		// Example: stored 3 and server 5 give an update with new version 5; an equal or lower
		// number never does.
		lCheckResult.setHasUpdate(lNewVersion > lInfo.getRevisionNumber());
		lCheckResult.setNewVersion(lNewVersion);
		return lCheckResult;
	}
}
