/*
 * Builds component info by passing six property names (visibility, filename, deployment and
 * execution location, abstract, leaf) to the inherited addProperties, with null as the second name
 * array.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class ComponentHandler extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 inElement, List<InfoItem> inInfos, Collection<String> inPrefixes, ExportOptions inOptions) {
        super.addProperties(inElement, inInfos, inPrefixes, new String[] {"visibility", "filename", "deploymentLocation", "executionLocation", "abstract", "leaf" }, null, inOptions);
    }

}
