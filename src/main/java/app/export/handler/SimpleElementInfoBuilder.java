/*
 * Exports simple elements by using the endpoint hook to add visibility, documentation, mustIsolate
 * and leaf rows. Labels are synthesized, so documentation becomes "Description" and the base
 * builder adds no second one.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.model.ModelElement3;
import app.export7.ExportOptions;

public class SimpleElementInfoBuilder extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 source, List<InfoItem> addList, Collection<String> mutatedLabels,
            ExportOptions options) {
        super.addProperties(source, addList, mutatedLabels, new String[] { "visibility", "documentation",
                "mustIsolate", "leaf" }, null, options);
    }

}
