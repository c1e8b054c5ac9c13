/*
 * Supplies endpoint info by passing visibility, effect, documentation, mustIsolate, leaf and
 * unmarshall, in that order, to the inherited addProperties with no second name array.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class BehaviorRow extends ModelInfoBuilder {

	@Override
	protected void addEndpointInfo(ModelElement3 elem, List<InfoItem> itemList,
			Collection<String> rollups, ExportOptions options) {

		super.addProperties(elem, itemList, rollups, new String[] { "visibility",
				"effect", "documentation", "mustIsolate", "leaf", "unmarshall", }, null, options);
	}
}
