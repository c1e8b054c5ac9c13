/*
 * Does nothing as a builder: it returns no element filters, turns off user ids and creates no
 * model element.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.bpmn.shapes.AbstractModelBuilder;

public class NullConverter extends AbstractModelBuilder {

    @Override
    protected ElementFilter[] getDescriptors() {
        return null;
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
