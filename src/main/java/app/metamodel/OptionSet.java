package app.metamodel;

/** The choices a value may take, in their order. */
public class OptionSet {

	private final String[] values;

	public OptionSet(String[] values) {
		this.values = values.clone();
	}

	public String[] getValues() {
		return values.clone();
	}
}
