/*
 * Exports features by using the endpoint hook to add nine named properties, among them visibility,
 * type and documentation. Passing null labels makes addPropertyValues derive each row label from
 * its property name.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.model.ModelElement3;
import app.export7.ExportOptions;

public class FeatureInfoBuilder extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 source, List<InfoItem> addList, Collection<String> mutatedLabels,
            ExportOptions options) {
        super.addProperties(source, addList, mutatedLabels, new String[] { "visibility", "upperBound", "orderingKind",
                "type", "typeModifier", "documentation", "controlType", "mustIsolate", "leaf" },
                null, options);
    }

}
