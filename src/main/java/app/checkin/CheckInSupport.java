package app.checkin;

import app.ids.ReferenceIds;
import app.model.ExternalReference;
import v.export.StrictExportStyle;

/**
 * Reads the references of elements to elements of other (checked-in) projects, "project#id".
 */
public class CheckInSupport {

	private CheckInSupport() {
	}

	public static boolean isCheckInPath(String path) {
		return ReferenceIds.isGlobal(path);
	}

	public static CheckInLog findCheckInLog(String path) {
		return ReferenceIds.parse(path);
	}

	/** The name of the project the path leads into; "" for a local path. */
	public static String getCheckInName(String path) {
		CheckInLog log = ReferenceIds.parse(path);
		return log == null ? "" : log.getProjectName();
	}

	/** The reference as the report shows it where what it leads to is not at hand: its name and kind. */
	public static StrictExportStyle toStrictExportStyle(final ExternalReference reference) {
		return new StrictExportStyle() {
			public String getKey() {
				return reference.getPath();
			}

			public String getName() {
				String name = reference.getName();
				return name == null || name.length() == 0 ? reference.getPath() : name;
			}

			public String getType() {
				return reference.getModelType();
			}
		};
	}
}
