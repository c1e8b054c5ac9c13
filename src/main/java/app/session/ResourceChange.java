package app.session;

/**
 * A user ID format row of a project store (USER_ID_FORMAT): the id numbering of one model type,
 * its prefix, suffix, number of digits, format and the last number given out. In a diff file its
 * state is the change the diff records for it ('c' created, 'u' updated, 'd' deleted).
 */
public class ResourceChange extends SessionRow {

	public void setId(String id) {
		set("ID", id);
	}

	public String getModelType() {
		return getString("MODEL_TYPE");
	}

	public String getPrefix() {
		return getString("PREFIX");
	}

	public String getSuffix() {
		return getString("SUFFIX");
	}

	public String getFormat() {
		return getString("FORMAT");
	}

	public int getDigits() {
		return (int) number("DIGITS");
	}

	public long getLastNumericValue() {
		return number("LAST_NUMERIC_VALUE");
	}

	/** The row's path: the model type whose ids it numbers, under the name the history code reads. */
	public String getPath() {
		String path = getString("PATH");
		return path != null ? path : getModelType();
	}

	public char getState() {
		return getDiffType();
	}

	public void setState(char state) {
		set("DIFF_TYPE", String.valueOf(state));
	}

	private long number(String column) {
		Object value = get(column);
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		return value == null || value.toString().isEmpty() ? 0 : Long.parseLong(value.toString().trim());
	}
}
