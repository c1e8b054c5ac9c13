package app.dialog5;

/**
 * The types of days: working day / non working day / holiday
 */
public enum DayKind {
	/** normal working date */
	WorkingDay(false),
	/** use to represent the week end like saturday and sunday */
	NonWorkingDay(true),
	/**
	 * use to represent the holiday 
	 */
	Holiday(true);
	
	private final boolean nonWorking;
	
	/**
	 * Holiday and NonWorkingDay both report non-working, so checks should use isNonWorking rather
	 * than compare to NonWorkingDay.
	 */
	private DayKind(boolean nonWorking) {
		this.nonWorking = nonWorking;
	}
	
	public boolean isNonWorking() {
		return nonWorking;
	}
	
}
