/*
 * An empty ElementGroup subclass with no fields or behaviour of its own.
 */
package document.bit;

public class BreakElement extends ElementGroup {
}
