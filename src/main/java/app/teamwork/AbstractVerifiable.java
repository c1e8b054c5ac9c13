/*
 * Abstract base for Verifiable types that leaves isValid for each subclass to implement.
 */
package app.teamwork;

abstract public class AbstractVerifiable implements Verifiable {

    @Override
    public abstract boolean isValid();
}
