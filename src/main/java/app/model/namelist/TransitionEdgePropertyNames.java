/*
 * Builds a transition edge's names once into a static cache: from and to connection ends labelled
 * Source and Target, then guard, stereotypes and tagged values.
 */
package app.model.namelist;

import java.util.ArrayList;

import app.model.helpers.TagBuilder;
import model.property.ConnectorEnd;

public class TransitionEdgePropertyNames extends PropertySet{

	/**
	 * Filled on the first buildPropertyNames call, and afterwards returned as the same array to
	 * every instance.
	 */
	private static String[] cachedNames = null;

	@Override
	protected String[] buildPropertyNames() {

		if(TransitionEdgePropertyNames.cachedNames == null){
			TagBuilder tagBuilder = TagBuilder.getInstance();
			ArrayList<String> t = new ArrayList<>();
			t.add(tagBuilder.buildConnectionEnd(ConnectorEnd.FROM,
					"Source"));
			t.add(tagBuilder.buildConnectionEnd(ConnectorEnd.TO,
					"Target"));
			t.add(tagBuilder.buildPropertyTag("guard"));
			t.add(tagBuilder.buildPropertyTag("stereotypes"));
			t.add(tagBuilder.buildPropertyTag("taggedValues"));

			String[] result = new String[t.size()];
			t.toArray(result);
			TransitionEdgePropertyNames.cachedNames = result;
		}

		return TransitionEdgePropertyNames.cachedNames;
	}
}
