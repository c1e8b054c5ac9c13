/*
 * Supplies endpoint info from visibility, abstract, leaf, root and active, the same list
 * PropertyTable2 uses, passed to addProperties with a null second array.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

class StructuralFeatureRow extends ModelInfoBuilder {

	@Override
	protected void addEndpointInfo(ModelElement3 elem, List<InfoItem> itemList,
			Collection<String> rollups, ExportOptions options) {

		super.addProperties(elem, itemList, rollups, new String[] { "visibility",
				"abstract", "leaf", "root", "active", }, null, options);
	}
}
