/*
 * Concrete Connection2 subtype with no state or behavior of its own.
 */
package app.visio.model;

public class DefaultConnection extends Connection2 {
}
