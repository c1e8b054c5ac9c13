/*
 * Returns an empty name array, built once on the first call and stored in a static field; after
 * that, buildPropertyNames returns the cached zero-length array to every instance.
 */
package app.model.namelist;

import java.util.ArrayList;

import app.model.helpers.TagBuilder;

public class EmptyStereotypePropertyNames extends PropertySet{

	private static String[] cachedNames = null;

	@Override
	protected String[] buildPropertyNames() {
		if(EmptyStereotypePropertyNames.cachedNames == null){
			TagBuilder.getInstance();
			ArrayList<String> arrayList = new ArrayList<>();
			String[] result = new String[arrayList.size()];
			arrayList.toArray(result);
			EmptyStereotypePropertyNames.cachedNames = result;
		}

		return EmptyStereotypePropertyNames.cachedNames;
	}
}
