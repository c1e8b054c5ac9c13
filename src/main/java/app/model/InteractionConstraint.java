package app.model;

/**
 * The guard of an interaction operand: a constraint whose specification is the condition text,
 * with the minimum and maximum number of iterations of a loop ("minint", "maxint") as text.
 * Callers set each under several names.
 */
public interface InteractionConstraint extends Constraint {

    String getSpecification();

    void setSpecification(String specification);

    default void setText(String text) {
        setSpecification(text);
    }

    default void setCondition(String condition) {
        setSpecification(condition);
    }

    default void setConstraintText(String text) {
        setSpecification(text);
    }

    default void setConstraints(String text) {
        setSpecification(text);
    }

    String getMinint();

    void setMinint(String min);

    default void setMin(String min) {
        setMinint(min);
    }

    default void setMinValue(String min) {
        setMinint(min);
    }

    String getMaxint();

    void setMaxint(String max);

    default void setMax(String max) {
        setMaxint(max);
    }

    default void setMaxValue(String max) {
        setMaxint(max);
    }

    default void setMinInt(String min) {
        setMinint(min);
    }

    default void setMaxInt(String max) {
        setMaxint(max);
    }

    /** The current specification: what a reader keeps when the XMI gives none. */
    default String getDefaultSpecification() {
        return getSpecification();
    }

    default String getMinIntDefault() {
        return getMinint();
    }

    default String getMaxIntDefault() {
        return getMaxint();
    }
}
