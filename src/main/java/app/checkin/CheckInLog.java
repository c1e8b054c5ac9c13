package app.checkin;

/**
 * A reference to an element of another project, "project#id" (ReferenceIds): the whole value,
 * the project it names and the id of the element there. It counts as checked in when it names a
 * project, in which the element is then looked up by its id.
 */
public class CheckInLog {

	private final String rawValue;
	private final String projectName;
	private final String targetId;

	public CheckInLog(String rawValue, String projectName, String targetId) {
		this.rawValue = rawValue;
		this.projectName = projectName;
		this.targetId = targetId;
	}

	public String getRawValue() {
		return rawValue;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getTargetId() {
		return targetId;
	}

	/** Whether the reference names an element (an id after the project). */
	public boolean isValid() {
		return targetId != null && targetId.length() > 0;
	}

	public boolean isCheckedIn() {
		return projectName != null && projectName.length() > 0;
	}
}
