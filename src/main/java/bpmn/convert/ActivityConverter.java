/*
 * Supplies five element filters through getDescriptors: a data filter, property, subProcess,
 * boundaryEvent and a flow filter. It leaves buildElement empty, so it creates no model element of
 * its own. ExtendedActivityConverter reuses this filter list and appends to it.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.bpmn.shapes.AbstractModelBuilder;

public class ActivityConverter extends AbstractModelBuilder {

    @Override
    protected ElementFilter[] getDescriptors() {
        return new ElementFilter[] {
                ElementFilter.createDataFilter(),
                new ElementFilter(elementNames.property),
                new ElementFilter(elementNames.subProcess),
                new ElementFilter(elementNames.boundaryEvent),
                ElementFilter.createFlowFilter() };
    }

    @Override
    protected void buildElement(BpmnImporter importer, AbstractModelBuilder parentContext,
            ModelElement3 parentModel, ModelProperty parentProperty) {
    }

}
