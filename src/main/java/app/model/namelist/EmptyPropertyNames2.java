/*
 * Returns a zero-length name array, created on the first call and cached in a static field, so
 * that every later call and every instance gets that same array.
 */
package app.model.namelist;

import java.util.ArrayList;

import app.model.helpers.TagBuilder;

public class EmptyPropertyNames2 extends PropertySet{

	private static String[] cachedNames = null;

	@Override
	protected String[] buildPropertyNames() {
		if(EmptyPropertyNames2.cachedNames == null){
			TagBuilder.getInstance();
			ArrayList<String> arrayList = new ArrayList<>();
			String[] result = new String[arrayList.size()];
			arrayList.toArray(result);
			EmptyPropertyNames2.cachedNames = result;
		}

		return EmptyPropertyNames2.cachedNames;
	}
}
