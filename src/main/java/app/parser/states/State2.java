package app.parser.states;

import java.util.ArrayList;
import java.util.List;

/**
 * A state of a map: its entry and exit actions and its operations (transitions), in the order
 * they were added.
 */
public final class State2 extends NamedItem {
    private final List operations = new ArrayList();
    private final List entryActions = new ArrayList();
    private final List exitActions = new ArrayList();
    private StateElement parent;

    public State2(String name, int kind) {
        super(name, kind);
    }

    public State2(String name, int kind, StateElement parent) {
        super(name, kind);
        this.parent = parent;
    }

    public List getOperations() {
        return operations;
    }

    public List getEntryActions() {
        return entryActions;
    }

    public List getExitActions() {
        return exitActions;
    }

    /** The map the state stands in. */
    public StateElement getParent() {
        return parent;
    }

    /** The machine whose map holds the state. */
    public StateMachine2 getOwner() {
        return parent == null ? null : parent.getOwner();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name);
        for (Object operation : operations) {
            text.append("\n\t").append(operation);
        }
        return text.toString();
    }

    @Override
    public void accept(ModelVisitor visitor) {
        visitor.visit(this);
    }
}
