/*
 * Extends the activity filter list by copying whatever ActivityConverter returns and appending a
 * BPMN filter. Like its parent, it builds no model element.
 */
package bpmn.convert;

import java.util.ArrayList;
import java.util.Collection;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.bpmn.shapes.AbstractModelBuilder;

public class ExtendedActivityConverter extends ActivityConverter {

    @Override
    protected ElementFilter[] getDescriptors() {
        Collection c = new ArrayList();
        ElementFilter[] activityDescriptors = super.getDescriptors();
        // If the parent returns null, the result holds only the BPMN filter.
        if (activityDescriptors != null) { for (ElementFilter elementFilter : activityDescriptors) c.add(elementFilter); }
        c.add(ElementFilter.createBpmnFilter());
        return (ElementFilter[])c.toArray(new ElementFilter[c.size()]);
    }

    @Override
    protected void buildElement(BpmnImporter importer, AbstractModelBuilder parentContext,
            ModelElement3 parentModel, ModelProperty parentProperty) {
    }

}
