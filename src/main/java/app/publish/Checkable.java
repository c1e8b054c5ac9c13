package app.publish;

/**
 * Interface defines the method to check if the object has been checked.
 */
public interface Checkable {
    /**
     * Returns whether this object is checked.
     */
    public boolean isChecked();
}
