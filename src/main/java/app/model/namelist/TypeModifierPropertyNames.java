/*
 * Caches a two-entry array of the type and typeModifier tags the first time buildPropertyNames
 * runs.
 */
package app.model.namelist;

import java.util.ArrayList;

import app.model.helpers.TagBuilder;

public class TypeModifierPropertyNames extends PropertySet{

	/**
	 * Shared across instances; once it is set, it is never rebuilt, so later calls return the same
	 * array.
	 */
	private static String[] cachedNames = null;

	@Override
	protected String[] buildPropertyNames() {
		if(TypeModifierPropertyNames.cachedNames == null){
			TagBuilder builder = TagBuilder.getInstance();
			ArrayList<String> arrayList = new ArrayList<>();
			arrayList.add(builder.buildPropertyTag("type"));
			arrayList.add(builder.buildPropertyTag("typeModifier"));
			String[] result = new String[arrayList.size()];
			arrayList.toArray(result);
			TypeModifierPropertyNames.cachedNames = result;
		}

		return TypeModifierPropertyNames.cachedNames;
	}
}
