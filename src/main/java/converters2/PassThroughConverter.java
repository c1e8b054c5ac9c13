/*
 * Stores the incoming string on the tagged value unchanged and reports kind 0.
 */
package converters2;

import app.model.TaggedValue;

public class PassThroughConverter implements Converter {
	public int getKind() {
		return 0;
	}

	public void convert(TaggedValue tvl, String value) {
		tvl.setValue(value);
	}
}
