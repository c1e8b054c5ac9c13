package app.rulefamily;

/** A rule (a row) of a rule family's decision table: its name, an entry a condition, its conclusion and description. */
public class RuleDefinition {

	private String name;
	private EntryValue[] entries;
	private String conclusion;
	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public EntryValue[] getEntries() {
		return entries;
	}

	public void setEntries(EntryValue[] entries) {
		this.entries = entries;
	}

	public String getConclusion() {
		return conclusion;
	}

	public void setConclusion(String conclusion) {
		this.conclusion = conclusion;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
