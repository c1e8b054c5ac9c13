package teamwork.ui;

import java.io.File;

import app.db.ProjectUtils2;
import app.net.session.SyncOptions;
import app.project.VersionInfo;
import app.project.VersionReader;

/**
 * Base for items listed in the teamwork views. A syncTime and headRevision of -1 mean not yet
 * known; status and fetched stay null until first set.
 */
public abstract class ProjectItem extends NamedItem {

	private long timestamp;

	private boolean selected;

	private String projectName;

	private String localPath;

	private int flags;

	private String contents;

	private String branch;

	private String label;

	private String description;

	private long syncTime;

	private int syncStatus;

	private int headRevision;

	private Integer status;

	private Boolean fetched;

	private SyncOptions access;

	public ProjectItem() {
		timestamp = 0;
		selected = false;
		localPath = null;
		syncTime = -1;
		syncStatus = 0;
		headRevision = -1;
		status = null;
		fetched = null;
		access = null;
		flags = 0;
	}

	public abstract String getIdentifier();

	public String getIdentifierText() {
		return getIdentifier();
	}

	public abstract boolean matches(ProjectItem other);

	public abstract String getLabel();

	/** Whether the item is a project itself (rather than a folder or a revision of one). */
	public boolean isProject() {
		return false;
	}

	/**
	 * Falls back to the project name when no label has been set.
	 */
	public String getDisplayLabel() {
		return label != null ? label : getProjectName();
	}

	public void setLabel(String aLabel) {
		label = aLabel;
	}

	public String getProjectName() {
		return projectName;
	}

	protected void setProjectName(String name) {
		projectName = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean aSelected) {
		if (aSelected != selected) {
			selected = aSelected;
		}
	}

	public String getLocalPath() {
		return localPath;
	}

	/** The path of the local project file, under the names its callers use. */
	public String getPath() {
		return getLocalPath();
	}

	public String getProjectPath() {
		return getLocalPath();
	}

	public void setLocalPath(String aLocalPath) {
		localPath = aLocalPath;
	}

	// The local project file's name without its extension, or null when there is no local path.
	public String getBaseName() {
		if (localPath == null) return null;
		String name = new java.io.File(localPath).getName();
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long aTimestamp) {
		timestamp = aTimestamp;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int aFlags) {
		flags = aFlags;
	}

	public abstract ItemType getItemType();

	/**
	 * Loads the description file only once, and only for a selected item; an unselected item
	 * returns whatever was set before, possibly null.
	 */
	public String readContents() {
		File fh;
		if (contents == null && isSelected() && getLocalPath() != null) {
			// getLocalPath is non-null here, otherwise the File constructor throws.
			fh = new File(getLocalPath());
			if (fh.exists()) {
				contents = ProjectUtils2.readProjectDescription(fh);
			}
		}
		return contents;
	}

	public void setContents(String aText) {
		contents = aText;
	}

	public final String getFullText() {
		return buildText(false);
	}

	public abstract String buildText(boolean aDetailed);

	public String getDetailedText() {
		return buildText(true);
	}

	@Override
	public String toString() {
		return getFullText();
	}

	public int getRevision() {
		return -1;
	}

	/**
	 * How the item was copied from the trunk: 0 a branch, 1 a tag, -1 neither. It is the branch
	 * type that getRevision gives.
	 */
	public int getCopyType() {
		return getRevision();
	}

	public String getCategory() {
		return null;
	}

	public String getLoadedDescription() {
		return loadDescription(true);
	}

	/**
	 * With aLazy false, or with no local path, only the stored description is returned and nothing
	 * is read.
	 */
	public String loadDescription(boolean aLazy) {
		if (description == null && aLazy && localPath != null) {
			File fh = new File(localPath);
			if (fh.exists()) {
				VersionInfo vi = VersionReader.read(fh);
				// A null read leaves description null, so the next call tries the file again.
				if (vi != null) {
					description = vi.getDescription();
				}
			}
		}
		return description;
	}

	public void setDescription(String desc) {
		description = desc;
	}

	public String getBranch() {
		return branch;
	}

	public String getBranchName() {
		return getBranch();
	}

	public String getDisplayName() {
		return getDisplayLabel();
	}

	/** The project's name on the server, which the label may rename locally. */
	public String getRemoteName() {
		return getProjectName();
	}

	/** The connection the item is listed under: its item type. */
	public ItemType getConnection() {
		return getItemType();
	}

	public void setBranch(String b) {
		branch = b;
	}

	public String getOwner() {
		return null;
	}

	/**
	 * Status and time are set together so computeStatusFlags can reuse the status while the file's
	 * modification time is unchanged.
	 */
	public void setSyncState(int aStatus, long aTime) {
		syncStatus = aStatus;
		syncTime = aTime;
	}

	public long getSyncTime() {
		return syncTime;
	}

	public int getSyncStatus() {
		return syncStatus;
	}

	public void setHeadRevision(int aRevision) {
		headRevision = aRevision;
	}

	public int getHeadRevision() {
		return headRevision;
	}

	public void setStatus(int aStatus) {
		this.status = aStatus;
	}

	public void clearStatus() {
		this.status = null;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setFetched(boolean b) {
		this.fetched = b;
	}

	public Boolean getFetched() {
		return this.fetched;
	}

	/** The item's own name: for a project revision, its file name. */
	public String getName17() {
		return getName();
	}

	public String getPlainName() {
		return getProjectName();
	}

	public SyncOptions getAccess() {
		return access;
	}

	public void setAccess(SyncOptions access) {
		this.access = access;
	}
}
