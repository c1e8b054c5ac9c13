/*
 * A plain data holder: each field has a getter and a setter that store and return the value as
 * given, with no checks. Setters keep the arrays and File objects they receive by reference, so a
 * caller that later changes an array also changes what the entry holds.
 */
package app.checkin.serial;

import java.io.File;

import app.net.session.MergedRevisionSerializer;

/**
 * Export options holding a single id, a list of ids and a serializer reference. All three are
 * unset until assigned. As the result of a project merge it also carries what the merge result
 * serializer writes and reads: the outcome (all merged, cancelled, an error), the project, the
 * revisions merged and merged to, and the files that took part.
 */
public class TreeEntry extends ExportOptions {

	private int id;
	private MergedRevisionSerializer ref;
	private int[] ids;
	/**
	 * Null unless an error was set; allMerged and cancel both start as false.
	 */
	private String errorMessage;
	private boolean allMerged;
	private boolean cancel;
	private String projectId;
	private String projectName;
	/**
	 * The int fields start at 0, so an unset revision reads the same as revision 0.
	 */
	private int originalVersion;
	private int[] projectRevisions;
	private int[] vppRevisions;
	private int mergeToProjectRevision;
	private int mergeToVppRevision;
	/**
	 * The file fields and file arrays stay null until the merge result is filled in.
	 */
	private File originalVersionFile;
	private File mergeToVppFile;
	private File[] mmhFiles;
	private File[] vppFiles;
	private File[] difFiles;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public MergedRevisionSerializer getRef() {
		return ref;
	}
	public void setRef(MergedRevisionSerializer ref) {
		this.ref = ref;
	}
	
	public int[] getIds() {
		return ids;
	}
	public void setIds(int[] ids) {
		this.ids = ids;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public boolean isAllMerged() {
		return allMerged;
	}
	public void setAllMerged(boolean allMerged) {
		this.allMerged = allMerged;
	}

	public boolean isCancel() {
		return cancel;
	}
	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}

	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public int getOriginalVersion() {
		return originalVersion;
	}
	public void setOriginalVersion(int originalVersion) {
		this.originalVersion = originalVersion;
	}

	public int[] getProjectRevisions() {
		return projectRevisions;
	}
	public void setProjectRevisions(int[] projectRevisions) {
		this.projectRevisions = projectRevisions;
	}

	public int[] getVppRevisions() {
		return vppRevisions;
	}
	public void setVppRevisions(int[] vppRevisions) {
		this.vppRevisions = vppRevisions;
	}

	public int getMergeToProjectRevision() {
		return mergeToProjectRevision;
	}
	public void setMergeToProjectRevision(int mergeToProjectRevision) {
		this.mergeToProjectRevision = mergeToProjectRevision;
	}

	public int getMergeToVppRevision() {
		return mergeToVppRevision;
	}
	public void setMergeToVppRevision(int mergeToVppRevision) {
		this.mergeToVppRevision = mergeToVppRevision;
	}

	public File getOriginalVersionFile() {
		return originalVersionFile;
	}
	public void setOriginalVersionFile(File originalVersionFile) {
		this.originalVersionFile = originalVersionFile;
	}

	public File getMergeToVppFile() {
		return mergeToVppFile;
	}
	public void setMergeToVppFile(File mergeToVppFile) {
		this.mergeToVppFile = mergeToVppFile;
	}

	public File[] getMmhFiles() {
		return mmhFiles;
	}
	public void setMmhFiles(File[] mmhFiles) {
		this.mmhFiles = mmhFiles;
	}

	public File[] getVppFiles() {
		return vppFiles;
	}
	public void setVppFiles(File[] vppFiles) {
		this.vppFiles = vppFiles;
	}

	public File[] getDifFiles() {
		return difFiles;
	}
	public void setDifFiles(File[] difFiles) {
		this.difFiles = difFiles;
	}
}
