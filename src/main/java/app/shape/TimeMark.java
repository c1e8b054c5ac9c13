package app.shape;

/**
 * A mark on the time axis of a timing frame, standing for a time unit (a model element, by id),
 * with the width it spans up to the next mark.
 */
public class TimeMark extends TimingCondition {

    private int duration;

    public TimeMark(TimingFrame frame) {
        super(frame);
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
