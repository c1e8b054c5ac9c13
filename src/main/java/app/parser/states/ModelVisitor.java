package app.parser.states;

/**
 * Visits the elements of a state machine model.
 */
public interface ModelVisitor {
    void visit(StateMachine2 machine);

    void visit(StateElement map);

    void visit(State2 state);

    void visit(Operation2 operation);

    void visit(Parameter2 parameter);
}
