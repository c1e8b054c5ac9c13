/*
 * Exports a collaboration by handing the visibility, documentation and leaf property names to the
 * inherited addProperties, in place of endpoint info. Attribute is named as its only child type.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.model.ModelElement3;
import app.export7.ExportOptions;

public class CollaborationFields extends ModelInfoBuilder {
    
    @Override
    protected void addEndpointInfo(ModelElement3 e, List<InfoItem> result, Collection<String> missingShapes, ExportOptions options) {
        super.addProperties(e, result, missingShapes, new String[] {"visibility", "documentation", "leaf"}, null, options);
    }
    
    @Override
    protected String[] getChildTypes(ModelElement3 e) {
        return new String[] {"Attribute"};
    }

}
