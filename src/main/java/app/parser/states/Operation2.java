package app.parser.states;

import java.util.ArrayList;
import java.util.List;

/**
 * An operation (transition) of a state: its name and parameters. Two operations are the same
 * when their names and parameters are; they order by name, then parameter by parameter.
 */
public final class Operation2 extends NamedItem implements Comparable<Operation2> {
    private final List<Parameter2> parameters;
    private final List transitions = new ArrayList();
    private State2 state;

    public Operation2(String name, int kind, List<Parameter2> parameters) {
        super(name, kind);
        this.parameters = parameters == null ? new ArrayList<Parameter2>() : parameters;
    }

    public Operation2(String name, int kind, List<Parameter2> parameters, State2 state) {
        this(name, kind, parameters);
        this.state = state;
    }

    public List getParameters() {
        return parameters;
    }

    /** The state the operation leaves from. */
    public State2 getState() {
        return state;
    }

    /** Its guarded transitions (Transition), one a guard, in the order they were read. */
    public List getTransitions() {
        return transitions;
    }

    public int compareTo(Operation2 other) {
        int result = name.compareTo(other.getName());
        for (int i = 0; result == 0 && i < parameters.size() && i < other.parameters.size(); i++) {
            result = parameters.get(i).compareTo(other.parameters.get(i));
        }
        return result != 0 ? result : parameters.size() - other.parameters.size();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Operation2 && name.equals(((Operation2) o).getName())
                && parameters.equals(((Operation2) o).parameters);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name + parameters;
    }

    @Override
    public void accept(ModelVisitor visitor) {
        visitor.visit(this);
    }
}
