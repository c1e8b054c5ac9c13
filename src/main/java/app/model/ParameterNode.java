package app.model;

/**
 * An activity parameter node (model type "ActivityParameterNode"): its direction, whether it
 * carries control, and the upper bound of the tokens it holds.
 */
public interface ParameterNode extends ModelElement3 {

    /** The direction: 1 in, 2 out, 0 neither (its "direction"). */
    default int getDirection() {
        return getModelPropertyAsInt("direction");
    }

    default void setDirection(int direction) {
        setModelPropertyAsInt("direction", direction);
    }

    /** The direction as XMI names it ("apDirInput", "apDirOutput"), or null for neither. */
    default String getDirectionName() {
        int direction = getDirection();
        return direction == 1 ? "apDirInput" : direction == 2 ? "apDirOutput" : null;
    }

    /** Sets the direction from its XMI name; any other name sets neither. */
    default void setDirection(String name) {
        setDirection("apDirInput".equals(name) ? 1 : "apDirOutput".equals(name) ? 2 : 0);
    }

    default boolean isControlType() {
        return getModelPropertyAsBoolean("controlType");
    }

    default void setControlType(boolean controlType) {
        setModelPropertyAsBoolean("controlType", controlType);
    }

    default String getUpperBound() {
        return getModelPropertyAsString("upperBound");
    }

    default void setUpperBound(String upperBound) {
        setModelPropertyAsString("upperBound", upperBound);
    }
}
