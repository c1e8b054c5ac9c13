/*
 * Adds requiredForStart, producedAtCompletion and properties before super.addNames runs, so these
 * three come ahead of the names ClassifierPropertyNames3 appends.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class StartableActionPropertyNames extends ClassifierPropertyNames3 {
	
	
	  @Override
	  protected void addNames(TagBuilder tagBuilder, List<String> t) {
		  
		  t.add(tagBuilder.buildPropertyTag("requiredForStart"));
		  t.add(tagBuilder.buildPropertyTag("producedAtCompletion"));
		  t.add(tagBuilder.buildPropertyTag("properties"));
		  
		super.addNames(tagBuilder, t);

	  }

}
