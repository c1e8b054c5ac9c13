package app.format;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes and reads the dates and times that tagged values store (a date as yyyy-MM-dd, a date and
 * time as yyyy-MM-dd HH:mm:ss), and shows them in the user's locale.
 */
public class DateTimeFormatter {

	private static final String DATE = "yyyy-MM-dd";
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	private DateTimeFormatter() {
	}

	/** The stored text of the date; null for no date. */
	public static String formatDate(Date date) {
		return date == null ? null : new SimpleDateFormat(DATE).format(date);
	}

	public static String formatDateTime(Date date) {
		return date == null ? null : new SimpleDateFormat(DATE_TIME).format(date);
	}

	/** The date of a stored text; null where the text is empty or no date. */
	public static Date parseDate(String text) {
		return parse(text, DATE);
	}

	public static Date parseDateTime(String text) {
		Date date = parse(text, DATE_TIME);
		return date != null ? date : parseDate(text);
	}

	public static String displayDate(Date date) {
		return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
	}

	public static String displayDateTime(Date date) {
		return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
	}

	private static Date parse(String text, String pattern) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		try {
			return format.parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}
}
