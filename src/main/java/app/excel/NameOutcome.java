/*
 * Immutable holder pairing a name with a flag that marks it as generated.
 */
package app.excel;

public class NameOutcome {
	public final String name;
	public final boolean generated;

	public NameOutcome(String name, boolean generated) {
		this.name = name;
		this.generated = generated;
	}
}
