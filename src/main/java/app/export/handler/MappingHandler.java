/*
 * Adds a mapping's from, to, mapping and visibility properties through the inherited
 * addProperties, with null as the second name array.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class MappingHandler extends ModelInfoBuilder {

	@Override
    protected void addEndpointInfo(ModelElement3 inElement, List<InfoItem> inInfos, Collection<String> inPrefixes, ExportOptions inOptions) {
		super.addProperties(inElement, inInfos, inPrefixes, new String[] {"from", "to", "mapping", "visibility" }, null, inOptions);
	}

}
