/*
 * Holds a project's name, path, status and description. toString and getRawPath both return the
 * path, and the protected path field lets subclasses change it without setPath. Status stays 0 and
 * description null until set.
 */
package teamwork.ui;

public class ProjectRecord {
	private String name;

	protected String path;

	private int status;

	private String description;

	public ProjectRecord(String aName, String aPath) {
		super();
		assignName(aName);
		assignPath(aPath);
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	private void assignName(String aName) {
		name = aName;
	}

	private void assignPath(String aPath) {
		path = aPath;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int aStatus) {
		status = aStatus;
	}

	public void setDescription(String desc) {
		description = desc;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		return path;
	}

	public String getRawPath() {
		return path;
	}

	public void setName(String n) {
		name = n;
	}

	public void setPath(String p) {
		path = p;
	}
}
