/*
 * Returns the fixed label RelationshipNames.glossaryName from localize whatever string it
 * receives, passes aliases and labels to addProperties as endpoint info, and names
 * GlossaryTermAttribute as the only child type for any element.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.excel.RelationshipNames;
import app.export7.ExportOptions;
import app.model.ModelElement3;

public class GlossaryTermTable extends ModelInfoBuilder {

	@Override
	protected String localize(String str) {
		return RelationshipNames.glossaryName;
	}

	@Override
	protected void addEndpointInfo(ModelElement3 elem, List<InfoItem> itemList,
			Collection<String> rollups, ExportOptions options) {
		super.addProperties(elem, itemList, rollups, new String[] { "aliases",
				"labels" }, null, options);
	}

	@Override
	protected String[] getChildTypes(ModelElement3 elem) {
		return new String[] { "GlossaryTermAttribute" };
	}
}
