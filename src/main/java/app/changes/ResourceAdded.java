package app.changes;

import app.change.ModelElementRef;

/**
 * A numbering resource (the id format of one model type) that one side created: its model type,
 * prefix, suffix, number of digits, format and the last number given out.
 */
public class ResourceAdded extends ModelElementRef {

	private final String modelType;
	private final String prefix;
	private final String suffix;
	private final int digits;
	private final String format;
	private final long lastNumericValue;

	public ResourceAdded(String id, String modelType, String prefix, String suffix, int digits, String format,
			long lastNumericValue) {
		super(id);
		setType(modelType);
		this.modelType = modelType;
		this.prefix = prefix;
		this.suffix = suffix;
		this.digits = digits;
		this.format = format;
		this.lastNumericValue = lastNumericValue;
	}

	public String getModelType() {
		return modelType;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public int getDigits() {
		return digits;
	}

	public String getFormat() {
		return format;
	}

	public long getLastNumericValue() {
		return lastNumericValue;
	}

	@Override
	public char[] getStatusCodes() {
		return new char[] {'a'};
	}
}
