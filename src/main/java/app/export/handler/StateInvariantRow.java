/*
 * Overrides the inherited endpoint info to pass stateInvariant and redefinedState to
 * addProperties, with State Invariant and Redefined state as the second array.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

class StateInvariantRow extends VisibilityHandler {

	@Override
	protected void addEndpointInfo(ModelElement3 elem, List<InfoItem> itemList,
			Collection<String> rollups, ExportOptions options) {
		super.addProperties(elem, itemList, rollups, new String[] {
				"stateInvariant", "redefinedState" }, new String[] {
				"State Invariant", "Redefined state" }, options);
	}

}
