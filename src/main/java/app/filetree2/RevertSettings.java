/*
 * Carries the settings and intermediate results of one revert run. The project and server are
 * fixed at construction. The rest is filled through setters: a root project, an explicit item
 * list, the change-set action tree, a revision number, flags, and a map of server file results.
 * getItems uses the root's files while useRootItems is true, which is the default.
 */
package app.filetree2;

import java.util.HashMap;

import app.checkin.serial.ConflictCheckResult;
import app.checkin.serial.FileServerResult;
import app.vcs.model.RemoteItem;
import merge.ActionNode;
import merge.ActionTree;
import teamwork.update.ProjectContext;

public class RevertSettings {

	private final ProjectContext project;
	private final RemoteItem server;
	private Project2 root;
	private int revision;
	private VersionedItem[] items;
	private boolean useRootItems;
	private boolean filter;
	private ConflictCheckResult localInfo;
	private boolean locked;
	private boolean updating;
	private ActionTree changeSetInfo;
	private HashMap<String, FileServerResult> pathMap;

	public RevertSettings(ProjectContext project, RemoteItem server) {
		super();
		revision = 0;
		useRootItems = true;
		this.project = project;
		this.server = server;
	}

	public ProjectContext getProject() {
		return project;
	}

	public RemoteItem getServer() {
		return server;
	}

	public void setRoot(Project2 root) {
		this.root = root;
	}
	
	public Project2 getRoot() {
		return this.root;
	}

	public void setItems(VersionedItem[] items) {
		this.items = items;
	}
	
	/**
	 * With the default useRootItems, setRoot must be called first; the list passed to setItems is
	 * then ignored.
	 */
	public VersionedItem[] getItems() {
		if (useRootItems) {
			return root.getFiles();
		}
		return items;
	}

	/** True when the change set holds files to revert. */
	/** Nothing is left to revert. */
	public boolean hasNoChanges() {
		return !isChanged();
	}

	/**
	 * True only when a change-set tree is set and it yields at least one node; no tree counts as
	 * no changes.
	 */
	public boolean isChanged() {
		ActionNode[] nodes = getChangeSetFiles();
		return nodes != null && nodes.length > 0;
	}

	/** The files the task still holds to sync. */
	public int getPendingCount() {
		// Counts whatever getItems returns, and 0 when that is null.
		VersionedItem[] pending = getItems();
		return pending == null ? 0 : pending.length;
	}

	public int getRevision() {
		return revision;
	}

	public void setRevision(int revision) {
		this.revision = revision;
	}

	public void setLocalInfo(ConflictCheckResult localInfo) {
		this.localInfo = localInfo;
	}
	
	public ConflictCheckResult getLocalInfo() {
		return localInfo;
	}

	public ActionTree getChangeSetInfo() {
		return changeSetInfo;
	}

	public void setChangeSetInfo(ActionTree changeSetInfo) {
		this.changeSetInfo = changeSetInfo;
	}

	public ActionNode[] getChangeSetFiles() {
		ActionNode[] nodes = null;
		
		if (changeSetInfo != null) {
			nodes = changeSetInfo.getNodes();
		}
		
		return nodes;
	}

	public HashMap<String, FileServerResult> getPathMap() {
		return pathMap;
	}

	public void setPathMap(HashMap<String, FileServerResult> pathMap) {
		this.pathMap = pathMap;
	}
	
	/**
	 * Calls deleteFile on every entry but leaves the map and its entries in place.
	 */
	public void releaseEntries() {
		if (pathMap != null) {
			for (FileServerResult res : pathMap.values()) {
				res.deleteFile();
			}
		}
	}

	/**
	 * Revision starts at 0, where both this check and hasRevisionZeroOrTwo are true.
	 */
	public boolean hasRevisionZeroOrOne() {
		return (revision == 0 || revision == 1);
	}

	public boolean hasRevisionZeroOrTwo() {
		return (revision == 0 || revision == 2);
	}

	public void setFilter(boolean filter) {
		this.filter = filter;
	}
	
	public boolean isFilter() {
		return filter;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/** Set before the provider syncs the task's files. */
	public void setUpdating(boolean updating) {
		this.updating = updating;
	}

	public void setUseRootItems(boolean useRootItems) {
		this.useRootItems = useRootItems;
	}

	public boolean isUseRootItems() {
		return useRootItems;
	}
}
