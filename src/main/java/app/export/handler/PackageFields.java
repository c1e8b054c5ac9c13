/*
 * Exports package-like elements by handing visibility, abstract, leaf and root to the inherited
 * addProperties, in place of endpoint info. The registry maps three names to it: Package, Model
 * and Collaboration.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.model.ModelElement3;
import app.export7.ExportOptions;

public class PackageFields extends ModelInfoBuilder {
    
    @Override
    protected void addEndpointInfo(ModelElement3 e, List<InfoItem> result, Collection<String> missingShapes, ExportOptions options) {
        super.addProperties(e, result, missingShapes, new String[] {"visibility", "abstract", "leaf", "root"}, null, options);
    }

}
