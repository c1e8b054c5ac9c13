/*
 * Passes from, to, visibility, condition and extensionPoint to addProperties with Extended Case
 * and Extension as the second array.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class ExtendRelationshipTable extends ModelInfoBuilder {

	@Override
	protected void addEndpointInfo(ModelElement3 elem, List<InfoItem> itemList,
			Collection<String> rollups, ExportOptions options) {
		super.addProperties(elem, itemList, rollups, new String[] { "from",
				"to", "visibility", "condition", "extensionPoint" }, new String[] {
				"Extended Case", "Extension" }, options);
	}

	@Override
	protected String localize(String str) {
		// Ignores its argument and returns Extend for every input.
		return "Extend";
	}
}
