package app.notification;

/**
 * One requirement as the requirements table lists it: its name, its ID and its kind.
 */
class RequirementRow {
	final String name;
	final String id;
	final String kind;

	RequirementRow(String name, String id, String kind) {
		this.name = name;
		this.id = id;
		this.kind = kind;
	}
}
