/*
 * Declares an empty public class with no members of its own.
 */
package app.welbevo.writer;

public class XpdlMarker {
}
