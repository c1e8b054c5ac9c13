/*
 * Reformats an HHmmss time string as HH:mm:ss and stores it on the tagged value; if parsing fails,
 * the exception is logged and the original string is stored.
 */
package converters2;

import java.text.SimpleDateFormat;

import app.util.Logger;
import app.model.TaggedValue;

public class TimeConverter implements Converter {
	public int getKind() {
		return 0;
	}

	public void convert(TaggedValue tvl, String value) {
		try {
			value = new SimpleDateFormat("HH:mm:ss").format(new SimpleDateFormat("HHmmss").parse(value));
		} catch (Exception e) {
			Logger.logException(e);
		}
		tvl.setValue(value);
	}
}
