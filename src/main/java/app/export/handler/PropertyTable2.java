/*
 * Supplies endpoint info by passing visibility, abstract, leaf, root and active to the inherited
 * addProperties, with null as the second name array.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class PropertyTable2 extends ModelInfoBuilder {

	@Override
	protected void addEndpointInfo(ModelElement3 elem, List<InfoItem> itemList,
			Collection<String> rollups, ExportOptions options) {

		super.addProperties(elem, itemList, rollups, new String[] { "visibility",
				"abstract", "leaf", "root", "active", }, null, options);
	}
}
