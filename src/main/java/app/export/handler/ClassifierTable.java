/*
 * Supplies endpoint info as five flag properties, abstract, leaf, root, active and businessModel,
 * passed in that order to the inherited addProperties with a null second array.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class ClassifierTable extends ModelInfoBuilder {

	@Override
	protected void addEndpointInfo(ModelElement3 elem, List<InfoItem> itemList,
			Collection<String> rollups, ExportOptions options) {
		super.addProperties(elem, itemList, rollups,
				new String[] { "abstract", "leaf", "root", "active", "businessModel", },
				null, options);
	}

}
