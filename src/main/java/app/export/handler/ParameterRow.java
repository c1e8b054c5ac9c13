/*
 * Builds a fixed list of items for an element cast to Parameter2: stereotypes, type, type
 * modifier, direction, default value, multiplicity, cached description and the two transit paths;
 * localize returns Parameter for any input.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.excel.ModelUtil;
import app.excel.TemplateUtil;
import app.export7.ExportOptions;
import app.model.ModelElement3;
import v.model.Parameter2;

class ParameterRow extends ModelInfoBuilder {

	@Override
	protected List<InfoItem> collectPropertyInfo(ModelElement3 elem,
			Collection<String> rollups, ExportOptions options) {

		// Any element that is not a Parameter2 makes this cast throw ClassCastException.
		Parameter2 param = (Parameter2) elem;
		ArrayList itemInfo = new ArrayList();

		itemInfo.add(new InfoItem("Stereotypes", ModelUtil.stereotypeLabel(elem)));

		itemInfo.add(new InfoItem("Type", TemplateUtil.getTypeProperty(param)));

		itemInfo.add(new InfoItem("Type Modifier", param.getTypeModifier()));
		// Direction uses getValue rather than getName, and a null direction gives a null item
		// value while keeping the item.
		itemInfo.add(new InfoItem("Direction", param.getDirection() == null ? null
				: param.getDirection().getValue()));

		itemInfo.add(new InfoItem("Default Value", param.getDefaultValue()));
		itemInfo.add(new InfoItem("Multiplicity", param.getMultiplicity()));

		itemInfo.add(new InfoItem("Description", options.getCache().describe(param)));

		itemInfo.add(new InfoItem(ModelUtil.toDisplayName("transitFrom"),
				formatTransitFrom(param, options)));

		itemInfo.add(new InfoItem(ModelUtil.toDisplayName("transitTo"),
				formatTransitTo(param, options)));

		return itemInfo;
	}

	@Override
	protected String localize(String str) {
		return "Parameter";
	}
}
