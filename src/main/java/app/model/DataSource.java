package app.model;

import app.metamodel.TestingProcedureContainer;

/**
 * A testing procedure container of a scenario as the procedure tables read it: the steps' entries
 * of this container give the procedure and expected result columns.
 */
public interface DataSource extends TestingProcedureContainer {
}
