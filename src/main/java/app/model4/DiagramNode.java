package app.model4;

/**
 * A diagram node renders a model element.
 */
public abstract class DiagramNode {
    public DiagramNode() {
        String clsName = getClass().getName();
        String simpleClsName =
                clsName.substring(clsName.lastIndexOf(".") + 1);
    }

    /**
     * This constructor skips the class name step of the no-argument one.
     */
    public DiagramNode(ModelElement2 element) {
        setElement(element);
    }

    /**
     * Runs the node. Callers name this operation render, refresh, apply, execute or map, and each kind
     * of node overrides one of these names: all lead to the same body, which does nothing unless
     * a kind overrides it.
     */
    public void render() {
        apply();
    }

    public void refresh() {
        render();
    }

    public void apply() {
        execute();
    }

    public void execute() {
        map();
    }

    /** Maps the node's model element onto the diagram; the mapping kinds of node override it. */
    public void map() {
    }

    public ModelElement2 getElement() {
        return element;
    }

    public void setElement(ModelElement2 element) {
        this.element = element;
    }

    /**
     * Sorting and searching support.
     */
    public abstract String getName9();

    /**
     * Searching support.
     */
    public abstract String getKind();

    /**
     * The id of the source this node was made from: its element's, or null without one.
     */
    public String getSourceId() {
        return element != null ? element.getSourceId() : null;
    }

    /**
     * The nodes of this node's element, or null without one.
     */
    public app.collections.DiagramNodeCollection getNodes() {
        return element != null ? element.getNodes() : null;
    }

    private ModelElement2 element = null;
}
