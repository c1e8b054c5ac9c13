package app.query;

import app.model.ModelElement4;

/**
 * One element a query found.
 */
public class QueryResult {

	public final ModelElement4 entry;

	public QueryResult(ModelElement4 entry) {
		this.entry = entry;
	}
}
