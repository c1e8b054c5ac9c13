/*
 * Appends eleven plain property tags for an operation parameter in a fixed order: visibility,
 * parameter, upper bound, ordering kind, direction, type, type modifier, mustIsolate and leaf, and
 * then stereotypes and tagged values.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class OperationParameterPropertyNames extends AbstractNameList {
	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t) {
		t.add(tagBuilder.buildPropertyTag("visibility"));
		t.add(tagBuilder.buildPropertyTag("parameter"));
		t.add(tagBuilder.buildPropertyTag("upperBound"));
		t.add(tagBuilder.buildPropertyTag("orderingKind"));
		t.add(tagBuilder.buildPropertyTag("direction"));
		t.add(tagBuilder.buildPropertyTag("type"));
		t.add(tagBuilder.buildPropertyTag("typeModifier"));
		t.add(tagBuilder.buildPropertyTag("mustIsolate"));
		t.add(tagBuilder.buildPropertyTag("leaf"));
		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));
	}
}
