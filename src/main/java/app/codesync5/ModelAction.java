/*
 * One deferred change to the model, run by calling execute.
 */
package app.codesync5;

public interface ModelAction {
    public void execute();
}
