/*
 * Resolves the branch name of a project entry. A RevisionItem supplies its own name and any other
 * item gives null; either value then passes through VptsRepository.trunkIfBlank. getServerType
 * returns a fixed label.
 */
package app.net.session;

import app.checkin.serial.RevisionItem;
import app.checkin.serial.RevisionItem2;
import app.teamwork2.BranchNameResolver;
import app.vcs.model.RemoteItem;

public class TeamworkServerNode implements BranchNameResolver {
	@Override
	public String getBranchName(RemoteItem node) {
		// node must be a ProjectEntry; otherwise the cast throws ClassCastException.
		ProjectEntry entry = (ProjectEntry) node;
		RevisionItem2 item = entry.getItem();
		String branch = null;
		if (item instanceof RevisionItem) {
			branch = ((RevisionItem)item).getName();
		}
		return VptsRepository.trunkIfBlank(branch);
	}

	@Override
	public String getServerType() {
		return "VP Teamwork Server";
	}
}
