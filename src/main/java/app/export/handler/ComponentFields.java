/*
 * Swaps the endpoint-info step for a call to the inherited addProperties. The call passes six
 * component property names, from visibility through indirectlyInstantiated, and a null second
 * label array.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.model.ModelElement3;
import app.export7.ExportOptions;

/**
 * Handle a Component
 */
public class ComponentFields extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 e, List<InfoItem> result, Collection<String> missingShapes, ExportOptions options) {
        super.addProperties(e, result, missingShapes, new String[] {"visibility", "abstract", "leaf", "root",
                "active", "indirectlyInstantiated"},
                null, options);
    }

}
