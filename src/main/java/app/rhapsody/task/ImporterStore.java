/*
 * Keeps model importers in registration order and indexes them by importer name and then by the
 * name they were registered under, so lookup needs both keys; a missing type key or name gives
 * null.
 */
package app.rhapsody.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ImporterStore {
	// Map: importer name -> { registered name -> Importer }
	private Map<String, Map<String, rhapsody.importer.ModelImporter>> importersByType = new HashMap<String, Map<String,rhapsody.importer.ModelImporter>>();
	List<rhapsody.importer.ModelImporter> importerList = new ArrayList<rhapsody.importer.ModelImporter>();
	
	
	public void register(String name, rhapsody.importer.ModelImporter importer) {
		Map<String, rhapsody.importer.ModelImporter> byName = importersByType.get(importer.getName());
		if (byName == null) {
			byName = new HashMap<String, rhapsody.importer.ModelImporter>();
			importersByType.put(importer.getName(), byName);
		}
		byName.put(name, importer);
		importerList.add(importer);
	}
	
	public rhapsody.importer.ModelImporter lookup(String name, String type) {
		final Map<String, rhapsody.importer.ModelImporter> byName = importersByType.get(type);
		if (byName != null) {
			return byName.get(name);
		} else {
			return null;
		}
	}
	
	// if key has no dot, appends the part of parent from its last dot on
	public static String qualifyName(final String key, final String parent){
			// For example, key "pkg" with parent "x.y.Type" gives "pkg.Type"; a key that already
			// has a dot, or a parent without one, comes back unchanged, and a null key throws
			// NullPointerException.
			if(key.lastIndexOf(".") == -1){
				final int idx = parent.lastIndexOf(".");
				if(idx>-1)
					return key + parent.substring(idx);
			}
		
		return key;
	}

}
