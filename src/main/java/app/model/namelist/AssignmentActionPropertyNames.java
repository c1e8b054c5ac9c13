/*
 * Adds the assignments tag before calling super.addNames, so assignments comes ahead of every name
 * ClassifierPropertyNames3 appends.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class AssignmentActionPropertyNames extends ClassifierPropertyNames3 {

	  @Override
	  protected void addNames(TagBuilder tagBuilder, List<String> t) {
		  	 t.add(tagBuilder.buildPropertyTag("assignments"));
		  
		  super.addNames(tagBuilder, t);

	  }
}
