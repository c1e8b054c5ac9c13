/*
 * Declares an empty package-private class with no declared members.
 */
package orm.codegen;

class UnusedMarker { 
}
