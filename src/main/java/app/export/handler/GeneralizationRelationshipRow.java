/*
 * Passes from, to, visibility and substitutable to addProperties with General and Specific as the
 * second array, then calls addTemplateInfo for General so template items follow the properties.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class GeneralizationRelationshipRow extends TemplateInfoBuilder {

	@Override
	protected void addEndpointInfo(ModelElement3 elem, List<InfoItem> itemList,
			Collection<String> rollups, ExportOptions options) {
		super.addProperties(elem, itemList, rollups, new String[] { "from",
				"to", "visibility", "substitutable" }, new String[] { "General",
				"Specific" }, options);
		addTemplateInfo("General", elem, itemList);
	}

}
