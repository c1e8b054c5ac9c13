package app.dialog5;

import java.util.Calendar;

/**
 * An interface to query the working calendar to decide whether a date is working day or nonworking day.
 */
public interface WorkCalendar {

	/**
	 * update the date ranges from which the work calendar should prepare date information for.
	 * 
	 * @param fromDate update from which date
	 * @param toDate update to which date
	 */
	void updateRange(Calendar fromDate, Calendar toDate);

	/**
	 * get a DayInfo object for a calendar.
	 * 
	 * @param cal get the DayInfo of which date
	 */
	DayInfo getDay(Calendar cal);

	/**
	 * test if this calendar is available
	 */
	boolean isEnabled();

}
