/*
 * Fills an activity's list only with the two role names RelationPropertySet gives for the current
 * element; any other result adds nothing, and super is not called.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class ActivityPropertyNames extends app.model.namelist.ClassifierPropertyNames3 {

	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t){
		String[] roleNames = RelationPropertySet.roleNamesFor(tagBuilder, (getModelElement()));
		if(roleNames != null && roleNames.length == 2){
			t.add(roleNames[0]);
			t.add(roleNames[1]);
		}
	}

}
