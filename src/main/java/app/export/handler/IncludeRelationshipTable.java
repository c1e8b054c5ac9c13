/*
 * Passes from, to and visibility to addProperties with Including Case and Addition as the second
 * array, while localize returns Include regardless of its argument.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class IncludeRelationshipTable extends ModelInfoBuilder {

	@Override
	protected void addEndpointInfo(ModelElement3 elem, List<InfoItem> itemList,
			Collection<String> rollups, ExportOptions options) {
		super.addProperties(elem, itemList, rollups, new String[] { "from",
				"to", "visibility" }, new String[] { "Including Case",
				"Addition" }, options);
	}

	@Override
	protected String localize(String str) {
		return "Include";
	}
}
