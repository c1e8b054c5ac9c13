package teamwork.changes;

import app.checkin.PropertyItem;

/**
 * A property of the project added in the local project.
 */
public class AddedProperty extends PropertyItem {

	public AddedProperty(String name, String displayName, String fullName, String altDisplayName, String altFullName) {
		super(name, displayName, fullName, altDisplayName, altFullName);
	}
}
