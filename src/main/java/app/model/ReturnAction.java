package app.model;

/**
 * The return action type of a message ("ActionTypeReturn").
 */
public interface ReturnAction extends ModelElement3 {
}
