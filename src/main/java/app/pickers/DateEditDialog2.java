package app.pickers;

import java.util.Date;

/** The content of a dialog that edits a date and time, as DateEditDialog edits a date. */
public class DateEditDialog2 extends DateEditDialog {

	public DateEditDialog2(Date date, String title) {
		super(date, title, "yyyy-MM-dd HH:mm:ss");
	}
}
