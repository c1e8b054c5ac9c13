package app.xmi.uml;

/**
 * A token marker element with no function or behavior.
 */

class Marker {
}
