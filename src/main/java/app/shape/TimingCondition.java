package app.shape;

/**
 * A state condition row of a timing line, in its frame, standing for a model element (by id).
 */
public class TimingCondition {

    private final TimingFrame frame;
    private String elementId;

    public TimingCondition(TimingFrame frame) {
        this.frame = frame;
    }

    public TimingFrame getFrame() {
        return frame;
    }

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }
}
