/*
 * Ties Perforce version lookups to a PerforceMerger, reading the merger's fields at each call so
 * lookups follow the latest merge request.
 */
package vcs.sync;

import app.checkin.serial.ProjectInfo;
import app.perforce.model.RevisionEntry;
import perforce.PerforceVcs;

/**
 * Exports the project with the owning merger's project name and relative path.
 */
class MergeToVersionProvider extends PerforceVersionProvider {

	final PerforceMerger owner;


	MergeToVersionProvider(PerforceMerger merger, PerforceVcs vcs, RevisionEntry connectionInfo) {
		super(vcs, connectionInfo);
		this.owner = merger;
	}

	@Override
	public ProjectInfo getProjectForVersion(String relativePath, String projectName, int version, boolean trace) {
		// The caller's projectName is ignored, and the owner's relativePath goes in the depot
		// argument in place of the entry's depot path.
		return super.exportProject(relativePath, owner.projectName, version, trace, owner.connectionInfo.getServer(), owner.relativePath);
	}
}
