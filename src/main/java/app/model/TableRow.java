package app.model;

/**
 * A step of a test case's step table: the step (its name), its procedure, its expected result
 * and its own numbered items.
 */
public interface TableRow extends ModelElement3 {

    default String getProcedure() {
        return getModelPropertyAsString("procedure");
    }

    default String getExpectedResult() {
        return getModelPropertyAsString("expectedResult");
    }

    default Documentation getDocumentation() {
        return Documentation.of(this);
    }
}
