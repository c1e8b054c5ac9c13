package teamwork.changes;

import app.checkin.PropertyItem;

/**
 * A property of the project removed in the local project.
 */
public class RemovedProperty extends PropertyItem {

	public RemovedProperty(String name, String displayName, String fullName, String altDisplayName, String altFullName) {
		super(name, displayName, fullName, altDisplayName, altFullName);
	}
}
