package app.metamodel;

import app.model.ModelElementList;

/**
 * The testing procedures of a step or an extension (its property "testingProcedures").
 */
public class TestingProcedureCollection extends ModelElementList {
}
