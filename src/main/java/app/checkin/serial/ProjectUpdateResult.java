package app.checkin.serial;

import app.checkin.DiagramElementSet;
import app.files.FileBackedInputStream;
import app.files.ModificationsArchive;
import app.project.Project2;
import app.util.Logger;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

public class ProjectUpdateResult implements ProjectUpdateResultView {

	private int projectRevision;
	private int vppRevision;
	private String projectId;
	private String projectName;
	private String projectDisplayName;
	private File originalProjectFile;
	private File[] mmhFiles;
	private File[] vppFiles;
	private File[] difFiles;
	private String errorMessage;
	private int[] versions;
	private boolean upToDate;
	private boolean cancelled;
	private ModificationsArchive[] resources;
	private Collection streams;
	private File tempFile;
	private boolean forceOverwrite;
	private Project2 monitor;
	private DiagramElementSet project;

	private File backupFile;

	private String comment;

	private File latestFileCopy;

	public DiagramElementSet getProject() {
		return this.project;
	}

	public void setProject(DiagramElementSet v) {
		this.project = v;
	}

	public int getProjectRevision() {
		return this.projectRevision;
	}

	public void setProjectRevision(int val) {
		this.projectRevision = val;
	}

	public int getVppRevision() {
		return this.vppRevision;
	}

	public void setVppRevision(int val) {
		this.vppRevision = val;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getProjectId() {
		return this.projectId;
	}

	public void setProjectName(String val) {
		this.projectName = val;
	}

	public String getProjectName() {
		return this.projectName;
	}

	public String getProjectDisplayName() {
		return projectDisplayName;
	}

	public void setProjectDisplayName(String projectDisplayName) {
		this.projectDisplayName = projectDisplayName;
	}

	public void setStaged(File[] sync) {
		this.mmhFiles = sync;
	}

	public File[] getStaged() {
		return this.mmhFiles;
	}

	public void setChildren(File[] children) {
		this.vppFiles = children;
	}

	public File[] getChildren() {
		return this.vppFiles;
	}

	public void setOriginalProjectFile(File f) {
		this.originalProjectFile = f;
	}

	public File getFile() {
		return this.originalProjectFile;
	}

	/** The project file the update produced, which a commit after the update reads. */
	public File getMergedProjectFile() {
		return this.tempFile != null ? this.tempFile : getFile();
	}

	public int getProjectVersion() {
		return getProjectRevision();
	}

	public File getLastVppFile() {
		if (this.vppFiles != null && this.vppFiles.length > 0) {
			return this.vppFiles[this.vppFiles.length - 1];
		}
		return null;
	}

	public void setResources(ModificationsArchive[] v) {
		this.resources = v;
	}

	public void closeResources() {
		try {
			int count = this.resources == null ? 0 : this.resources.length;
			for (int i = 0; i < count; i++) {
				this.resources[i].close();
			}
			if (this.streams != null) {
				Iterator values = this.streams.iterator();
				while (values.hasNext()) {
					Object o = values.next();
					if (o instanceof FileBackedInputStream) {
						((FileBackedInputStream) o).close();
					}
				}
			}
			if (this.monitor != null) {
				this.monitor.release();
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}

	public void onLogEntry(ResultItem item) {
	}

	public boolean isSuccess() {
		return this.getErrorMessage() == null;
	}

	public void setErrorMessage(String val) {
		this.errorMessage = val;
	}

	public String getErrorMessage() {
		return this.errorMessage;
	}

	public File[] getSelected() {
		return this.difFiles;
	}

	public void setDifFiles(File[] val) {
		this.difFiles = val;
	}

	public int[] getRevisions() {
		return this.versions;
	}

	public void setVersions(int[] val) {
		this.versions = val;
	}

	public boolean isUpToDate() {
		return this.upToDate;
	}

	public void setUpToDate(boolean val) {
		this.upToDate = val;
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

	public void setCancelled(boolean val) {
		this.cancelled = val;
	}

	public void setStreams(Collection streams) {
		this.streams = streams;
	}

	public void setTempFile(File tempFile) {
		this.tempFile = tempFile;
	}

	public File getTempFile() {
		return tempFile;
	}

	public void setForceOverwrite(boolean forceOverwrite) {
		this.forceOverwrite = forceOverwrite;
	}

	public boolean isForceOverwrite() {
		return forceOverwrite;
	}

	public Project2 getMonitor() {
		return this.monitor;
	}

	public void setMonitor(Project2 val) {
		this.monitor = val;
	}

	public int getLastVersion() {
		if (this.versions != null && this.versions.length > 0) {
			return this.versions[this.versions.length - 1];
		}
		return 0;
	}

	public File getBackupFile() {
		return backupFile;
	}

	public void setBackupFile(File backupFile) {
		this.backupFile = backupFile;
	}

	// The names below are the ones callers use for the fields above.

	/** The model changes the update found, as the update's merge dialog shows them. */
	public DiagramElementSet getModel() {
		return getProject();
	}

	/** The project file of the revision the update started from (the original version's file). */
	public File getBaseFile() {
		return getFile();
	}

	/** The comment the user gave the update in its dialog. */
	public void setComment(String comment) {
		this.comment = comment;
	}

	/** The model changes the update found, which the commit sends. */
	public DiagramElementSet getChanges() {
		return getProject();
	}

	public DiagramElementSet getModifiedModels() {
		return getProject();
	}

	public void setModifiedModels(DiagramElementSet v) {
		setProject(v);
	}

	public DiagramElementSet getModelDiff() {
		return getProject();
	}

	public void setModelDiff(DiagramElementSet v) {
		setProject(v);
	}

	public File getOriginalProjectFile() {
		return getFile();
	}

	public File[] getVppFiles() {
		return getChildren();
	}

	public File[] getMmhFiles() {
		return getStaged();
	}

	public File getLatestFile() {
		return getLastVppFile();
	}

	/** A copy of the latest revision's file, kept when it is in an older format. */
	public void setLatestFileCopy(File latestFileCopy) {
		this.latestFileCopy = latestFileCopy;
	}

	public int getRevision() {
		return getProjectRevision();
	}

	public void setError(String val) {
		setErrorMessage(val);
	}

	private boolean incompatible;

	/** Set when the local project failed the compatibility check before the update. */
	public void setIncompatible(boolean incompatible) {
		this.incompatible = incompatible;
	}

	public boolean isIncompatible() {
		return incompatible;
	}

	/** The updated file's content is cached for later checksums unless the project is incompatible. */
	public boolean shouldCacheChecksum() {
		return !incompatible;
	}

	/** An up-to-date result still moves the local entry to the revision the provider gives. */
	public boolean needsRevisionUpdate() {
		return isUpToDate();
	}
}
