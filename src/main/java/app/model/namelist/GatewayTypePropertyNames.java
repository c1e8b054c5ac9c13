/*
 * Puts the gatewayType tag first and then lets AssignmentActionPropertyNames add its names, so the
 * list starts with gatewayType.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class GatewayTypePropertyNames extends AssignmentActionPropertyNames {

	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> list) {
		list.add(tagBuilder.buildPropertyTag("gatewayType"));
		super.addNames(tagBuilder, list);
	}

}
