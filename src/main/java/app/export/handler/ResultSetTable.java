/*
 * Fills the item list with one Description entry whose text comes from the options cache's
 * describe call on the result set.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;
import app.model.ProcedureResultSet;

/**
 * Exports a description and DBColumn child rows; the cast requires a ProcedureResultSet.
 */
class ResultSetTable extends ModelInfoBuilder {

	@Override
	protected List<InfoItem> collectPropertyInfo(ModelElement3 elem,
			Collection<String> rollups, ExportOptions options) {

		ProcedureResultSet resultSet = (ProcedureResultSet) elem;
		ArrayList itemInfo = new ArrayList();

		itemInfo.add(new InfoItem("Description", options.getCache().describe(resultSet)));

		return itemInfo;
	}

	/**
	 * Returns the label ResultSet whatever string it is given.
	 */
	@Override
	protected String localize(String str) {
		return "ResultSet";
	}

	/**
	 * The same child type is returned whatever element is passed.
	 */
	@Override
	protected String[] getChildTypes(ModelElement3 elem) {
		return new String[] { "DBColumn" };
	}

}
