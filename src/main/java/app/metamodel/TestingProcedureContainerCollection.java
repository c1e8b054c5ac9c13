package app.metamodel;

import app.model.ModelElementList;

/**
 * The testing procedure containers of a scenario (its property "testingProcedureContainers").
 */
public class TestingProcedureContainerCollection extends ModelElementList {
}
