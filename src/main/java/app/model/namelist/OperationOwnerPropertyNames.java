/*
 * Builds an operation owner's property names once and caches them in a static array shared by all
 * instances.
 */
package app.model.namelist;

import java.util.ArrayList;

import app.model.helpers.TagBuilder;

public class OperationOwnerPropertyNames extends PropertySet{

	/**
	 * Null until first use; after that, buildPropertyNames skips the build and returns this same
	 * array.
	 */
	private static String[] cachedNames = null;

	@Override
	protected String[] buildPropertyNames() {
		if(OperationOwnerPropertyNames.cachedNames == null){
			TagBuilder builder = TagBuilder.getInstance();
			ArrayList<String> arrayList = new ArrayList<>();
			arrayList.add(builder.buildPropertyTag("instantiable"));
			arrayList.add(builder.buildPropertyTag("abstract"));
			arrayList.add(builder.buildPropertyTag("leaf"));
			arrayList.add(builder.buildPropertyTag("root"));
			// A child collection of Operation elements, labelled Operations, sits between the four
			// flags and the stereotype entries.
			arrayList.add(builder.buildChildCollection(
					new String[] {
							"Operation"
						},
					"Operations"));
			arrayList.add(builder.buildPropertyTag("stereotypes"));
			arrayList.add(builder.buildPropertyTag("taggedValues"));
			String[] result = new String[arrayList.size()];
			arrayList.toArray(result);
			OperationOwnerPropertyNames.cachedNames = result;
		}

		return OperationOwnerPropertyNames.cachedNames;
	}
}
