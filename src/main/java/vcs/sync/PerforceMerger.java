/*
 * Perforce side of repository access for branch merges: it never locks or unlocks, and listItems
 * only logs. mergeBranch splits the request's path into folder and project name and stores both on
 * the merger. It then passes the request and a FileRevisionSource to MergeInfoBuilder. Version
 * lookups go through a lazily created MergeToVersionProvider, which reads those stored fields.
 */
package vcs.sync;

import app.checkin.serial.ExportOptions;
import app.checkin.serial.Identity;
import app.checkin.serial.ProjectInfo;
import app.checkin.serial.ViewStateBase;
import app.util.PathUtils;
import app.perforce.model.LabelSpec;
import app.perforce.model.RevisionEntry;
import perforce.PerforceVcs;
import app.util.Logger;

public class PerforceMerger extends ProviderBase implements RepositoryAccess {

	final RevisionEntry connectionInfo;
	private PerforceVersionProvider versionProvider;
	String projectName;
	String relativePath;

	public PerforceMerger(PerforceVcs vcs, RevisionEntry connectionInfo) {
		super(vcs);
		this.connectionInfo = connectionInfo;
	}


	public Identity fetchLock(String fullyBase, String who, String operation) {
		return null;
	}


	public boolean canLock() {

		return false;
	}


	public boolean canUnlock() {

		return false;
	}


	public void unlockPath(String fullyBase, String who, String operation) {

	}


	public ProjectInfo listItems(String relativePath, String projectName, int version, boolean trace) {
		Logger.error("getMergeToVpp not impl");
		return null;
	}


	public ProjectInfo getProjectForVersion(String path, String name, int version, boolean trace) {
		// Created on first use and reused, since it reads projectName and relativePath at each
		// call rather than capturing them.
		if (versionProvider == null) versionProvider = new MergeToVersionProvider(this, server, connectionInfo);
		return versionProvider.getProjectForVersion(path, name, version, trace);
	}


	public ExportOptions mergeBranch(ViewStateBase msgInfo) {
		return mergeProject((LabelSpec) msgInfo);
	}


	private ExportOptions mergeProject(LabelSpec msgInfo) {
		String path = msgInfo.getName();
		String relativePath = PathUtils.parentPath(path);
		String name = PathUtils.fileName(path);
		// Assumes a four-character suffix such as .vpp; a shorter file name makes substring throw.
		name = name.substring(0, name.length() - 4);// without suffix .vpp
		// A leading slash is dropped so the stored folder is relative.
		if (relativePath != null && relativePath.startsWith("/")) {
			relativePath = relativePath.substring(1);
		}
		this.relativePath = relativePath;
		this.projectName = name;
		return new MergeInfoBuilder().buildMergeInfo(msgInfo, new FileRevisionSource(this, msgInfo));
	}

}
