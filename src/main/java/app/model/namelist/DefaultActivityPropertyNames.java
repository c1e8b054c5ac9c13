/*
 * Overrides addNames only to delegate to ClassifierPropertyNames3, so it yields exactly the same
 * names as its parent.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class DefaultActivityPropertyNames extends ClassifierPropertyNames3 {
	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t) {
		super.addNames(tagBuilder, t);
	}
}
