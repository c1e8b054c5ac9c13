/*
 * Lists endpoint info in three ordered steps: four properties through addProperties, then an
 * Aggregation item named from the element's aggregation kind, then nine more properties.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.excel.ModelUtil;
import app.export7.ExportOptions;
import app.model.ModelElement3;
import app.model.RealizingClassifier;

public class AssociationEndTable extends ModelInfoBuilder {

	@Override
	protected void addEndpointInfo(ModelElement3 elem, List<InfoItem> itemList,
			Collection<String> rollups, ExportOptions options) {

		super.addProperties(elem, itemList, rollups, new String[] { "multiplicity",
				"visibility", "type", "typeModifier", }, null, options);
		// The cast requires a RealizingClassifier; any other element type throws
		// ClassCastException here, after the first four properties were already added.
		itemList
				.add(new InfoItem("Aggregation", ModelUtil
						.aggregationKindName(((RealizingClassifier) elem)
								.getAggregationKind())));

		super.addProperties(
				elem,
				itemList,
				rollups,
				new String[] { "defaultValue", "redefinedPort", "leaf",
						"static", "readOnly", "derived", "derivedUnion",
						"service", "behavior", },
				null, options);
	}
}
