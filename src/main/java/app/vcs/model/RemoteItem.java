package app.vcs.model;

import java.io.File;

import app.project.VersionInfo;
import app.project.VersionReader;

/**
 * Remote item whose version label is read from the local copy and cached.
 */
public abstract class RemoteItem extends AbstractItem {

	private String displayName, fileName, cachedLabel;
	private String comment, alias, localPath = null;
	private long timestamp = 0;
	private int revision = 0;
	private boolean dirty = false;
	
	public abstract String getKind();
	
	public abstract boolean sameAs(RemoteItem r);
	
	public abstract String getUrl();

	/** Where the item stands on the server: its URL. */
	public String getRemotePath() {
		return getUrl();
	}
	
	/**
	 * Falls back to the display name when no alias is set, so it may still return null.
	 */
	public String getAlias() {
		if (alias != null)
			return alias;
		return getDisplayName();
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	/** The name the item was listed under, before any alias. */
	public String getDefaultName() {
		return getDisplayName();
	}

	public String getDisplayName() {
		return displayName;
	}

	protected void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/** The name of the remote file, its extension included. */
	public String getFileName() {
		return fileName;
	}

	/** The project file's name without its extension; null when the item has no file name. */
	public String getProjectName() {
		String name = getFileName();
		if (name == null)
			return null;
		int dot = name.lastIndexOf('.');
		return dot == -1 ? name : name.substring(0, dot);
	}

	protected void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/** The local project file: the same as getLocalPath. */
	public String getPath() {
		return getLocalPath();
	}

	public void setPath(String path) {
		setLocalPath(path);
	}

	/** Whether the project is checked out here, which the dirty flag records. */
	public boolean isCheckedOut() {
		return isDirty();
	}

	public void setCheckedOut(boolean checkedOut) {
		setDirty(checkedOut);
	}

	/** Lists the project under the name: its alias. */
	public void setName(String name) {
		setAlias(name);
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
	
	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getRevisionNumber() {
		return revision;
	}

	public void setRevisionNumber(int revision) {
		this.revision = revision;
	}
	
	public abstract NameMatcher getParent();

	/** The repository that holds the item: its parent. */
	public NameMatcher getOwner() {
		return getParent();
	}
	
	public String getComment() {
		return comment;
	}
	
	/** The project description a revision's version info takes: the item's comment. */
	public String getLabel4() {
		return getComment();
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public abstract String getName();
	
	@Override
	public String toString() {
		return getName();
	}

	/**
	 * Returns -1 unless a subclass overrides it.
	 */
	public int getDepth() {
		return -1;
	}

	public String getSubtitle() {
		
		return null;
	}
	
	/** The branch the item is on; null for a kind of item that has none. */
	public String getBranchName() {
		return null;
	}

	public String getVersionLabel() {
		return readLabel(true);
	}
	
	/**
	 * Reads the label from the local file only once and only while showVersion is true and the
	 * path exists; a null result is retried on the next call.
	 */
	public String readLabel(boolean showVersion) {
		if (cachedLabel == null && showVersion && localPath != null) {
			File file = new File(localPath);
			if (file.exists()) {
				VersionInfo version = VersionReader.read(file);
				
				if (version != null)
					cachedLabel = version.getLabel();
			}
		}
		return cachedLabel;
	}
	
	/**
	 * Setting null forces the next readLabel to read the file again.
	 */
	public void setLabelCache(String label) {
		cachedLabel = label;
	}

	/** The project id that the local copy's version info holds, or null without a local copy. */
	public String getRepositoryId() {
		if (localPath != null) {
			File file = new File(localPath);
			if (file.exists()) {
				VersionInfo version = VersionReader.read(file);
				if (version != null)
					return version.getProjectId();
			}
		}
		return null;
	}
}
