/*
 * Declares no fields or methods, only Java's implicit default constructor.
 */
package app.xmi;

public class DiagramPlaceholder {
}
