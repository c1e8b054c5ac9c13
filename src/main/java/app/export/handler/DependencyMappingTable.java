/*
 * Passes from, to, visibility and mapping to the inherited addProperties with Supplier and Client
 * as the second array, then calls addTemplateInfo for Supplier so its items come after those
 * properties.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class DependencyMappingTable extends TemplateInfoBuilder {

	@Override
	protected void addEndpointInfo(ModelElement3 elem, List<InfoItem> itemList,
			Collection<String> rollups, ExportOptions options) {
		super.addProperties(elem, itemList, rollups, new String[] { "from", "to",
				"visibility", "mapping" }, new String[] { "Supplier", "Client" },
				options);
		addTemplateInfo("Supplier", elem, itemList);
	}

}
