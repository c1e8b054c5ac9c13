package app.metamodel;

import app.model.ModelElement3;

/**
 * A testing procedure of a step (model type "TestingProcedure"): the procedure, its expected
 * results and the container it belongs to.
 */
public interface TestingProcedure extends ModelElement3 {

    default String getProcedureName() {
        return getModelPropertyAsString("procedure");
    }

    default String getExpectedResults() {
        return getModelPropertyAsString("expectedResults");
    }

    default TestingProcedureContainer getContainer() {
        return (TestingProcedureContainer) getModelPropertyAsMetaModelElement("testingProcedureContainer");
    }
}
