/*
 * Exports an external entity by passing the dfId and documentation property names to the inherited
 * addProperties, instead of adding endpoint info.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.model.ModelElement3;
import app.export7.ExportOptions;

public class DFExternalEntityFields extends ModelInfoBuilder {
    
    @Override
    protected void addEndpointInfo(ModelElement3 e, List<InfoItem> result, Collection<String> missingShapes, ExportOptions options) {
        super.addProperties(e, result, missingShapes, new String[] {"dfId", "documentation"}, null, options);
    }


}
