/*
 * Builds a one-entry array once and caches it; the single entry is a child collection of
 * TaggedValue elements labelled Details.
 */
package app.model.namelist;

import java.util.ArrayList;

import app.model.helpers.TagBuilder;

public class TaggedValueDetailsPropertyNames extends PropertySet{

	/**
	 * Null before the first call; afterwards, every instance returns this same array without
	 * rebuilding it.
	 */
	private static String[] cachedNames = null;

	@Override
	protected String[] buildPropertyNames() {
		if(TaggedValueDetailsPropertyNames.cachedNames == null){
			TagBuilder builder = TagBuilder.getInstance();
			ArrayList<String> arrayList = new ArrayList<>();
			arrayList.add(builder.buildChildCollection(
					new String[] {
							"TaggedValue"
						},
					"Details"));

			String[] result = new String[arrayList.size()];
			arrayList.toArray(result);
			TaggedValueDetailsPropertyNames.cachedNames = result;
		}

		return TaggedValueDetailsPropertyNames.cachedNames;
	}
}
