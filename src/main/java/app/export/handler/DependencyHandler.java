/*
 * Adds a dependency's from, to and visibility properties through addProperties, passing Supplier
 * and Client as the second name array, which the component and mapping handlers leave null.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class DependencyHandler extends ModelInfoBuilder {

	@Override
    protected void addEndpointInfo(ModelElement3 inElement, List<InfoItem> inInfos, Collection<String> inPrefixes, ExportOptions inOptions) {
		super.addProperties(inElement, inInfos, inPrefixes, new String[] {"from", "to", "visibility" }, new String[] {"Supplier", "Client"}, inOptions);
	}

}
