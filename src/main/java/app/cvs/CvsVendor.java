/*
 * Reports CVS as the server type and names a branch item's branch by passing its subtitle through
 * CvsProvider.orHead.
 */
package app.cvs;

import app.teamwork2.BranchNameResolver;
import app.vcs.model.RemoteItem;

public class CvsVendor implements BranchNameResolver {
	public String getBranchName(RemoteItem aBranch) {
		return CvsProvider.orHead(((BranchItem)aBranch).getSubtitle());
	}
	public String getServerType() {
		return "CVS";
	}
}
