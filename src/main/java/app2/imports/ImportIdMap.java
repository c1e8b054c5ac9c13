package app2.imports;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The diagram types an import takes (its session filter): the types chosen, or every type where
 * none was chosen, as an import made without a choice has it.
 */
public class ImportIdMap {

	private final Set<String> chosen;

	public ImportIdMap(String... types) {
		chosen = new HashSet<String>(Arrays.asList(types));
	}

	public boolean includes(String type) {
		return chosen.isEmpty() || chosen.contains(type);
	}

	public boolean contains(String type) {
		return includes(type);
	}

	public boolean isSelected(String type) {
		return includes(type);
	}
}
