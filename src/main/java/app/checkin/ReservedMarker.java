/*
 * An empty public class with no fields or methods.
 */
package app.checkin;

public class ReservedMarker {
}
