/*
 * Single-method contract for objects that report one boolean state.
 */
package app.diagram11;

public interface StateHolder {
    boolean getState();
}
