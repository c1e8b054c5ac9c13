package v.model;

import app.model.ModelElement3;

/**
 * The timer trigger of a business process event: a time date or a time cycle, and the execution
 * mode of the deadline it makes (0 asynchronous, 1 synchronous).
 */
public interface Timer extends ModelElement3 {
    String getTimeDate();

    String getTimeCycle();

    int getExecution();
}
