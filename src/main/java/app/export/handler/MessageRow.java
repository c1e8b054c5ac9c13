/*
 * Adds From and To items, taking ids from the diagram connector when the current entity is one and
 * from the model element otherwise, then returnValue, sequenceNumber and asynchronous properties.
 */
package app.export.handler;

import app.diagram.Connector;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ActionElement;
import app.model.ModelElement3;
import app.view.DiagramNode;

public class MessageRow extends ModelInfoBuilder {

	@Override
	protected void addEndpointInfo(ModelElement3 elem, List<InfoItem> itemList,
			Collection<String> rollups, ExportOptions options) {

		Connector lane = null;
		if (this.currentEntity instanceof Connector) {
			lane = (Connector) this.currentEntity;
		}

		String fromId = null;
		ModelElement3 fromModel = null;
		String toId = null;
		ModelElement3 toModel = null;

		if (lane != null) {
			DiagramNode from = lane.getFromNode();
			if (from != null) {
				fromId = from.getId();
				// Only this branch can add From or To to rollups, each only when that end exists
				// and isEndpointChanged reports it changed.
				if (isEndpointChanged(true, lane)) {
					rollups.add("From");
				}
			}
			DiagramNode to = lane.getToNode();
			if (to != null) {
				toId = to.getId();
				if (isEndpointChanged(false, lane)) {
					rollups.add("To");
				}
			}
		} else {
			// Without a connector, elem must be an ActionElement, else this cast throws
			// ClassCastException.
			ActionElement actionElem = (ActionElement) elem;
			fromModel = actionElem.getFromModelElement();
			if (fromModel != null) {
				fromId = fromModel.getId();
			}
			toModel = actionElem.getToModelElement();
			if (toModel != null) {
				toId = toModel.getId();
			}
		}

		// In the connector branch fromModel and toModel stay null, so localizeForModel gets only
		// the node id; a missing end passes null for both.
		itemList.add(new InfoItem("From", ElementExportHandler.localizeForModel(fromModel, fromId, options)));
		itemList.add(new InfoItem("To", ElementExportHandler.localizeForModel(toModel, toId, options)));

		super.addProperties(elem, itemList, rollups, new String[] { "returnValue",
				"sequenceNumber", "asynchronous", }, null, options);
	}

	@Override
	protected String[] getReferenceProperties() {
		return new String[] { "actionType" };
	}

}
