package app.model;

import app.metamodel.TestingProcedureContainerCollection;

/**
 * A scenario of a use case (model type "StepContainer"): its steps (as a ModelNode's), the testing
 * procedure containers its steps refer to, and its extensions as children.
 */
public interface ModelContainer2 extends ModelNode {

    default TestingProcedureContainerCollection getProcedureContainers() {
        return (TestingProcedureContainerCollection) getModelPropertyAsMetaModelElementCollection("testingProcedureContainers");
    }
}
