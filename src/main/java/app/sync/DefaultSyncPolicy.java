package app.sync;

import java.util.LinkedHashMap;
import java.util.Map;

import app.model.ModelElement3;

/**
 * The names that a synchronization between classes and tables gives the elements it makes or
 * renames, kept until it applies them, so that the names it still has to make are unique among
 * those already given.
 */
public class DefaultSyncPolicy {

	private final Map<ModelElement3, String> names = new LinkedHashMap<ModelElement3, String>();

	/** The name given to the element in this synchronization, or null. */
	public String getMappedName(ModelElement3 element) {
		return names.get(element);
	}

	public void setMappedName(ModelElement3 element, String name) {
		names.put(element, name);
	}

	/** The names given so far, in the order they were given. */
	public ModelMappingEntry[] getMappings() {
		ModelMappingEntry[] mappings = new ModelMappingEntry[names.size()];
		int i = 0;
		for (Map.Entry<ModelElement3, String> entry : names.entrySet()) {
			mappings[i++] = new ModelMappingEntry(entry.getKey(), entry.getValue());
		}
		return mappings;
	}
}
