/*
 * Lists the property tags for an access relationship: its access type, the from and to connection
 * ends labelled From and To, and then stereotypes and tagged values.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;
import model.property.ConnectorEnd;

public class AccessRelationshipPropertyNames extends AbstractNameList {

	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t) {
		t.add(tagBuilder.buildPropertyTag("accessType"));
		t.add(tagBuilder.buildConnectionEnd(ConnectorEnd.FROM,
				"From"));
		t.add(tagBuilder.buildConnectionEnd(ConnectorEnd.TO,
				"To"));
		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));
	}

}
