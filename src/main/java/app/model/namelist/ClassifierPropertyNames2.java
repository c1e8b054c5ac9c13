/*
 * Lists a classifier's properties: the abstract, leaf, root and businessModel flags, then
 * Attribute and Operation child collections labelled Attributes and Operations, and last
 * stereotypes and tagged values.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class ClassifierPropertyNames2 extends AbstractNameList{
	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t){
		t.add(tagBuilder.buildPropertyTag("abstract"));
		t.add(tagBuilder.buildPropertyTag("leaf"));
		t.add(tagBuilder.buildPropertyTag("root"));
		t.add(tagBuilder.buildPropertyTag("businessModel"));
		t.add(tagBuilder.buildChildCollection(
				new String[] {
						"Attribute"
					}, "Attributes"));
		t.add(tagBuilder.buildChildCollection(
				new String[] {
						"Operation"
					},
					"Operations"));

		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));
	}
}
