package app.model;

/**
 * An element with a table of steps (a test case): the table, whose rows are its steps.
 */
public interface StepTableElement extends ModelElement3 {

    Table2 getTable();
}
