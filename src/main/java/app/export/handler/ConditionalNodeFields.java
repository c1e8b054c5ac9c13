/*
 * Overrides the endpoint-info hook so a conditional node exports six named properties through the
 * inherited addProperties: visibility, documentation, mustIsolate, leaf, assured and determinate.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.model.ModelElement3;
import app.export7.ExportOptions;

/**
 * Handle a ConditionalNode
 */
public class ConditionalNodeFields extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 e, List<InfoItem> result, Collection<String> missingShapes, ExportOptions options) {
        super.addProperties(e, result, missingShapes, new String[] {"visibility", "documentation",
                "mustIsolate", "leaf", "assured", "determinate"},
                null, options);
    }

}
