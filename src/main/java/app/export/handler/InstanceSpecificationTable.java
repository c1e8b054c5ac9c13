/*
 * Supplies endpoint info from specification and classifiers through addProperties, and declares
 * one collection property built from slots, Slot and a false flag.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class InstanceSpecificationTable extends ModelInfoBuilder {

	@Override
	protected void addEndpointInfo(ModelElement3 elem, List<InfoItem> itemList,
			Collection<String> rollups, ExportOptions options) {
		super.addProperties(elem, itemList, rollups, new String[] {
				"specification", "classifiers", }, null, options);
	}

	@Override
	protected CollectionProperty[] getCollectionProperties() {
		return new CollectionProperty[] {new CollectionProperty("slots", "Slot", false) };
	}
}
