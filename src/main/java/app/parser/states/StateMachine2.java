package app.parser.states;

/**
 * A state machine model, the owner of its maps (StateElement).
 */
public final class StateMachine2 extends NamedItem {
    public StateMachine2(String name, int kind) {
        super(name, kind);
    }

    @Override
    public void accept(ModelVisitor visitor) {
        visitor.visit(this);
    }
}
