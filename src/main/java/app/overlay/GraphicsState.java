/*
 * Declares an empty interface with no methods for graphics state types.
 */
package app.overlay;

public interface GraphicsState {
}
