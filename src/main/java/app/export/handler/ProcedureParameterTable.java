/*
 * Builds items for an element cast to DBProcedure, namely return result set name, create statement
 * and cached description, labels it DatabaseNames.procedure for any input, and asks for
 * ProcedureParameter children.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.excel.DatabaseNames;
import app.export7.ExportOptions;
import app.model.DBProcedure;
import app.model.ModelElement3;

class ProcedureParameterTable extends ModelInfoBuilder {

	@Override
	protected List<InfoItem> collectPropertyInfo(ModelElement3 elem,
			Collection<String> rollups, ExportOptions options) {

		DBProcedure proc = (DBProcedure) elem;
		ArrayList itemInfo = new ArrayList();

		// A procedure without a return result set gives a null value, so the item is kept rather
		// than skipped.
		itemInfo.add(new InfoItem("Return resultset", proc.getReturnResultSet() == null ? null
				: proc.getReturnResultSet().getName()));
		itemInfo.add(new InfoItem("Create Statement", proc.getCreateStatement()));

		itemInfo.add(new InfoItem("Description", options.getCache().describe(proc)));

		return itemInfo;
	}

	@Override
	protected String localize(String str) {
		return DatabaseNames.procedure;
	}

	@Override
	protected String[] getChildTypes(ModelElement3 elem) {
		return new String[] { "ProcedureParameter" };
	}
}
