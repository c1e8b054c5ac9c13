/*
 * Operation2 subclass with an empty execute, so running it has no effect.
 */
package app.defaults;

import app.model4.Operation2;

public class NoOpOperation extends Operation2 {

    public NoOpOperation() {
        super();
    }

    @Override
    public void execute() {
    }
}
