/*
 * Declares an empty package-private class with no fields or methods.
 */
package app.uml.mapping3;

class Placeholder
{

}
