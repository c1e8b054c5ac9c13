/*
 * Stores the incoming string on the tagged value unchanged, but reports kind 4.
 */
package converters2;

import app.model.TaggedValue;

public class PlainConverter implements Converter {
	public int getKind() {
		return 4;
	}

	public void convert(TaggedValue tvl, String value) {
		tvl.setValue(value);
	}
}
