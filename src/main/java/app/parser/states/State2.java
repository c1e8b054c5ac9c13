package app.parser.states;

import java.util.ArrayList;
import java.util.List;

/**
 * A state of a map: its operations (transitions), in the order they were added.
 */
public final class State2 extends NamedItem {
    private final List operations = new ArrayList();

    public State2(String name, int kind) {
        super(name, kind);
    }

    public List getOperations() {
        return operations;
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
