package app.model;

/**
 * A conditional node of an activity: its clauses and its variables.
 */
public interface ConditionalNode extends ModelElement3 {

    ClauseCollection getClauses();

    VariableCollection getVariables();

    default ClauseContainer getClauseContainer() {
        return getClauses();
    }

    default VariableContainer getVariableContainer() {
        return getVariables();
    }
}
