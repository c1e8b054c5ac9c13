/*
 * A single action with no arguments and no result.
 */
package app.events2;

public interface Callback {

    public void run();
}
