/*
 * Replaces the endpoint-info hook so that a collaboration occurrence exports only the visibility,
 * type and documentation properties, fetched by name through the inherited addProperties.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.model.ModelElement3;
import app.export7.ExportOptions;

/**
 * Handle a CollaborationOccurrence
 */
public class CollaborationOccurrenceFields extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 e, List<InfoItem> result, Collection<String> missingShapes, ExportOptions options) {
        super.addProperties(e, result, missingShapes, new String[] {"visibility", "type", "documentation"}, null, options);
    }

}
