package teamwork.ui;

/**
 * One nested progress span: where it starts on the bar, its weight against its parent, and its own
 * maximum.
 */
class SubTask {
    private int startValue;
    private final double weight;
    /**
     * Stays 0 until setMaximum; setValue treats a maximum of 0 or less as unscalable.
     */
    private int maximum;
    final ProgressDialog dialog;

    /** Creates a new sub task starting at the given progress value */
    public SubTask(ProgressDialog dialog, int startValue, double weight) {
        this.dialog = dialog;
        this.startValue = startValue;
        this.weight = weight;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public int getMaximum() {
        return maximum;
    }

    public double getWeight() {
        return weight;
    }

    // 当前sub process的起始进度
    public int getStartValue() {
        return startValue;
    }
}
