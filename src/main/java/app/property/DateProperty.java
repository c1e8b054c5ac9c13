/*
 * Read-only string property that turns a stored millisecond count into text, using the date and
 * time formats from OptionsRegistry's general options; the display value is the same formatted
 * text that getValue returns.
 */
package app.property;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.Logger;
import app.settings2.OptionsRegistry;
import app.diagram2.PropertySource;

/** Read-only property that shows a millisecond timestamp as a formatted date.
*
*/
public class DateProperty extends StringProperty {

	public DateProperty(PropertySource model, ParentProperty category, String name, String description, String value) {
		super(model, category, name, description, value);
	}

	@Override
	public String getDisplayValue() {
		return (String) getValue();
	}

	@Override
	public Object getValue() {
		final Object value = super.getValue();
		try {
			// Only non-empty strings are parsed; for example, a date format yyyy-MM-dd and a time
			// format HH:mm join into the pattern yyyy-MM-dd HH:mm.
			if ((value instanceof String) && (!"".equals(value))) {
				Date date = new Date(Long.parseLong((String) value));

				String dateFormat = OptionsRegistry.getInstance().getGeneralOptions().getDateFormat();
				String timeFormat = OptionsRegistry.getInstance().getGeneralOptions().getTimeFormat();

				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat + " " + timeFormat);
				return simpleDateFormat.format(date);
			}
		} catch (Exception exception) {
			// A non-numeric string or a bad pattern is logged, and the raw stored value is
			// returned instead.
			Logger.error(exception);
		}
		// A null stored value becomes the empty string.
		return value != null ? value : "";
	}

	@Override
	public boolean canEdit() {
		return false;
	}
}
