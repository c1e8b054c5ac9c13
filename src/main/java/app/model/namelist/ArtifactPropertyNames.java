/*
 * Lists an artifact's properties: file name, visibility, the abstract and leaf flags, then child
 * collections of Attribute and Operation elements labelled Attributes and Operations, and finally
 * stereotypes and tagged values.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class ArtifactPropertyNames extends AbstractNameList{
	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t){
		t.add(tagBuilder.buildPropertyTag("fileName"));
		t.add(tagBuilder.buildPropertyTag("visibility"));
		t.add(tagBuilder.buildPropertyTag("abstract"));
		t.add(tagBuilder.buildPropertyTag("leaf"));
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
