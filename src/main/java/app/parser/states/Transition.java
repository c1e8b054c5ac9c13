package app.parser.states;

import java.util.ArrayList;
import java.util.List;

/**
 * One guarded way out of an operation (a transition of a state): its guard condition (empty when
 * it has none), the state it goes to ("nil" for the state it leaves) and its actions.
 */
public final class Transition extends NamedItem {
    private final Operation2 operation;
    private final String guard;
    private final String targetName;
    private final List actions = new ArrayList();

    public Transition(int kind, Operation2 operation, String guard, String targetName) {
        super(operation.getName(), kind);
        this.operation = operation;
        this.guard = guard == null ? "" : guard;
        this.targetName = targetName;
    }

    public Operation2 getOperation() {
        return operation;
    }

    public String getGuard() {
        return guard;
    }

    public String getTargetName() {
        return targetName;
    }

    public List getActions() {
        return actions;
    }

    @Override
    public String toString() {
        return (guard.length() > 0 ? "[" + guard + "] " : "") + targetName + " " + actions;
    }

    @Override
    public void accept(ModelVisitor visitor) {
        visitor.visit(this);
    }
}
