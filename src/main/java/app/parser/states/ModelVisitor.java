package app.parser.states;

/**
 * Visits the elements of a state machine model; each visit does nothing until a visitor
 * overrides it, so a visitor takes only the elements it needs.
 */
public abstract class ModelVisitor {
    public void visit(StateMachine2 machine) {
    }

    public void visit(StateElement map) {
    }

    public void visit(State2 state) {
    }

    public void visit(Operation2 operation) {
    }

    public void visit(Transition transition) {
    }

    public void visit(Parameter2 parameter) {
    }

    public void visit(Action2 action) {
    }
}
