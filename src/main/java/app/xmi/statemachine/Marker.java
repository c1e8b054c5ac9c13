/*
 * Declares an empty package-private class with no fields or methods.
 */
package app.xmi.statemachine;

class Marker {

}
