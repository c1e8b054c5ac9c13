/*
 * Builds two items for an element cast to ProcedureParameter, its data type name and cached
 * description, and localize returns Procedure Parameter for any input.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.excel.ModelUtils;
import app.export7.ExportOptions;
import app.model.ModelElement3;
import app.model.ProcedureParameter;

class ProcedureArgumentTable extends ModelInfoBuilder {

	@Override
	protected List<InfoItem> collectPropertyInfo(ModelElement3 elem,
			Collection<String> rollups, ExportOptions options) {

		ProcedureParameter arg = (ProcedureParameter) elem;
		ArrayList itemInfo = new ArrayList();

		// The type text comes from ModelUtils.dataTypeName, given both the data type and the
		// parameter element itself.
		itemInfo.add(new InfoItem("Type", ModelUtils.dataTypeName(
				arg.getDataType(), arg)));
		itemInfo.add(new InfoItem("Description", options.getCache().describe(arg)));

		return itemInfo;
	}

	@Override
	protected String localize(String str) {
		return "Procedure Parameter";
	}

}
