package app.fsm;

/**
 * A state of a generated state machine: a name (its key, which states compare) and the number
 * its map gives it.
 */
public abstract class FsmState {
    private final String name;
    private final int id;

    protected FsmState(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /** The key states are compared by: the state's name. */
    public String getKey() {
        return name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
