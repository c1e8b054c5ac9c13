/*
 * Builds a two-entry array of the types and defaultValue tags once and keeps it in a static field.
 */
package app.model.namelist;

import java.util.ArrayList;

import app.model.helpers.TagBuilder;

public class TypedPropertyNames extends PropertySet{

	/**
	 * Null marks the list as not yet built; the first call fills it, and later calls reuse it.
	 */
	private static String[] cachedNames = null;

	@Override
	protected String[] buildPropertyNames() {
		if(TypedPropertyNames.cachedNames == null){
			TagBuilder builder = TagBuilder.getInstance();
			ArrayList<String> arrayList = new ArrayList<>();
			arrayList.add(builder.buildPropertyTag("types"));
			arrayList.add(builder.buildPropertyTag("defaultValue"));

			String[] result = new String[arrayList.size()];
			arrayList.toArray(result);
			TypedPropertyNames.cachedNames = result;
		}

		return TypedPropertyNames.cachedNames;
	}
}
