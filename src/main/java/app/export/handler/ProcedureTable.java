/*
 * Builds one Description item from the export cache for any element, labels it
 * DatabaseNames.procedureContainer whatever string localize receives, and names Procedure as the
 * only child type.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.excel.DatabaseNames;
import app.export7.ExportOptions;
import app.model.ModelElement3;

class ProcedureTable extends ModelInfoBuilder {

	@Override
	protected List<InfoItem> collectPropertyInfo(ModelElement3 elem,
			Collection<String> rollups, ExportOptions options) {

		// The description is its only item.
		ArrayList itemInfo = new ArrayList();

		// No cast is made here, so any ModelElement3 is accepted.
		itemInfo.add(new InfoItem("Description", options.getCache().describe(elem)));

		return itemInfo;
	}

	@Override
	protected String localize(String str) {
		return DatabaseNames.procedureContainer;
	}

	@Override
	protected String[] getChildTypes(ModelElement3 elem) {
		return new String[] { "Procedure" };
	}
}
