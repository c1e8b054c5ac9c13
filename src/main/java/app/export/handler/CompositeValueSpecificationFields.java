/*
 * Exports a composite value specification by passing only the value property name to the inherited
 * addProperties, instead of adding the default endpoint info.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.model.ModelElement3;
import app.export7.ExportOptions;

/**
 * Handle a CompositeValueSpecification
 */
public class CompositeValueSpecificationFields extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 e, List<InfoItem> result, Collection<String> missingShapes, ExportOptions options) {
        super.addProperties(e, result, missingShapes, new String[] {"value"}, null, options);
    }

}
