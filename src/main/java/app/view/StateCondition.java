package app.view;

/**
 * A state condition of a lifeline on a timing diagram: its id and the height of its row.
 */
public class StateCondition {

    private final SequenceDiagram diagram;
    private String id;
    private float height;

    public StateCondition(SequenceDiagram diagram) {
        this.diagram = diagram;
    }

    public SequenceDiagram getDiagram() {
        return diagram;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
