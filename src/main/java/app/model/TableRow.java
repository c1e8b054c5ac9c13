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

    /** The results the step expects (its property "expectedResults", the one the Excel import writes). */
    default String getExpectedResults() {
        return getModelPropertyAsString("expectedResults");
    }

    /** The steps nested in this step, made where it had none. */
    default ModelElementCollection getSubSteps() {
        return getSubSteps(true);
    }

    /** The steps nested in this step (its collection "steps"); with create, an empty one is made when it has none. */
    default ModelElementCollection getSubSteps(boolean create) {
        return getModelPropertyAsCompositeMetaModelElementCollection("steps", create);
    }
}
