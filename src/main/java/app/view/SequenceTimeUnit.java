package app.view;

/**
 * A time unit across a timing diagram: its id and width.
 */
public class SequenceTimeUnit {

    private final SequenceDiagram diagram;
    private String id;
    private float width;

    public SequenceTimeUnit(SequenceDiagram diagram) {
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

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
