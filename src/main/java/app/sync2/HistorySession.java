package app.sync2;

import java.io.File;

import app.model8.BaseItem;
import app.model8.ChangeRecord;
import app.model8.ExtendedRevisionInfo;
import app.model8.ItemSet;
import app.tree5.FileUtils;
import teamwork.ui.ProjectItem;

/**
 * The check-in history of some files of a project: the project's revisions as the server lists
 * them, each fetched on demand into a temporary folder so that the files' definitions at that
 * revision can be read.
 */
public class HistorySession {

	private final TeamworkManager manager;
	private final ChangeRecord[] logs;
	private final ProjectItem project;
	private final String[] filePaths;
	private File tempDir;

	public HistorySession(TeamworkManager manager, ChangeRecord[] logs, ProjectItem project, String[] filePaths) {
		this.manager = manager;
		this.logs = logs;
		this.project = project;
		this.filePaths = filePaths;
	}

	/** Every revision of the project that the server listed. */
	public ChangeRecord[] getRepositories() {
		return logs == null ? new ChangeRecord[0] : logs;
	}

	/**
	 * The first revisions listed, at most limit of them, each with the project at that revision
	 * fetched; the set carries the error of the first revision that could not be fetched.
	 */
	public ItemSet createModel(int limit) {
		ItemSet set = new ItemSet();
		ChangeRecord[] records = getRepositories();
		int count = Math.min(limit, records.length);
		ExtendedRevisionInfo[] items = new ExtendedRevisionInfo[count];
		for (int i = 0; i < count; i++) {
			ChangeRecord record = records[i];
			File file = new File(getTempDir(), "r" + record.getRevision() + ".vpp");
			BaseItem fetched = manager.getHandler() == null ? null
					: manager.getHandler().getFileAtRevision(project, record.getPath(), record.getRevision(), file);
			if (fetched != null && fetched.getErrorMessage() != null) {
				set.setError(fetched.getErrorMessage());
				return set;
			}
			items[i] = ExtendedRevisionInfo.fromRevisionInfo(record);
			items[i].setPaths(filePaths);
			items[i].setHandler(new DbFileHandle(file));
		}
		set.setItems(items);
		return set;
	}

	private File getTempDir() {
		if (tempDir == null) {
			tempDir = FileUtils.createTempDirectory("tw_hist");
			tempDir.mkdirs();
		}
		return tempDir;
	}

	/** Deletes the revisions fetched. */
	public void clearTempDir() {
		if (tempDir != null) {
			FileUtils.deleteRecursively(tempDir);
		}
	}
}
