/*
 * Supplies a one-entry name array holding the processRef property, built by TagBuilder together
 * with the text Referenced Process.
 */
package app.model.namelist;

import app.model.helpers.TagBuilder;

public class ProcessRefPropertyNames extends PropertySet {

	@Override
	protected String[] buildPropertyNames() {
		TagBuilder tagBuilder = TagBuilder.getInstance();

		return new String[] { tagBuilder.buildProperty("processRef", "Referenced Process") };
	}
}
