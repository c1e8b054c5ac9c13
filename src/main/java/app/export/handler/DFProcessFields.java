/*
 * Exports a data-flow process through the inherited addProperties with three property names (dfId,
 * location and documentation), replacing the default endpoint info.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.model.ModelElement3;
import app.export7.ExportOptions;

public class DFProcessFields extends ModelInfoBuilder {
    
    @Override
    protected void addEndpointInfo(ModelElement3 e, List<InfoItem> result, Collection<String> missingShapes, ExportOptions options) {
        super.addProperties(e, result, missingShapes, new String[] {"dfId", "location", "documentation"}, null, options);
    }

}
