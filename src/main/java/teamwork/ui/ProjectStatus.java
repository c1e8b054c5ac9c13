/*
 * Computes a project item's status as a bitmask of the STATUS constants and describes it as text.
 * computeStatusWithOptions acts only on an existing local file: it may OR in a server check that
 * stores its result on the item, then adds the local check. That check reuses the cached modified
 * bit while the file's modification time matches the item's sync time; otherwise it inspects the
 * project session, the original file and pending file actions, and caches the outcome.
 */
package teamwork.ui;

import java.io.File;

import app.bug.FileAction;
import app.bug.FileNode;
import app.bug.FileRepository;
import app.model8.OperationResult;
import app.sync2.FileActionHandler;
import app.sync2.FileOperations;
import app.sync2.ModelDiffMerger;
import app.sync2.TeamworkManager;
import app2.store.PatchHeader;
import app.session.ResourceChange;
import app.session.Session;
import app.changes.DocumentItem;
import app2.cla.FileLinks;
import app.util.Logger;

public class ProjectStatus {
	/**
	 * Flags are single bits combined with |, except the deprecated STATUS_ERROR, whose -1 sets
	 * every bit.
	 */
	public static final int STATUS_NONE = 0;

	@Deprecated
	public static final int STATUS_FORCE = 1;

	public static final int STATUS_MODIFIED = 2;

	public static final int STATUS_UP_TO_DATE = 4;

	public static final int STATUS_PATH_MATCH = 8;

	public static final int STATUS_NOT_CONNECTED = 16;

	@Deprecated
	public static final int STATUS_ERROR = -1;

	public static int computeStatus(TeamworkManager manager, ProjectItem item) {
		return computeStatusWithOptions(manager, item, new RefreshOptions(false, false, false));
	}

	public static int computeStatusWithOptions(TeamworkManager manager, ProjectItem item,
			RefreshOptions options) {
		int status = 0;
		// Any Throwable is logged and the flags gathered so far are returned; a missing path or a
		// non-regular file yields 0.
		try {
			String localPath = item.getLocalPath();
			if (localPath != null) {
				File lf = new File(localPath);
				if (lf.exists() && lf.isFile()) {
					if (options.checkCached) {
						status |= computeCachedStatus(manager, item, options.cachedOnly, options.forceRemote);
					}
					status |= computeDefaultStatus(manager, item);
				}
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
		return status;
	}

	public static int computeCachedStatus(TeamworkManager manager, ProjectItem item,
			boolean cachedOnly, boolean forceRemote) {
		// With cachedOnly, a status already stored on the item is returned as is; otherwise it is
		// recomputed and stored.
		if (cachedOnly && item.getStatus() != null) {
			return item.getStatus();
		}
		int flags = item.getFlags();
		// A fresh item has flags 0 and head revision -1, so 0 < -1 fails and the server is asked.
		if (flags < item.getHeadRevision()) {
			item.setStatus(STATUS_NONE);
			return STATUS_NONE;
		}
		OperationResult o = manager.getFileInfo(item, forceRemote);
		if (o == null) {
			item.setStatus(STATUS_NOT_CONNECTED);
			return STATUS_NOT_CONNECTED;
		}
		// The head revision is stored even for an unsuccessful result, so the next call compares
		// flags against it.
		item.setHeadRevision(o.getCode());
		if (!o.isSuccess()) {
			item.setStatus(STATUS_UP_TO_DATE);
			return STATUS_UP_TO_DATE;
		}
		item.setStatus(STATUS_NONE);
		return STATUS_NONE;
	}

	private static int computeDefaultStatus(TeamworkManager manager, ProjectItem item) {
		return computeStatusFlags(manager, item, manager.getSession().isStrictCheck());
	}

	/**
	 * Computes the status flags of the local project file, reusing the cached
	 * modified state while the file's modification time is unchanged.
	 */
	public static int computeStatusFlags(TeamworkManager manager, ProjectItem item, boolean strictCheck) {
		int rc = 0;
		// strictCheck marks FORCE, and a tracked path is then reported MODIFIED without reading
		// the file.
		if (strictCheck) {
			rc |= STATUS_FORCE;
		}
		String path = item.getLocalPath();
		File lf = new File(path);
		boolean isLocked = false;
		try {
			isLocked = manager.getSession().isTracked(path);
			if (isLocked && strictCheck) {
				rc |= STATUS_MODIFIED;
			} else {
				// An unchanged modification time reuses the cached sync status; then only pending
				// file actions can add MODIFIED, which is cached too.
				if (lf.lastModified() == item.getSyncTime()) {
					rc |= item.getSyncStatus();
					if ((rc & STATUS_MODIFIED) == 0 && hasChangedFiles(manager, item)) {
						rc |= STATUS_MODIFIED;
						item.setSyncState(STATUS_MODIFIED, lf.lastModified());
					}
				} else {
					if (lf.exists()) {
						if (!FileLinks.isLink(lf)) {
							Session session = Session.open(lf, true, false);
							try {
								// Entries in the session count as modifications; otherwise the
								// header content is compared with the original file's.
								if (session.getEntries().size() > 0) {
									rc |= STATUS_MODIFIED;
								} else {
									File fi = TeamworkManager.getOriginalFile(lf);
									if (fi.exists()) {
										if (FileLinks.isLink(fi)) {
											rc |= STATUS_MODIFIED;
										} else {
											PatchHeader header = session.getHeader();
											Session session2 = Session.open(fi, true, false);
											try {
												PatchHeader originalHeader = session2.getHeader();
												// Differing header text counts only if the diagram
												// diff finds added or removed elements.
												if (!header.getContent().equals(originalHeader.getContent())) {
													DocumentItem diff = new DocumentItem(null, null);
													ModelDiffMerger merger = new ModelDiffMerger();
													merger.diffDiagramStrings(diff, header.getContent(),
															originalHeader.getContent());
													if (diff.getAdded().length != 0
															|| diff.getRemoved().length != 0) {
														rc |= STATUS_MODIFIED;
													}
												}
											} finally {
												session2.close();
											}
										}
									}
								}
								if ((rc & STATUS_MODIFIED) == 0) {
									ResourceChange[] changes = session.getResourceTable().getChanges();
									if (changes != null && changes.length > 0) {
										rc |= STATUS_MODIFIED;
									}
								}
							} finally {
								session.close();
							}
							if ((rc & STATUS_MODIFIED) == 0 && hasChangedFiles(manager, item)) {
								rc |= STATUS_MODIFIED;
							}
						} else {
							rc |= STATUS_MODIFIED;
						}
					}
					// Only the MODIFIED bit is cached with the modification time, so FORCE and
					// PATH_MATCH are recomputed on every call.
					int flg = (rc & STATUS_MODIFIED) == STATUS_MODIFIED ? STATUS_MODIFIED : STATUS_NONE;
					item.setSyncState(flg, lf.lastModified());
				}
			}
		} catch (Exception e) {
			Logger.warn(e);
		}

		// PATH_MATCH is set when the item's local path still names the same file as at the start
		// of the call.
		if (new File(item.getLocalPath()).equals(lf)) {
			rc |= STATUS_PATH_MATCH;
		}
		return rc;
	}

	/**
	 * Looks for pending actions on the item's file nodes inside a session transaction, which is
	 * ended in finally even on early return. The fetched value comes from isLockedByOthers and is
	 * cached; when logged out the check is forced without caching.
	 */
	private static boolean hasChangedFiles(TeamworkManager manager, ProjectItem item) {
		try {
			manager.getSession().beginTransaction();
			if (FileOperations.isSuccess(item.getItemType().getKind())) {
				boolean forced = false;
				if (item.getFetched() != null) {
					forced = item.getFetched();
				} else if (!manager.isLoggedIn()) {
					forced = true;
				} else {
					forced = manager.isLockedByOthers(item);
					item.setFetched(forced);
				}
				FileActionHandler handler;
				if (forced && (handler = manager.getProjectCache()) != null) {
					FileRepository node = handler.getFileNodeByPath(item);
					if (node != null) {
						FileNode[] nodes;
						if ((nodes = node.getFiles()) != null) {
							for (FileNode n : nodes) {
								FileAction actions[] = n.getActions();
								if (actions != null && actions.length > 0) {
									return true;
								}
							}
						}
					}
				}
			}
		} finally {
			manager.getSession().endTransaction();
		}
		return false;
	}

	public String describeStatus(int status) {
		String s = "";
		// STATUS_ERROR is -1, so hasFlag matches only a status of exactly -1; error wins over not
		// connected, which wins over the update text.
		if (hasFlag(status, STATUS_ERROR)) {
			s = "Error in checking project status";
		} else if (hasFlag(status, STATUS_NOT_CONNECTED)) {
			s = "Not connected to the teamwork server";
		} else {
			// A status of 6 (MODIFIED and UP_TO_DATE) reads "Up-to-date (local project modified)";
			// 0 reads "Has update (local project not modified)".
			boolean uptodate = hasFlag(status, STATUS_UP_TO_DATE);
			boolean modified = hasFlag(status, STATUS_MODIFIED);
			if (!uptodate) {
				if (!modified) {
					s = "Has update (local project not modified)";
				} else {
					s = "Has update (local project modified)";
				}
			} else {
				if (!modified) {
					s = "Up-to-date (local project not modified)";
				} else {
					s = "Up-to-date (local project modified)";
				}
			}
		}
		return s;
	}

	/**
	 * True when every bit of flag is set; a zero flag always matches.
	 */
	public static boolean hasFlag(int flags, int flag) {
		return (flags & flag) == flag;
	}

	/**
	 * Describes only the update and modification flags of the status.
	 */
	public String describeStatusShort(int status) {
		String s = "";
		// A NOT_CONNECTED status of 16 therefore still reads "Has update (local project not
		// modified)".
		boolean uptodate = hasFlag(status, STATUS_UP_TO_DATE);
		boolean modified = hasFlag(status, STATUS_MODIFIED);
		if (!uptodate) {
			if (!modified) {
				s = "Has update (local project not modified)";
			} else {
				s = "Has update (local project modified)";
			}
		} else {
			if (!modified) {
				s = "Up-to-date (local project not modified)";
			} else {
				s = "Up-to-date (local project modified)";
			}
		}
		return s;
	}
}
