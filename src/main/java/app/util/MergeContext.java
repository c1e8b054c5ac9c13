package app.util;

/**
 * A data type model: its id, its name and the data type names it holds.
 */
public class MergeContext {

	private final String id;
	private String name;
	private String[] dataTypes;

	public MergeContext(String id, String name, String[] dataTypes) {
		this.id = id;
		this.name = name;
		this.dataTypes = dataTypes;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String[] getDataTypes() {
		return dataTypes;
	}

	public void setDataTypes(String[] dataTypes) {
		this.dataTypes = dataTypes;
	}

	/** The date as the format writes it, as the search views show their dates. */
	public static String format(java.util.Date date, java.text.DateFormat format) {
		return format.format(date);
	}
}
