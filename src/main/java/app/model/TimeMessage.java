package app.model;

/**
 * A message of a timing diagram: the time instances it starts and ends at.
 */
public interface TimeMessage extends ModelElement3 {

    TimeInstance getStartTime();

    void setStartTime(TimeInstance start);

    TimeInstance getEndTime();

    void setEndTime(TimeInstance end);
}
