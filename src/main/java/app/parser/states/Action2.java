package app.parser.states;

import java.util.ArrayList;
import java.util.List;

/**
 * An action of a state's entry or exit or of a transition: the method it calls and the argument
 * expressions, as written.
 */
public final class Action2 extends NamedItem {
    private final List arguments = new ArrayList();

    public Action2(String name, int kind) {
        super(name, kind);
    }

    public List getArguments() {
        return arguments;
    }

    @Override
    public String toString() {
        return name + arguments;
    }

    @Override
    public void accept(ModelVisitor visitor) {
        visitor.visit(this);
    }
}
