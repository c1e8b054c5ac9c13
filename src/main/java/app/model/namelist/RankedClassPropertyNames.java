/*
 * Builds a ranked class's names once into a static cache: ucRank labelled Rank comes first, then
 * the abstract, leaf, root and businessModel flags, then stereotypes and tagged values.
 */
package app.model.namelist;

import java.util.ArrayList;

import app.model.helpers.TagBuilder;

public class RankedClassPropertyNames extends PropertySet{

	/**
	 * Shared by every instance and filled on the first call, because the list never reads the
	 * model element.
	 */
	private static String[] cachedNames = null;

	@Override
	protected String[] buildPropertyNames() {
		if(RankedClassPropertyNames.cachedNames == null){
			TagBuilder tagBuilder = TagBuilder.getInstance();
			ArrayList<String> t = new ArrayList<>();
			t.add(tagBuilder.buildProperty("ucRank", "Rank"));
			t.add(tagBuilder.buildPropertyTag("abstract"));
			t.add(tagBuilder.buildPropertyTag("leaf"));
			t.add(tagBuilder.buildPropertyTag("root"));
			t.add(tagBuilder.buildPropertyTag("businessModel"));

			t.add(tagBuilder.buildPropertyTag("stereotypes"));
			t.add(tagBuilder.buildPropertyTag("taggedValues"));

			String[] result = new String[t.size()];
			t.toArray(result);
			RankedClassPropertyNames.cachedNames = result;
		}
		return RankedClassPropertyNames.cachedNames;
	}

}
