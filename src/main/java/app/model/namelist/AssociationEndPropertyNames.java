/*
 * Builds an association end's property names once and keeps them in a static array, which every
 * instance then returns unchanged.
 */
package app.model.namelist;

import java.util.ArrayList;

import app.model.helpers.TagBuilder;

public class AssociationEndPropertyNames extends PropertySet{

	/**
	 * Stays null until the first buildPropertyNames call and is shared by all instances, because
	 * building the list never reads the model element.
	 */
	private static String[] cachedNames = null;

	@Override
	protected String[] buildPropertyNames() {
		if(AssociationEndPropertyNames.cachedNames == null){
			TagBuilder builder = TagBuilder.getInstance();
			ArrayList<String> arrayList = new ArrayList<>();
			// EndModelElement gets its own label, Element; the other six entries are plain
			// property tags.
			arrayList.add(builder.buildProperty("EndModelElement", "Element"));
			arrayList.add(builder.buildPropertyTag("multiplicity"));
			arrayList.add(builder.buildPropertyTag("navigable"));
			arrayList.add(builder.buildPropertyTag("visibility"));
			arrayList.add(builder.buildPropertyTag("aggregationKind"));
			arrayList.add(builder.buildPropertyTag("stereotypes"));
			arrayList.add(builder.buildPropertyTag("taggedValues"));

			String[] result = new String[arrayList.size()];
			arrayList.toArray(result);
			AssociationEndPropertyNames.cachedNames = result;
		}

		return AssociationEndPropertyNames.cachedNames;
	}
}
