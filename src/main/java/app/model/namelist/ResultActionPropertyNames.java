/*
 * Prepends result; the parent then adds assignments before the ClassifierPropertyNames3 names,
 * giving the order result, assignments, then the rest.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class ResultActionPropertyNames extends AssignmentActionPropertyNames {

	  @Override
	  protected void addNames(TagBuilder tagBuilder, List<String> t) {
		  	t.add(tagBuilder.buildPropertyTag("result"));
		  	super.addNames(tagBuilder, t);
	  }
}
