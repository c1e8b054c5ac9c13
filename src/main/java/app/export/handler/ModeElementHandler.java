/*
 * Adds expansion-region info in a fixed order: visibility, then a Mode row named through
 * ModeRegistry, then documentation, mustIsolate and leaf.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.export7.ModeRegistry;
import app.model.ExpansionRegionElement;
import app.model.ModelElement3;

public class ModeElementHandler extends ModelInfoBuilder {

	@Override
    protected void addEndpointInfo(ModelElement3 inElement, List<InfoItem> inInfos, Collection<String> inPrefixes, ExportOptions inOptions) {
		// The cast requires each element routed here to be an ExpansionRegionElement; anything
		// else throws before any row is added.
		ExpansionRegionElement element = (ExpansionRegionElement) inElement;
		super.addProperties(inElement, inInfos, inPrefixes, new String[] {"visibility"}, null, inOptions);
        inInfos.add(new InfoItem("Mode", ModeRegistry.getModeName(element.getMode())));
		super.addProperties(inElement, inInfos, inPrefixes, new String[] {"documentation", "mustIsolate", "leaf" }, null, inOptions);
	}

}
