package converters2;

import app.model.TaggedValue;

public interface Converter {
	/**
	 * Returns kind of converter.
	 */
	int getKind();
	/**
	 * Implementations write the converted text into the tagged value rather than returning it.
	 */
	void convert(TaggedValue tvl, String value);
}
