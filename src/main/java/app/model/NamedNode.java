package app.model;

/**
 * Base class for named nodes.
 */
public abstract class NamedNode extends Item {

    /**
     * The first prefix goes before the name and the second before that, each joined with a dot by
     * subclasses.
     */
    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }


    public NamedNode(Workspace2 container) {
        super(container);
    }
}
