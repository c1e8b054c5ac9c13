package app.model;

/**
 * The standard loop of a business process activity, as the model hands it out: its condition,
 * counter and maximum (each set under a second name too), and when the condition is tested.
 */
public interface StandardLoop extends ModelElement3 {

    String getLoopCondition();

    void setLoopCondition(String condition);

    default void setCondition(String condition) {
        setLoopCondition(condition);
    }

    int getLoopCounter();

    void setLoopCounter(int counter);

    default void setCounter(int counter) {
        setLoopCounter(counter);
    }

    /** The counter a new loop has. */
    int getDefaultLoopCounter();

    int getLoopMaximum();

    void setLoopMaximum(int maximum);

    default void setMaximum(int maximum) {
        setLoopMaximum(maximum);
    }

    /** The maximum a new loop has. */
    int getDefaultLoopMaximum();

    /** When the condition is tested: 0 before, 1 after each pass. */
    int getTestTime();

    void setTestTime(int testTime);
}
