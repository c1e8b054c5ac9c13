package app.sync;

import java.util.LinkedHashMap;
import java.util.Map;

import app.elements.LifelineRenderer;
import app.model.ModelElement3;

/**
 * The names that a synchronization between classes and tables gives the elements it makes or
 * renames, kept until it applies them, so that the names it still has to make are unique among
 * those already given.
 */
public class DefaultSyncPolicy {

	private final Map<ModelElement3, String> names = new LinkedHashMap<ModelElement3, String>();
	private final Map<ModelElement3, LifelineRenderer> idEntries = new LinkedHashMap<ModelElement3, LifelineRenderer>();

	/** The name given to the element in this synchronization, or null. */
	public String getMappedName(ModelElement3 element) {
		return names.get(element);
	}

	public void setMappedName(ModelElement3 element, String name) {
		names.put(element, name);
	}

	/** The name given to a class's table, a table's class, a column's attribute or an attribute's column. */
	public String getCustomName(ModelElement3 element) {
		return getMappedName(element);
	}

	public String getTableName(ModelElement3 element) {
		return getMappedName(element);
	}

	public String getClassName(ModelElement3 element) {
		return getMappedName(element);
	}

	public String getAttributeName(ModelElement3 element) {
		return getMappedName(element);
	}

	/** Gives the element the name entry, or takes its entry away when the name is null. */
	public void setNameEntryFor(ModelElement3 element, String name) {
		if (name == null) {
			names.remove(element);
		} else {
			setMappedName(element, name);
		}
	}

	/** The id attribute given to the class in this synchronization, or null. */
	public LifelineRenderer findRenderer(ModelElement3 classElement) {
		return idEntries.get(classElement);
	}

	/** Gives the class an id attribute of this name and name entry, or none when the name is null. */
	public void setNameEntry(ModelElement3 classElement, String idName, String entry) {
		if (idName == null) {
			idEntries.remove(classElement);
		} else {
			idEntries.put(classElement, new LifelineRenderer(idName, entry));
		}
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
