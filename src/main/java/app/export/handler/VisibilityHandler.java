/*
 * Replaces endpoint info with one Visibility row, taken as a string from the element's visibility
 * property; an element without that property adds no row.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;
import app.model.ModelProperty;

class VisibilityHandler extends ModelInfoBuilder {

	@Override
    protected void addEndpointInfo(ModelElement3 inElement, List<InfoItem> inInfos, Collection<String> inPrefixes, ExportOptions inOptions) {
		ModelProperty property = inElement.getModelPropertyByName("visibility");
		if (property != null) {
			inInfos.add(new InfoItem("Visibility", property.getValueAsString()));	
		}
	}

}
