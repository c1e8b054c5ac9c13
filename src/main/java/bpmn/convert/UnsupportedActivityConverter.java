/*
 * Returns a single unsupportedActivity filter, turns off user ids and leaves buildElement empty,
 * so no model element is created.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.bpmn.shapes.AbstractModelBuilder;

public class UnsupportedActivityConverter extends AbstractModelBuilder {

    @Override
    protected ElementFilter[] getDescriptors() {
        return new ElementFilter[] {
                new ElementFilter(elementNames.unsupportedActivity) };
    }

    @Override
    protected boolean isUserIdEnabled() {
        return false;
    }

    @Override
    protected void buildElement(BpmnImporter importer, AbstractModelBuilder parentContext,
            ModelElement3 parentModel, ModelProperty parentProperty) {
    }

}
