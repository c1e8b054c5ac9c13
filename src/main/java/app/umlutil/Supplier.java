/*
 * Declares an abstract type whose single method returns an Object.
 */
package app.umlutil;

public abstract class Supplier {

    public abstract Object get();
}
