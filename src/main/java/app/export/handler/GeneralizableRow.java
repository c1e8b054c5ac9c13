/*
 * Supplies endpoint info by passing baseClassifier, multiplicity, active, stopped and multiObject,
 * in that order, to the inherited addProperties with a null second array.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class GeneralizableRow extends ModelInfoBuilder {

	@Override
	protected void addEndpointInfo(ModelElement3 elem, List<InfoItem> itemList,
			Collection<String> rollups, ExportOptions options) {

		super.addProperties(elem, itemList, rollups, new String[] { "baseClassifier",
				"multiplicity", "active", "stopped", "multiObject" }, null, options);
	}

}
