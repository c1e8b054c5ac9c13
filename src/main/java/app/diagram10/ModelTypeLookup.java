package app.diagram10;

import java.util.Hashtable;

import app.model.ModelElement3;
import document.bit.PartitionRow;
import document.bit.Row2;

/**
 * Chooses the document row for a model element by its model type.
 */
public class ModelTypeLookup extends PartitionRow {

	@Override
	public Row2 findRow(Object data) {
		/** Rows keyed by model type */
		Hashtable partitions = getPartitions();
		if (partitions != null) {
			String modelType = null;
			if (data != null && data instanceof ModelElement3) {
				modelType = ((ModelElement3) data).getModelType();
				/** An empty flow of events container gets no row */
				if (modelType.equals("FlowOfEventItemContainer") && ((ModelElement3) data).childrenCount() == 0) {
					return null;
				}
				return (Row2) partitions.get(modelType);
			}
		}
		return null;
	}
}
