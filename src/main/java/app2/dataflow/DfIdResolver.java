package app2.dataflow;

import app.model.ModelElement3;

/**
 * The id of an element of a data flow diagram (a process, a data store, an external entity) as
 * the diagram numbers it: its "dfId" property.
 */
public class DfIdResolver {

	private DfIdResolver() {
	}

	public static String getDfId(ModelElement3 element) {
		return element == null ? null : element.getModelPropertyAsString("dfId");
	}
}
