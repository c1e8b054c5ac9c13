package app.model;

/**
 * A time event: its when expression (the body), whether the time is relative, and whether the
 * body holds the first time.
 */
public interface TimeEvent extends ModelElement3 {

    String getBody();

    void setBody(String body);

    default String getWhenExpression() {
        return getBody();
    }

    boolean isRelative();

    void setRelative(boolean relative);

    boolean isFirstTime();

    void setFirstTime(boolean firstTime);
}
