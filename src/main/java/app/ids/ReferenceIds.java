package app.ids;

import app.checkin.CheckInLog;

/**
 * Ids of references: a local id names an element of the same project; a global id,
 * "project#id", an element of another project.
 */
public class ReferenceIds {

	public static final char SEPARATOR = '#';

	private ReferenceIds() {
	}

	public static boolean isGlobal(String id) {
		return id != null && id.indexOf(SEPARATOR) >= 0;
	}

	/** The parts of a global id; null for a local one. */
	public static CheckInLog parse(String id) {
		if (!isGlobal(id)) {
			return null;
		}
		int at = id.indexOf(SEPARATOR);
		return new CheckInLog(id, id.substring(0, at), id.substring(at + 1));
	}
}
