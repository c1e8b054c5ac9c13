/*
 * Holds one nested progress stage for DialogProgress: the bar value where it began, its weight
 * relative to the enclosing stages, and the maximum later set through setMax.
 */
package app.tree3;

/**
 * Used internally to track relative progress.
 */

class ProgressRange {
    private final int start;
    private final float weight;
    /**
     * Stays 0 until setMax is called for this stage.
     */
    private int value;
    final ProgressDialog dialog;

    public ProgressRange(ProgressDialog dialog, int start, float weight) {
        this.dialog = dialog;
        this.start = start;
        this.weight = weight;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public float getWeight() {
        return (this.weight);
    }

    public int getStart() {
        return (this.start);
    }

    public int getValue() {
        return (this.value);
    }
}
