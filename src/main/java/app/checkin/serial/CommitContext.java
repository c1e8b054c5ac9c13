package app.checkin.serial;

import app.checkin.DiagramElementSet;
import app.filetree2.RevertSettings;
import app2.models.ModelResources;
import app.util.Logger;

import java.io.File;

/**
 * State carried through a commit: the update result, local model, message, status flags, author,
 * revision, file, branch, revert settings and resources.
 */
public class CommitContext {
	private ProjectUpdateResult session;
	private DiagramElementSet model;
	private String message;
	/**
	 * Committed, merged and pending are independent flags, and all are false by default.
	 */
	private boolean committed;
	private boolean merged;
	private boolean pending;
	private String author;
	/**
	 * Stays 0 until it is set.
	 */
	private int revisionNumber;
	private File file;
	private String branch;
	private RevertSettings project;
	private ModelResources resources;
	/** A commit the user forces although nothing changed. */
	private boolean forceCommit;
	/** Whether the project was open in the editor (and closed) before the commit. */
	private boolean projectOpened;
	/** Whether the commit writes a checkpoint (gc file) that the diff is rewritten against. */
	private boolean forceGC;

	public ProjectUpdateResult getSession() {
		return session;
	}

	public void setSession(ProjectUpdateResult session) {
		this.session = session;
	}

	/**
	 * Every assignment is logged at info level, including null.
	 */
	public void setModel(DiagramElementSet model) {
		Logger.info("commit info set local modified model " + model);
		this.model = model;
	}

	public DiagramElementSet getModel() {
		return model;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public boolean isCommitted() {
		return committed;
	}

	public void setCommitted(boolean committed) {
		this.committed = committed;
	}

	public void setMerged(boolean status) {
		this.merged = status;
	}

	public boolean isMerged() {
		return this.merged;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String user) {
		this.author = user;
	}

	public int getRevisionNumber() {
		return revisionNumber;
	}

	public void setRevisionNumber(int revisionNumber) {
		this.revisionNumber = revisionNumber;
	}

	public boolean isPending() {
		return pending;
	}

	public void setPending(boolean pending) {
		this.pending = pending;
	}

	public void setFile(File f) {
		this.file = f;
	}

	public File getFile() {
		return file;
	}

	public void setBranch(String b) {
		this.branch = b;
	}

	public String getBranch() {
		return branch;
	}

	public void setProject(RevertSettings p) {
		this.project = p;
	}

	public RevertSettings getProject() {
		return project;
	}

	public void setResources(ModelResources res) {
		this.resources = res;
	}

	public ModelResources getResources() {
		return this.resources;
	}

	// The names below are the ones callers use for the fields above.

	public void setCommitDetails(ProjectUpdateResult session) {
		setSession(session);
	}

	public ProjectUpdateResult getUpdateProjectResult() {
		return getSession();
	}

	public ProjectUpdateResult getUpdateResult() {
		return getSession();
	}

	/** The newest server revision's project file that the commit is merged with. */
	public void setLatestRevisionFile(File file) {
		setFile(file);
	}

	/** Takes the model to commit from the update result where none is set yet. */
	public void loadModel() {
		if (getModel() == null && getSession() != null) {
			setModel(getSession().getProject());
		}
	}

	public void setChanges(DiagramElementSet model) {
		setModel(model);
	}

	public void setModifiedModels(DiagramElementSet model) {
		setModel(model);
	}

	public DiagramElementSet getModifiedModels() {
		return getModel();
	}

	public void setComment(String message) {
		setMessage(message);
	}

	public String getComment() {
		return getMessage();
	}

	public String getSummary() {
		return getMessage();
	}

	public int getProjectVersion() {
		return getRevisionNumber();
	}

	public File getMergedProjectFile() {
		return getFile();
	}

	public RevertSettings getRevertSettings() {
		return getProject();
	}

	public void setForceCommit(boolean forceCommit) {
		this.forceCommit = forceCommit;
	}

	public void setProjectOpened(boolean projectOpened) {
		this.projectOpened = projectOpened;
	}

	/** The local change set to commit: the context's model resources. */
	public void setChangeSet(ModelResources changeSet) {
		setResources(changeSet);
	}

	public void setForceGC(boolean forceGC) {
		this.forceGC = forceGC;
	}

	public boolean isUseCheckpoint() {
		return forceGC;
	}

	/** The commit runs in the client: a context is never in web-server mode. */
	public boolean isWebServer() {
		return false;
	}

	/** The title the committed project carries: the name the update result shows it by. */
	public String getProjectTitle() {
		return session == null ? null : session.getProjectDisplayName();
	}
}
