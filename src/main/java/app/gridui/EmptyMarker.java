package app.gridui;

/**
 * Empty class with no members.
 */
class EmptyMarker {
} // end EmptyMarker
