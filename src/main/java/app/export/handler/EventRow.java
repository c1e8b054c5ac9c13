/*
 * Supplies endpoint info by passing visibility, effect, documentation, mustIsolate and leaf to the
 * inherited addProperties, the same list BehaviorRow uses minus unmarshall.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class EventRow extends ModelInfoBuilder {

	@Override
	protected void addEndpointInfo(ModelElement3 elem, List<InfoItem> itemList,
			Collection<String> rollups, ExportOptions options) {

		super.addProperties(elem, itemList, rollups, new String[] { "visibility",
				"effect", "documentation", "mustIsolate", "leaf", }, null,
				options);
	}

}
