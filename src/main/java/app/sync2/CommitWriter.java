package app.sync2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.change.ChangeSet;
import app.changes.BinaryItem;
import app.changes.ChildItem;
import app.changes.ComponentItem;
import app.changes.ElementItem;
import app.changes.FlagItem;
import app.changes.FolderItem;
import app.changes.StringItem;
import app.diff.ChangeState;
import app.diff.DetailItem;
import app.diff.XmlFileItem;
import app.model.ChangeItem;
import app.model.ModelItem;
import app.model.ReferenceItem;
import app.model8.CleanupTask;
import app.model8.ConflictInfo;
import app.model8.FileStatusIndex;
import app.project.Project2;
import app.project.ProjectFile;
import app.session.Session;
import app.session.SessionRow;
import app.session.SessionTable;
import app.util.Logger;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;

/**
 * Writes a teamwork commit or update: it checks that the project may be committed, fetches the
 * server's copy of the project, lists the changes of the local project against the revision it was
 * checked out from (through ModelDiffMerger and the project store's change log), and writes the
 * chosen changes into a project file.
 */
public class CommitWriter {

	/** The options of the teamwork panel's maintenance menu, shared by every commit. */
	public static boolean validateHistory;
	public static boolean patchCompositeSubdiagrams;
	public static boolean validateDiff;
	public static boolean sharedOptionA;
	public static boolean sharedOptionB;
	public static boolean sharedOptionC;

	/** An open hook is to run on the next commit's import of the server project. */
	public static boolean pendingHook;

	/** A failed consistency check was already reported as fixed in this run of the program. */
	public static boolean autoFixed;

	/** The project file names that hold the product's licence: listed in a change, never sent. */
	private static final String[] LICENSE_NAMES = { "license", "licence" };

	/** The outcome of the last check of the local project's tables. */
	static class Check {
		boolean failed;
		String table;
	}

	private final TeamworkManager manager;

	/** What the last dialog this writer showed answered. */
	int dialogResult;

	Check lastCheck;

	public CommitWriter(TeamworkManager manager) {
		this.manager = manager;
	}

	/** Whether a project file is one of the licence files that stay on this machine. */
	public static boolean isLicenseFile(String path) {
		if (path == null) {
			return false;
		}
		String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
		for (String license : LICENSE_NAMES) {
			if (name.startsWith(license)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether a value of the property is a typed one, a list of values, which a change takes as its
	 * override rather than as a plain value.
	 */
	public static boolean isTypedValue(ChangeState state, Object value, String typeName) {
		return value instanceof Object[];
	}

	/** Saves the opened project before a commit; the error text, or null when it was saved. */
	public static String saveProject(ProjectItem project, TeamworkManager manager, ProgressHandle progress) {
		if (project == null || manager == null || !manager.hasSession()) {
			return null;
		}
		TeamworkSession session = manager.getSession();
		if (!session.isProjectOpened(project.getLocalPath())) {
			return null;
		}
		try {
			session.save();
			return null;
		} catch (RuntimeException e) {
			Logger.error(e);
			return e.getMessage() == null ? e.toString() : e.getMessage();
		}
	}

	/** Why the project can't be committed now, or null when it can. */
	public String validateCommit(ProjectItem project, ProgressHandle progress) {
		BaseRepository handler = manager.getHandler();
		if (handler == null) {
			return TeamworkManager.getTeamworkUnavailableMessage();
		}
		return handler.validateCommit(project);
	}

	/** Why the server does not take a commit of the project now, or null when it does. */
	public String checkServerState(ProjectItem project, ProgressHandle progress) {
		return validateCommit(project, progress);
	}

	/** Makes the folder that holds the project file and its teamwork copies. */
	public void prepareFolder(File projectFile) {
		File folder = projectFile.getAbsoluteFile().getParentFile();
		if (folder != null) {
			folder.mkdirs();
		}
	}

	/**
	 * Fetches the server's latest copy of the project into the server file; where the server gives
	 * none, the revision the project was checked out from (the original file) stands for it.
	 */
	public CleanupTask compareWithServer(ProjectItem project, File original, File serverFile,
			FileStatusIndex statusIndex, boolean recursive, ProgressHandle progress) {
		CleanupTask task = new CleanupTask();
		task.setTempFile(serverFile);
		BaseRepository handler = manager.getHandler();
		if (handler != null) {
			handler.getFileAtRevision(project, project.getLocalPath(), -1, serverFile);
		}
		try {
			if ((!serverFile.exists() || serverFile.length() == 0) && original != null && original.exists()) {
				Files.copy(original.toPath(), serverFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			task.setError(e.getMessage());
			return task;
		}
		if (!serverFile.exists()) {
			task.setError("The server copy of " + project.getLocalPath() + " could not be read.");
			return task;
		}
		task.setRecursive(recursive);
		task.setCount(project.getRevision());
		task.setDone(true);
		return task;
	}

	/**
	 * The changes of the local project against the revision it was checked out from, in the order
	 * the local change log made them. Unless the check is skipped, the local project's tables are
	 * checked first, and the outcome kept as the last check.
	 */
	public ConflictInfo buildChangeSet(ProjectItem project, File localFile, File original, File serverFile,
			FileStatusIndex statusIndex, boolean keepLog, Object context, boolean tagged, boolean isNewer,
			boolean skipCheck) throws SyncException {
		ConflictInfo info = new ConflictInfo();
		Session local = Session.open(localFile, true, false);
		Session base = Session.open(original != null && original.exists() ? original : serverFile, true, false);
		try {
			if (!skipCheck) {
				lastCheck = check(local);
			}
			List<ModelItem> items = new ModelDiffMerger().merge(local, base, localFile, original,
					new ArrayList<app.session.ChangeRecord>(Arrays.asList(local.getRecords())));
			info.setChangeItems(new ArrayList<ChangeItem>(items));
			List<ChangeSet> changeSets = new ArrayList<ChangeSet>();
			for (ModelItem item : items) {
				if (item instanceof ChangeSet) {
					changeSets.add((ChangeSet) item);
				}
			}
			info.setChangeSets(changeSets);
		} catch (app.host.HostException e) {
			throw new SyncException(e);
		} finally {
			base.close();
			local.close();
		}
		return info;
	}

	private static Check check(Session session) {
		Check check = new Check();
		for (String table : new String[] { Session.MODEL_ELEMENT, Session.DIAGRAM, Session.DIAGRAM_ELEMENT,
				Session.PROJECT_FILE }) {
			if (!new SessionTable(session, table).check()) {
				check.failed = true;
				check.table = table;
				break;
			}
		}
		return check;
	}

	/** The run that writes the chosen changes of the local project into the server copy. */
	public SyncRunner createSyncRunner(List<ChangeItem> items, File localFile, File serverFile, Project2 project) {
		List<ModelItem> modelItems = new ArrayList<ModelItem>();
		for (ChangeItem item : items) {
			if (item instanceof ModelItem) {
				modelItems.add((ModelItem) item);
			}
		}
		return new SyncRunner(this, modelItems, localFile, serverFile, project);
	}

	/** Writes the chosen changes of the local project into the server copy. */
	public void mergeLocalFiles(List<ChangeItem> items, File localFile, File serverFile, Project2 project) {
		createSyncRunner(items, localFile, serverFile, project).run();
	}

	/** Ends the merge: the written server copy's pages are given back. */
	public void finalizeLocalFiles(File localFile, Project2 project) {
		finishWrite(localFile, project);
	}

	/**
	 * Writes each checked item that the input project holds into the output project: an added or
	 * changed element, diagram, shape or file is written over the output's row, a deleted one is
	 * removed from it.
	 */
	public void writeChanges(Collection<ModelItem> items, File input, File output, Project2 project) {
		Session from = Session.open(input, true, false);
		Session to = Session.open(output, false, false);
		try {
			to.begin();
			for (ModelItem item : items) {
				if (item.isChecked() && !item.isSkipped()) {
					write(item, from, to);
				}
			}
			to.end();
		} catch (java.sql.SQLException e) {
			Logger.logException(e);
			throw new IllegalStateException(e);
		} finally {
			to.close();
			from.close();
		}
	}

	private void write(ModelItem item, Session from, Session to) {
		String id = item.getId();
		if (item instanceof FolderItem) {
			to.getNodes().delete(new String[] { id });
		} else if (item instanceof XmlFileItem || item instanceof DetailItem) {
			copy(from.getNodes(), to.getNodes(), id);
		} else if (item instanceof ComponentItem) {
			copy(from.getLinks(), to.getLinks(), id);
		} else if (item instanceof ReferenceItem) {
			to.getLinks().delete(new String[] { id });
		} else if (item instanceof ElementItem) {
			copy(from.shapes(), to.shapes(), id);
		} else if (item instanceof ChildItem) {
			to.shapes().delete(new String[] { id });
		} else if (item instanceof StringItem || item instanceof BinaryItem) {
			ProjectFile file = from.getProjectFiles().get(id);
			if (file != null) {
				to.getProjectFiles().delete(new String[] { id });
				to.getProjectFiles().addEntry(new ProjectFile(id, file.getBytes()));
			}
		} else if (item instanceof FlagItem) {
			to.getProjectFiles().removeEntry(id);
		}
	}

	private static <T extends SessionRow> void copy(SessionTable<T> from, SessionTable<T> to, String id) {
		T row = from.get(id);
		if (row == null) {
			return;
		}
		if (to.get(id) == null) {
			to.add(row);
		} else {
			to.update(new SessionRow[] { row });
		}
	}

	/** Ends a write into the target project file: the pages the replaced rows left are given back. */
	public void finishWrite(File target, Project2 project) {
		Session session = Session.open(target, false, false);
		try {
			session.getProjectFiles().collectGarbage();
		} finally {
			session.close();
		}
	}

	/**
	 * Copies the values chosen in a reviewed block back into the merged block of the same element,
	 * and lists the merged block among the changes once it holds one.
	 */
	public void copyBack(Session linkedSession, Session teamworkSession, DetailItem reviewBlock,
			DetailItem mergedBlock, String changedBy, List<ModelItem> changes) {
		for (ChangeState state : reviewBlock.getStates()) {
			ChangeState merged = null;
			for (ChangeState candidate : mergedBlock.getStates()) {
				if (candidate.getKey().equals(state.getKey())) {
					merged = candidate;
					break;
				}
			}
			if (merged == null) {
				mergedBlock.addChange(state);
			} else {
				merged.setValue(state.getValue());
			}
		}
		if (mergedBlock.hasChanges() && !changes.contains(mergedBlock)) {
			mergedBlock.setTooltip(changedBy);
			changes.add(mergedBlock);
		}
	}
}
