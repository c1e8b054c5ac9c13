package app.model8;

/**
 * The outcome of comparing two projects: whether they differ.
 */
public class CompareResult extends BaseItem {
    private boolean difference;

    public boolean isDifference() {
        return difference;
    }

    public void setDifference(boolean difference) {
        this.difference = difference;
    }

    public boolean hasDifference() {
        return isDifference();
    }
}
