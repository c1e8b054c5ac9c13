package app.view;

/**
 * A diagram laid out along time (a timing diagram): its lifelines, each with its state
 * conditions, and its time units across; the view mode and the widths its rows are drawn with.
 */
public interface SequenceDiagram {

    SequenceTimeUnit[] getTimeUnits();

    SequenceTimeUnit findTimeUnit(String id);

    void addTimeUnit(SequenceTimeUnit timeUnit);

    Lifeline[] getLifelines();

    Lifeline findLifeline(String id);

    void addLifeline(Lifeline lifeline);

    int getViewMode();

    void setViewMode(int viewMode);

    int getLifelineWidth();

    void setLifelineWidth(int width);

    int getStateConditionWidth();

    void setStateConditionWidth(int width);
}
