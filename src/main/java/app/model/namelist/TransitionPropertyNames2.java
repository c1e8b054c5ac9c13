/*
 * Caches five names on first use: the singleExecution, readOnly and reentrant flags, followed by
 * stereotypes and tagged values.
 */
package app.model.namelist;

import java.util.ArrayList;

import app.model.helpers.TagBuilder;

public class TransitionPropertyNames2 extends PropertySet{
		
	
	/**
	 * Static, so all instances share one array; a null value means the list has not been built
	 * yet, and the next call builds it.
	 */
	private static String[] cachedNames = null;

	@Override
	protected String[] buildPropertyNames() {
		if(TransitionPropertyNames2.cachedNames == null){
			TagBuilder builder = TagBuilder.getInstance();
			ArrayList<String> arrayList = new ArrayList<>();	
			
			arrayList.add(builder.buildPropertyTag("singleExecution"));
			arrayList.add(builder.buildPropertyTag("readOnly"));
			arrayList.add(builder.buildPropertyTag("reentrant"));
			arrayList.add(builder.buildPropertyTag("stereotypes"));
			arrayList.add(builder.buildPropertyTag("taggedValues"));
			
			String[] result = new String[arrayList.size()];
			arrayList.toArray(result);
			TransitionPropertyNames2.cachedNames = result;
		}
		
		return TransitionPropertyNames2.cachedNames;
	}

}
