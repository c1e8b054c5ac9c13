package app.dialog5;

/**
 * Immutable. Information for one day: type/name.
 */
public class DayInfo {
	/** type of day */
	public final DayKind type;
	/** optional label */
	public final String label;

	/**
	 * Construct an object.
	 */
	public DayInfo(final DayKind type, final String label) {
		this.type = type;
		this.label = label;
	}

	/**
	 * Shared instances carry no label; use the constructor when a label is needed.
	 */
	public static final DayInfo WORKING_DAY = new DayInfo(DayKind.WorkingDay, null);
	public static final DayInfo NON_WORKING_DAY = new DayInfo(DayKind.NonWorkingDay, null);

}
