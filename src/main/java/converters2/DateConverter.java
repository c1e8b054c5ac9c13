/*
 * Reformats a yyyyMMdd date string into the MMM d, yyyy form and stores it on the tagged value; if
 * parsing fails, the exception is logged and the original string is stored.
 */
package converters2;

import java.text.SimpleDateFormat;

import app.util.Logger;
import app.model.TaggedValue;

public class DateConverter implements Converter {
	public int getKind() {
		return 0;
	}

	public void convert(TaggedValue tvl, String value) {
		try {
			value = new SimpleDateFormat("MMM d, yyyy").format(new SimpleDateFormat("yyyyMMdd").parse(value));
		} catch (Exception e) {
			Logger.logException(e);
		}
		tvl.setValue(value);
	}
}
