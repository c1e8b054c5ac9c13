/*
 * Declares an empty class with no fields or methods.
 */
package app.net.session;

public class Placeholder {
}
