/*
 * Declares an empty public class that has no fields or methods.
 */
package app.client.comm;

public class EmptyStub {
}
