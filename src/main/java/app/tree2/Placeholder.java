/*
 * Declares an empty public class in the tree package, with no fields or methods.
 */
package app.tree2;

public class Placeholder {
}
