/*
 * Declares an empty, package-private interface with no members.
 */
package visio.reader;

abstract interface Marker {

}
