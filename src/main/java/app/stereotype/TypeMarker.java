/*
 * Declares an empty class with no fields or methods.
 */
package app.stereotype;

public class TypeMarker {

}
