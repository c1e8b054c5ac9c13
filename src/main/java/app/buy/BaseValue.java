/*
 * Base for a table value that can be applied once. The label is what toString shows, and
 * applyChange runs the subclass's doApply only while the value is revertible and not yet applied.
 */
package app.buy;

abstract class BaseValue {
    private final boolean revertible;
    private String label;
    private boolean applied = false;

    public BaseValue(boolean revertible, String label) {
        this.revertible = revertible;
        this.label = label;
    }

    public void setLabel(String display) {
        label = display;
    }

    public boolean canRevert() {
        return revertible && !isApplied();
    }

    public void applyChange() {
        if (canRevert()) {
            // applied is set only when doApply reports success, so a failed apply leaves the value
            // revertible for another try.
            if (doApply()) {
                applied = true;
            }
        }
    }

    public boolean isApplied() {
        return applied;
    }

    @Override
    public String toString() {
        return label;
    }

    protected abstract boolean doApply();
}
