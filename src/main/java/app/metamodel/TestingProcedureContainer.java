package app.metamodel;

import app.model.ModelElement3;

/**
 * A named group of testing procedures of a scenario (model type "TestingProcedureContainer").
 */
public interface TestingProcedureContainer extends ModelElement3 {
}
